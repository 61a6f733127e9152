/*
 * Serializable wallet snapshot: money amounts as strings, link strings for the frozen amount and
 * coupons, and a payment description and open flag, each with a plain getter and setter.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

public class MyWalletEntity implements Serializable {

    /**
     * Amounts are strings, so arithmetic such as checking totalfee against money plus freezemoney
     * needs parsing first; the class does no such check.
     */
    private String money;
    private String freezemoney; //冻结
    private String totalfee;    //总资产
    private String freeze_url;//冻结金额跳转
    private String couponFee;
    private String couponUrl;

    private String pay_desc;
    /**
     * pay_if_open is a string, not a boolean, so tests on it must compare text and handle null
     * when unset.
     */
    private String pay_if_open;

    public String getPay_if_open() {
        return pay_if_open;
    }

    public void setPay_if_open(String pay_if_open) {
        this.pay_if_open = pay_if_open;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public void setPay_desc(String pay_desc) {
        this.pay_desc = pay_desc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreezemoney() {
        return freezemoney;
    }

    public void setFreezemoney(String freezemoney) {
        this.freezemoney = freezemoney;
    }

    public String getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public String getFreeze_url() {
        return freeze_url;
    }

    public void setFreeze_url(String freeze_url) {
        this.freeze_url = freeze_url;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }
}
