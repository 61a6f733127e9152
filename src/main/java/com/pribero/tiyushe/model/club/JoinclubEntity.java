package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The user's membership of a club: balance, name and member group.
 */
public class JoinclubEntity implements Serializable {
    /**
     * The balance is kept as text, as received, so parse it before doing arithmetic.
     */
    private String money;
    private String nickname;
    /**
     * Null when no group is given, so check getGroup() before calling getGrouptitle().
     */
    private Group group;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /** The member group (rank) the user belongs to. */
    public static class Group implements Serializable {
        private String grouptitle;

        public String getGrouptitle() {
            return grouptitle;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }
    }
}
