/*
 * Holds one stringing shop as a list item: two ints, a count and a level, and strings for name,
 * avatar, distance, sales, lowest price, machine, doway, business id and phone. ThreadsInfoEntity
 * repeats several of these fields for the shop's details, but it is a separate class with no link
 * to this one.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * A racket stringing shop in the list.
 */
public class ThreadsEntity implements Serializable {
    /**
     * Both ints read 0 until set, so an unset level and a level of 0 look the same.
     */
    private int count;
    private int new_level;
    private String name;
    private String avatar;
    /**
     * Distance and lowest price are text, so sorting by them needs parsing first; compared as
     * strings, "10" sorts before "9".
     */
    private String distance;
    private String sell_order;
    private String min_price;
    private String mechine;
    private String doway;
    /**
     * Kept as a string even when its value is numeric.
     */
    private String business_id;
    private String phone;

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSell_order() {
        return sell_order;
    }

    public void setSell_order(String sell_order) {
        this.sell_order = sell_order;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMechine() {
        return mechine;
    }

    public void setMechine(String mechine) {
        this.mechine = mechine;
    }

    public String getDoway() {
        return doway;
    }

    public void setDoway(String doway) {
        this.doway = doway;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
