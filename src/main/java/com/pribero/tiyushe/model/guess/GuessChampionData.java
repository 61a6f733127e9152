/*
 * Carries a champion guess result: a list of GuessChampionBean items, a top result, share data, a
 * popup, a status code with a message, a problem type and two flags. The class only holds values.
 * Nothing here checks that status and msg agree, or that items is non-null.
 */
package com.pribero.tiyushe.model.guess;

import com.pribero.tiyushe.model.ShareData;

import java.util.List;

public class GuessChampionData {
    private List<GuessChampionBean> items;
    /**
     * This is stored apart from each bean's own is_check, and nothing keeps the two in step.
     */
    private boolean is_check;
    private boolean can_entry;

    private GuessResultChampion top;
    private ShareData share;

    /**
     * status and msg form a pair and start unset as 0 and null.
     */
    private int status;
    private String msg;
    private GuessPopData popup;
    /**
     * No codes are listed in this class; GuessMyRecordEntity's comment lists values 1 to 3 for a
     * field of the same name.
     */
    private int problem_type;

    public boolean isCan_entry() {
        return can_entry;
    }

    public void setCan_entry(boolean can_entry) {
        this.can_entry = can_entry;
    }

    public GuessResultChampion getTop() {
        return top;
    }

    public void setTop(GuessResultChampion top) {
        this.top = top;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GuessPopData getPopup() {
        return popup;
    }

    public void setPopup(GuessPopData popup) {
        this.popup = popup;
    }

    public int getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(int problem_type) {
        this.problem_type = problem_type;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public List<GuessChampionBean> getItems() {
        return items;
    }

    public void setItems(List<GuessChampionBean> items) {
        this.items = items;
    }
}
