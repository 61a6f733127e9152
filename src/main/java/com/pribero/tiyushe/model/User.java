/*
 * Holds the signed-in account as one serializable object: identity and token strings, profile
 * strings, and int flags for a gesture password and each linked login. All fields go through plain
 * getters and setters with no checks, so an unset String reads null and an unset flag reads 0.
 * Because the class is Serializable and no field is transient, token and refresh_token are
 * included in any serialized copy.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * The signed-in user: ids, tokens, profile and binding states.
 */
public class User implements Serializable {
    private String uid;
    /**
     * token and refresh_token are separate strings; nothing here keeps them in step, so updating
     * one leaves the other unchanged.
     */
    private String token;
    private String refresh_token;
    private String username;
    private String avatar;
    private String mobile;
    private String email;
    private String qq;
    /**
     * sex and birthday are Strings, so their format is whatever the setter was given.
     */
    private String sex;
    private String birthday;
    private String province;
    private String city;
    /**
     * An int flag; 0 is also the default for a field never set, so an unset flag cannot be told
     * apart from a stored 0.
     */
    private int hasgesturepwd;
    /**
     * One int per linked channel (mobile, email, WeChat, QQ and Weibo), each set independently of
     * the others.
     */
    private int bindMobile;
    private int bindEmail;
    private int bindWechat;
    private int bindQq;
    private int bindWeibo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getHasgesturepwd() {
        return hasgesturepwd;
    }

    public void setHasgesturepwd(int hasgesturepwd) {
        this.hasgesturepwd = hasgesturepwd;
    }

    public int getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public int getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(int bindEmail) {
        this.bindEmail = bindEmail;
    }

    public int getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(int bindWechat) {
        this.bindWechat = bindWechat;
    }

    public int getBindQq() {
        return bindQq;
    }

    public void setBindQq(int bindQq) {
        this.bindQq = bindQq;
    }

    public int getBindWeibo() {
        return bindWeibo;
    }

    public void setBindWeibo(int bindWeibo) {
        this.bindWeibo = bindWeibo;
    }
}
