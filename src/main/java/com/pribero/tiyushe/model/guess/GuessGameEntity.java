/*
 * Holds one guess game: left and right GuessGameAvatarData sides, a champion entry, a problem id,
 * a deadline, a special name, draws and score strings, and int codes for status, game category and
 * problem type. The five constants give the status values 1 to 5 in order, so status can be
 * compared against them. An unset status reads 0 and matches none of them. Nothing here ties
 * gamecate to which of left_team, right_team and champion are filled.
 */
package com.pribero.tiyushe.model.guess;

public class GuessGameEntity {

    //比赛状态：1:上中下三区,2:正在比赛,3:稍后开始,4:猜中有礼,5:活动取消
    public static final int GUSEE_TYPE_STARAT = 1;
    /**
     * Compare status against these by value; 2 is the code the status comment gives for a match
     * under way.
     */
    public static final int GUSEE_TYPE_PAUSE = 2;
    public static final int GUSEE_TYPE_WAIT = 3;
    public static final int GUSEE_TYPE_STOP = 4;
    /**
     * 5 is the last listed code, and setStatus stores larger values unchecked.
     */
    public static final int GUSEE_TYPE_CANCEL = 5;

    private GuessGameAvatarData left_team;//左边
    private GuessGameAvatarData right_team;//右边
    /**
     * A GuessChampionEntity, a different type from the GuessChampionBean items held by
     * GuessChampionData.
     */
    private GuessChampionEntity champion;
    private String problem_id;
    private String join_deadline; //	活动结束时间
    private String special_name;  //	专题名称
    private String draws;
    private String score;

    private int status;//比赛状态：1:上中下三区,2:正在比赛,3:稍后开始,4:猜中有礼,5:活动取消
    /**
     * setGamecate accepts any int, and 0 means it was never set.
     */
    private int gamecate; //	锦标赛赛制1为单场赛制 2双场赛制 3为冠军赛制,
    /**
     * No codes are given in this class; GuessDetailData and GuessMyRecordEntity comment values 1
     * to 3 for fields of this name.
     */
    private int problem_type;
    private boolean is_check;


    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public GuessChampionEntity getChampion() {
        return champion;
    }

    public void setChampion(GuessChampionEntity champion) {
        this.champion = champion;
    }

    public int getGamecate() {
        return gamecate;
    }

    public void setGamecate(int gamecate) {
        this.gamecate = gamecate;
    }

    public String getProblem_id() {
        return problem_id;
    }

    public void setProblem_id(String problem_id) {
        this.problem_id = problem_id;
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

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getDraws() {
        return draws;
    }

    public void setDraws(String draws) {
        this.draws = draws;
    }

    public GuessGameAvatarData getLeft_team() {
        return left_team;
    }

    public void setLeft_team(GuessGameAvatarData left_team) {
        this.left_team = left_team;
    }

    public GuessGameAvatarData getRight_team() {
        return right_team;
    }

    public void setRight_team(GuessGameAvatarData right_team) {
        this.right_team = right_team;
    }
}
