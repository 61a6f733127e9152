/*
 * Holds two booleans, two strings and an int, each with a plain accessor; the booleans use
 * is-prefixed getters.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A fan or followed user: name, avatar, vip and media account type.
 */
public class UserFansEntity implements Serializable {
    /**
     * attend and vip are primitive booleans, so both read false until their setters run; an unset
     * value cannot be told apart from an explicit false.
     */
    private boolean attend;
    private String userName;
    private String img;
    private boolean vip;
    /**
     * zmtType is an int that reads 0 until setZmtType runs, and no range is enforced.
     */
    private int zmtType;

    public boolean isAttend() {
        return attend;
    }

    public void setAttend(boolean attend) {
        this.attend = attend;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }
}
