/*
 * Holds one bet row as plain values: avatar and username strings, the chosen side as an int, plus
 * the item name, stake and time as strings. Nothing is parsed or checked, so formatting is left to
 * the code that shows the row.
 */
package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * One bet on a prediction: user, chosen side, item name, stake and time.
 */
public class GuessDetailRecordEntity implements Serializable {
    private String avatar;
    private String username;
    /**
     * An int that is 0 when unset, so an unset side can't be told apart from a side whose value is
     * 0.
     */
    private int place;
    private String item_name;
    /**
     * A String, so any sum or comparison of stakes needs parsing first.
     */
    private String investment;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String create_time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getInvestment() {
        return investment;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
