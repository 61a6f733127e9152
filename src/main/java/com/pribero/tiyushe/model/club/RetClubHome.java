/*
 * Mirrors the home page as eight block fields. Each block's type is one of the static nested
 * holders, and TextData is shared by qcord and introduce. The nested classes are static, so each
 * can be created on its own without a RetClubHome instance. Unset blocks stay null and no block
 * depends on another, so a reader checks each block and then its data before use. Names such as
 * memeber and qcord appear in fields and accessors exactly as spelled, and because there is no
 * declared serialVersionUID, renaming them changes the serialized form.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The club home page data. Each block arrives as its own JSON object, hence the small nested classes.
 */
public class RetClubHome implements Serializable {
    private State state;
    /**
     * qcord and introduce share TextData, so a change to TextData affects both blocks.
     */
    private TextData qcord;
    private ClubDetail sportClubDetail;
    private TextData introduce;
    private Memeber memeber;
    private Recent recent;
    private My my;
    private Joinclub joinclub;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public TextData getQcord() {
        return qcord;
    }

    public void setQcord(TextData qcord) {
        this.qcord = qcord;
    }

    public ClubDetail getSportClubDetail() {
        return sportClubDetail;
    }

    public void setSportClubDetail(ClubDetail sportClubDetail) {
        this.sportClubDetail = sportClubDetail;
    }

    public TextData getIntroduce() {
        return introduce;
    }

    public void setIntroduce(TextData introduce) {
        this.introduce = introduce;
    }

    public Memeber getMemeber() {
        return memeber;
    }

    public void setMemeber(Memeber memeber) {
        this.memeber = memeber;
    }

    public Recent getRecent() {
        return recent;
    }

    public void setRecent(Recent recent) {
        this.recent = recent;
    }

    public My getMy() {
        return my;
    }

    public void setMy(My my) {
        this.my = my;
    }

    public Joinclub getJoinclub() {
        return joinclub;
    }

    public void setJoinclub(Joinclub joinclub) {
        this.joinclub = joinclub;
    }

    /** The user's standing in the club: show_memeber_state 0 none, 1 member (balance shown), 2 applied; is_manager 1 for a manager. */
    public static class State implements Serializable {
        /**
         * Both ints read 0 until set, so an unset State reports the no-standing value and a
         * non-manager.
         */
        private int show_memeber_state;
        private int is_manager;

        public int getShow_memeber_state() {
            return show_memeber_state;
        }

        public void setShow_memeber_state(int show_memeber_state) {
            this.show_memeber_state = show_memeber_state;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }
    }

    /** A block holding one text value (QR code image url, introduction). */
    public static class TextData implements Serializable {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /** The club's own details. */
    public static class ClubDetail implements Serializable {
        /**
         * The ClubInfoEntity is wrapped rather than held directly, so the club is reached through
         * getSportClubDetail().getData(), which needs a null check at each step.
         */
        private ClubInfoEntity data;

        public ClubInfoEntity getData() {
            return data;
        }

        public void setData(ClubInfoEntity data) {
            this.data = data;
        }
    }

    /** The club members shown on the home page and their total count. */
    public static class Memeber implements Serializable {
        private ArrayList<MemberInfoEntity> data;
        /**
         * membercount is text and separate from data, so the total need not equal data.size(); for
         * example, a count of "120" with ten avatars in data is a valid state here.
         */
        private String membercount;

        public ArrayList<MemberInfoEntity> getData() {
            return data;
        }

        public void setData(ArrayList<MemberInfoEntity> data) {
            this.data = data;
        }

        public String getMembercount() {
            return membercount;
        }

        public void setMembercount(String membercount) {
            this.membercount = membercount;
        }
    }

    /** The club's recent activities. */
    public static class Recent implements Serializable {
        /**
         * The list of RecentEntity rows is null until set, not an empty list.
         */
        private List<RecentEntity> data;

        public List<RecentEntity> getData() {
            return data;
        }

        public void setData(List<RecentEntity> data) {
            this.data = data;
        }
    }

    /** The signed-in user as seen by the club. */
    public static class My implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /** The user's membership in the club. */
    public static class Joinclub implements Serializable {
        /**
         * This uses the same wrapping as ClubDetail, so the membership is reached through
         * getJoinclub().getData().
         */
        private JoinclubEntity data;

        public JoinclubEntity getData() {
            return data;
        }

        public void setData(JoinclubEntity data) {
            this.data = data;
        }
    }
}
