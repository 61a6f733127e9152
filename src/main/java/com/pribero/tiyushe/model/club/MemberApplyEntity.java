/*
 * Holds one sign-up row as plain fields. type and sex are ints with no mapping here, so they read
 * 0 until set and this class gives them no meaning. payState and together stay strings and are
 * shown or compared as given, and uid is the only identifier field.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A person signed up for a club activity.
 */
public class MemberApplyEntity implements Serializable {
    private String uid;
    private String nickname;
    private int type;
    private String payState;
    /**
     * together is text, not a number, so any count in it must be parsed before use.
     */
    private String together;
    private String avatar;
    private int sex;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getTogether() {
        return together;
    }

    public void setTogether(String together) {
        this.together = together;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
