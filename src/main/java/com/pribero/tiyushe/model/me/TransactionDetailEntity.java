/*
 * Holds six strings of one transaction with plain getters and setters. money, date and type are
 * kept as text, so no amount or date arithmetic happens here.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * One transaction in the user's wallet history.
 */
public class TransactionDetailEntity implements Serializable {
    private String detail_url;
    private String title;
    /**
     * type_desc is stored apart from type; setting type does not update it.
     */
    private String type_desc;
    private String date;
    private String type;
    /**
     * money is a String, so a value like "-12.50" reads back unchanged. A caller summing amounts
     * must parse it, and parsing throws on non-numeric text.
     */
    private String money;

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
