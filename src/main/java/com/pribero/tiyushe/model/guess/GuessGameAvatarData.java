/*
 * Describes one side of a guessed match: its GuessGameAvatarEntity team list, a has_problem int, a
 * support rate string and a checked flag.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessGameAvatarData {
    private List<GuessGameAvatarEntity> team;
    /**
     * Defaults to 0, the shown case, when never set.
     */
    private int has_problem; //0出现题目1未出现题目

    /**
     * A string, so any percentage arithmetic needs parsing.
     */
    private String support_rate;//胜负支持率
    private boolean is_check;

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getSupport_rate() {
        return support_rate;
    }

    public void setSupport_rate(String support_rate) {
        this.support_rate = support_rate;
    }

    public int getHas_problem() {
        return has_problem;
    }

    public void setHas_problem(int has_problem) {
        this.has_problem = has_problem;
    }

    public List<GuessGameAvatarEntity> getTeam() {
        return team;
    }

    public void setTeam(List<GuessGameAvatarEntity> team) {
        this.team = team;
    }
}
