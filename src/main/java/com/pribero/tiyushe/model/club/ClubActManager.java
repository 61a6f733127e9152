/*
 * Stores the organiser's nickname and mobile as two strings in a mutable Serializable bean.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The organiser of a club activity.
 */
public class ClubActManager implements Serializable {
    private String nickname;
    /**
     * mobile is free text; nothing here checks its format.
     */
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
