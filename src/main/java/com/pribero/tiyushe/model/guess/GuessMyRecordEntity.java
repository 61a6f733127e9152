/*
 * Holds one guess record: a record id, status and problem type codes, score and profit strings,
 * and three GuessGameAvatarEntity lists for champion, left and right. The fields below the
 * accessors behave the same as those declared first.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessMyRecordEntity {
    private String record_id;
    //1投注中 2已结束 3已获奖
    private int status;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(int problem_type) {
        this.problem_type = problem_type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }



    public List<GuessGameAvatarEntity> getChampion() {
        return champion;
    }

    public void setChampion(List<GuessGameAvatarEntity> champion) {
        this.champion = champion;
    }

    public List<GuessGameAvatarEntity> getLeft() {
        return left;
    }

    public void setLeft(List<GuessGameAvatarEntity> left) {
        this.left = left;
    }

    public List<GuessGameAvatarEntity> getRight() {
        return right;
    }

    public void setRight(List<GuessGameAvatarEntity> right) {
        this.right = right;
    }

    /**
     * Nothing here checks which of champion, left and right are filled for a given problem_type.
     */
    private int problem_type; //1.彩票模式 2.小概率事件彩票模式 3 冠军模式
    private String score;
    /**
     * A string, so sums across records need parsing; GuessMyStatistics keeps its own separate
     * profit string.
     */
    private String profit;

    private List<GuessGameAvatarEntity> champion;
    private List<GuessGameAvatarEntity> left;
    private List<GuessGameAvatarEntity> right;
}
