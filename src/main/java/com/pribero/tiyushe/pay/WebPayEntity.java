/*
 * Carries a web page's recharge request (amount, description, title) as three strings; it is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.pribero.tiyushe.pay;

import java.io.Serializable;

/**
 * Recharge request from a web page: amount, description and title.
 */
public class WebPayEntity implements Serializable {
    /**
     * The amount stays a string; any numeric parsing happens elsewhere.
     */
    private String money;
    private String des;
    private String title;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
