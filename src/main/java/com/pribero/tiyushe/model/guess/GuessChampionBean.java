/*
 * Describes one entry in a champion guess list: an item id, odds, a team id and a team avatar
 * list, with a support rate, a checked flag, a win flag and two int flags. The odds and support
 * rate are strings, so any arithmetic on them needs parsing first.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessChampionBean {
    private String item_id;
    private String odds;
    private String team_id;
    private boolean is_check;
    private String support_rate;//冠军支持率
    private boolean is_win;//是否获胜
    /**
     * Because 0 is the shown case, a bean whose value was never set reads as shown.
     */
    private int has_problem;//0出现题目1未出现题目
    /**
     * An int that reads 0 until set; no values are defined for it here.
     */
    private int is_cancel;
    /**
     * The same GuessGameAvatarEntity list type that GuessGameAvatarData uses for a side's team.
     */
    private List<GuessGameAvatarEntity> team;

    public int getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(int is_cancel) {
        this.is_cancel = is_cancel;
    }

    public int getHas_problem() {
        return has_problem;
    }

    public void setHas_problem(int has_problem) {
        this.has_problem = has_problem;
    }

    public String getSupport_rate() {
        return support_rate;
    }

    public void setSupport_rate(String support_rate) {
        this.support_rate = support_rate;
    }

    /**
     * Named isIs_win, so bean-style introspection maps it to the property is_win.
     */
    public boolean isIs_win() {
        return is_win;
    }

    public void setIs_win(boolean is_win) {
        this.is_win = is_win;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public List<GuessGameAvatarEntity> getTeam() {
        return team;
    }

    public void setTeam(List<GuessGameAvatarEntity> team) {
        this.team = team;
    }
}
