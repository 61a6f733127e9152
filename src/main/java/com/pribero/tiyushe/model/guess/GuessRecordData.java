/*
 * Holds one guess record. It carries a champion-style result, a single-style result, a record
 * entity, a special name and a problem type given both as a number and as a name. Each field is
 * set and read on its own, and no field is derived from another.
 */
package com.pribero.tiyushe.model.guess;

public class GuessRecordData {
    private String special_name;
    /**
     * Nothing here prevents champion and normal from both being set, or both being null. Readers
     * must decide which to use.
     */
    private GuessResultChampion champion;
    private GuessResultSingle normal;
    private GuessRecordEntity result;
    /**
     * An int here, while GuessRecordEntity stores problem_type as a String. Unset it reads 0, and
     * it is not kept in step with problem_type_name.
     */
    private int problem_type;
    private String problem_type_name;

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public GuessResultChampion getChampion() {
        return champion;
    }

    public void setChampion(GuessResultChampion champion) {
        this.champion = champion;
    }

    public GuessResultSingle getNormal() {
        return normal;
    }

    public void setNormal(GuessResultSingle normal) {
        this.normal = normal;
    }

    public GuessRecordEntity getResult() {
        return result;
    }

    public void setResult(GuessRecordEntity result) {
        this.result = result;
    }

    public int getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(int problem_type) {
        this.problem_type = problem_type;
    }

    public String getProblem_type_name() {
        return problem_type_name;
    }

    public void setProblem_type_name(String problem_type_name) {
        this.problem_type_name = problem_type_name;
    }
}
