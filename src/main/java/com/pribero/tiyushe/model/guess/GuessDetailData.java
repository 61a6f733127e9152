/*
 * Holds one guess detail: left and right GuessStarEntity sides, share data, a popup, a status with
 * a message, a deadline and a score as strings, a count of remaining seconds, a game category, a
 * match type and a list of child GuessTeamMatchEntity records. The fields are not linked in code.
 * For example, nothing here derives is_check from child_planlog or keeps surplus_second consistent
 * with join_deadline.
 */
package com.pribero.tiyushe.model.guess;

import com.pribero.tiyushe.model.ShareData;

import java.util.List;

public class GuessDetailData {

    private GuessStarEntity left;
    private GuessStarEntity right ;

    private ShareData share;

    private int problem_type; //1.彩票模式 2.小概率事件彩票模式

    private String join_deadline;
    /**
     * Text rather than a number, so any comparison of scores needs parsing.
     */
    private String score;
    private int status;
    /**
     * Reads 0 when never set, and nothing here counts it down, so the value stays as it was when
     * set.
     */
    private long surplus_second; //剩余时间
    private String msg;
    private GuessPopData popup;

    /**
     * GuessGameEntity's comment gives 1, 2 and 3 as formats for its gamecate; this int is stored
     * unchecked.
     */
    private int gamecate;

    private boolean is_check;

    /**
     * Null until set; unlike the int fields, it has no default value.
     */
    private List<GuessTeamMatchEntity> child_planlog;

    /**
     * GuessMatch defines 1 and 2 for a field of this name; an unset value reads 0 and matches
     * neither.
     */
    private int match_type;

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public List<GuessTeamMatchEntity> getChild_planlog() {
        return child_planlog;
    }

    public void setChild_planlog(List<GuessTeamMatchEntity> child_planlog) {
        this.child_planlog = child_planlog;
    }

    public int getGamecate() {
        return gamecate;
    }

    public void setGamecate(int gamecate) {
        this.gamecate = gamecate;
    }

    public long getSurplus_second() {
        return surplus_second;
    }

    public void setSurplus_second(long surplus_second) {
        this.surplus_second = surplus_second;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GuessPopData getPopup() {
        return popup;
    }

    public void setPopup(GuessPopData popup) {
        this.popup = popup;
    }

    public GuessStarEntity getLeft() {
        return left;
    }

    public void setLeft(GuessStarEntity left) {
        this.left = left;
    }

    public GuessStarEntity getRight() {
        return right;
    }

    public void setRight(GuessStarEntity right) {
        this.right = right;
    }

    public int getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(int problem_type) {
        this.problem_type = problem_type;
    }

    public String getJoin_deadline() {
        return join_deadline;
    }

    public void setJoin_deadline(String join_deadline) {
        this.join_deadline = join_deadline;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }
}
