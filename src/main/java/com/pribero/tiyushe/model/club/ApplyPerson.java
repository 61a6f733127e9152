/*
 * Describes who has signed up for an activity. A Detail splits the sign-ups into three Group
 * objects, each holding a list of MemberApplyEntity, while the outer bean keeps the limit and head
 * counts as text. To reach a person, call getDetail, then getVip, getVisitor or getWaiting, then
 * getMembers; any step returns null when that part was never set.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;
import java.util.List;

/**
 * The people signed up for a club activity, in groups, with the limits and the counts of men and women.
 */
public class ApplyPerson implements Serializable {
    private Detail detail;
    /**
     * max_members, curmembers, male and female are Strings, so totals or free places must be
     * parsed first; nothing here checks that they are numeric.
     */
    private String max_members;
    private String curmembers;
    private String male;
    private String female;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public String getMax_members() {
        return max_members;
    }

    public void setMax_members(String max_members) {
        this.max_members = max_members;
    }

    public String getCurmembers() {
        return curmembers;
    }

    public void setCurmembers(String curmembers) {
        this.curmembers = curmembers;
    }

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getFemale() {
        return female;
    }

    public void setFemale(String female) {
        this.female = female;
    }

    /** The three groups of people signed up: members, visitors and the waiting list. */
    public static class Detail implements Serializable {
        /**
         * vip, visitor and waiting all share the Group type, so the same code can list any of the
         * three.
         */
        private Group vip;
        private Group visitor;
        private Group waiting;

        public Group getVip() {
            return vip;
        }

        public void setVip(Group vip) {
            this.vip = vip;
        }

        public Group getVisitor() {
            return visitor;
        }

        public void setVisitor(Group visitor) {
            this.visitor = visitor;
        }

        public Group getWaiting() {
            return waiting;
        }

        public void setWaiting(Group waiting) {
            this.waiting = waiting;
        }
    }

    /** One group of sign-ups. */
    public static class Group implements Serializable {
        /**
         * getMembers returns this list itself, not a copy.
         */
        private List<MemberApplyEntity> members;

        public List<MemberApplyEntity> getMembers() {
            return members;
        }

        public void setMembers(List<MemberApplyEntity> members) {
            this.members = members;
        }
    }
}
