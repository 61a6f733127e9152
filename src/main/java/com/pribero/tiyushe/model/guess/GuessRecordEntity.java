/*
 * Carries the values of one record: a numeric status and seven text fields, including stake,
 * winnings, winning team and title. Everything is stored as given, with no parsing or checks.
 */
package com.pribero.tiyushe.model.guess;

public class GuessRecordEntity {
    /**
     * The only numeric field here, so an unset status reads as 0.
     */
    private int status;
    /**
     * A String here but an int in GuessRecordData. Moving the value between the two needs a
     * conversion.
     */
    private String problem_type;
    private String create_time;
    /**
     * Stake and win are strings, so adding them without parsing joins the text. For example "10" +
     * "5" gives "105", not 15.
     */
    private String investment;
    private String win;
    private String win_team;
    private String title;
    private String my_record;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getInvestment() {
        return investment;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getWin_team() {
        return win_team;
    }

    public void setWin_team(String win_team) {
        this.win_team = win_team;
    }

    public String getMy_record() {
        return my_record;
    }

    public void setMy_record(String my_record) {
        this.my_record = my_record;
    }
}
