/*
 * Holds a stringing order customer's phone, name and avatar as strings, each null until set.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * The customer of a stringing order.
 */
public class ThreadsOrderUserEntity implements Serializable {
    /**
     * Kept as text, so leading zeros or a plus sign in the number are kept.
     */
    private String phone;
    private String name;
    private String avatar;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
