/*
 * Holds figures and profile details for a user center page: counts, image, name, join day, zmt
 * fields, profile text and two boolean flags, each behind a plain getter and setter.
 */
package com.pribero.tiyushe.model.me;

public class UserCenterData {

    /**
     * attention, fan and praiseNumber are counts kept as strings, so sorting or adding them needs
     * parsing first.
     */
    private String attention;
    private String fan;
    private String img;
    /**
     * Both booleans default to false; their getters are spelled differently, isVip() for isVip but
     * getIsAttend() for isAttend.
     */
    private boolean isVip;
    private String joinDay;
    private String praiseNumber;
    private String userName;
    /**
     * zmtKindName and zmtType are set independently, and nothing here keeps the name in step with
     * the int.
     */
    private String zmtKindName;
    private int zmtType;
    private String profile;
    private boolean isAttend;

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

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getFan() {
        return fan;
    }

    public void setFan(String fan) {
        this.fan = fan;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getJoinDay() {
        return joinDay;
    }

    public void setJoinDay(String joinDay) {
        this.joinDay = joinDay;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getZmtKindName() {
        return zmtKindName;
    }

    public void setZmtKindName(String zmtKindName) {
        this.zmtKindName = zmtKindName;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public boolean getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(boolean isAttend) {
        this.isAttend = isAttend;
    }
}
