/*
 * Holds one member-list row. An unset type reads 0, so a row built without setting type takes the
 * member value given in the class comment. id and uid are separate strings that nothing here
 * relates, and clubsex is text, unlike the int sex in MemberApplyEntity.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A row of the club member list; type 0 is a member, 1 a title row.
 */
public class MemberEntity implements Serializable {
    private String id;
    private int type;
    private String nickname;
    private String grouptitle;
    private String avatar;
    /**
     * clubsex is a string, so checks on it need equals rather than a numeric comparison.
     */
    private String clubsex;
    private String uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClubsex() {
        return clubsex;
    }

    public void setClubsex(String clubsex) {
        this.clubsex = clubsex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
