/*
 * Holds a user's display values, namely image, name, goodnumber, registration date text and gender
 * text, plus an int VIP code, each passed through plain accessors.
 */
package com.pribero.tiyushe.model.usercenter;

import java.io.Serializable;

/**
 * A user as shown in the user centre.
 */
public class UserInfoEntity implements Serializable {
    private String user_image;
    private String username;
    private String goodnumber;
    private String regdate;
    /**
     * Gender and regdate are free text; no set of allowed values or date format is enforced here.
     */
    private String gender;
    /**
     * userIsVip is an int defaulting to 0; the class does not define which values mean what, so
     * callers must not treat it as a boolean without knowing the codes.
     */
    private int userIsVip;

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGoodnumber() {
        return goodnumber;
    }

    public void setGoodnumber(String goodnumber) {
        this.goodnumber = goodnumber;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getUserIsVip() {
        return userIsVip;
    }

    public void setUserIsVip(int userIsVip) {
        this.userIsVip = userIsVip;
    }
}
