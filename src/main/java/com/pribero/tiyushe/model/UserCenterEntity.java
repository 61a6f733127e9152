/*
 * Holds the user-center summary as a plain mutable Serializable bean: three int counts, a nested
 * UserCenterUrl, an int zmtType, a vip flag and two text counts. Every getter returns its field as
 * stored, and every setter overwrites it without checks.
 */
package com.pribero.tiyushe.model;

import com.pribero.tiyushe.model.me.UserCenterUrl;
import java.io.Serializable;

/**
 * User center summary: unread counts, links, vip and media state, follow/fan counts.
 */
public class UserCenterEntity implements Serializable {
    /**
     * comment, message and cart start at 0 when never set, so a missing count cannot be told apart
     * from a real zero.
     */
    private int comment;
    private int message;
    private int cart;
    private UserCenterUrl url;
    private int zmtType;
    private boolean isVip;
    /**
     * attention and fan are kept as String rather than int, so they may be null or non-numeric,
     * and callers must parse them themselves.
     */
    private String attention;
    private String fan;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getCart() {
        return cart;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public UserCenterUrl getUrl() {
        return url;
    }

    public void setUrl(UserCenterUrl url) {
        this.url = url;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getFan() {
        return fan;
    }

    public void setFan(String fan) {
        this.fan = fan;
    }
}
