/*
 * Groups account-level values for one owner, namely a text balance and expiry, int counters and
 * two flags, each set and read through plain accessors without validation.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * The stringing shop owner's own info: balance, rating and expiry.
 */
public class ThreadsUserInfoEntity implements Serializable {
    /**
     * Balance is a string, so no numeric format is enforced and formatting or arithmetic is left
     * to the caller.
     */
    private String balance;
    private String name;
    private String avatar;
    private int count;
    private int new_level;
    /**
     * The expiry flag and expire_time are set independently and nothing here keeps them
     * consistent, so a reader may need to check both.
     */
    private boolean is_expire;
    private String expire_time;
    private boolean new_message;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNew_level() {
        return new_level;
    }

    public void setNew_level(int new_level) {
        this.new_level = new_level;
    }

    /**
     * JavaBeans naming turns isIs_expire into a property named is_expire; like the other primitive
     * flag it reads false until set.
     */
    public boolean isIs_expire() {
        return is_expire;
    }

    public void setIs_expire(boolean is_expire) {
        this.is_expire = is_expire;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public boolean isNew_message() {
        return new_message;
    }

    public void setNew_message(boolean new_message) {
        this.new_message = new_message;
    }
}
