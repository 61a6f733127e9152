/*
 * Holds one coupon as six strings, an int type and a float cut_money, each with a plain getter and
 * setter. The display texts are stored alongside the raw values, not computed from them.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * A coupon of the user.
 */
public class CouponEntity implements Serializable {
    private String typeText;
    /**
     * type and typeText are separate: setting type leaves typeText unchanged, and type reads 0
     * until set.
     */
    private int type;
    /**
     * cut_money is a float, so an amount like 0.1 is not exact in binary, and summing or comparing
     * money with it can drift by small fractions.
     */
    private float cut_money;
    private String cutText;
    private String cateText;
    private String title;
    /**
     * begin and deadline are text, and no check orders them.
     */
    private String begin;
    private String deadline;

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getCut_money() {
        return cut_money;
    }

    public void setCut_money(float cut_money) {
        this.cut_money = cut_money;
    }

    public String getCutText() {
        return cutText;
    }

    public void setCutText(String cutText) {
        this.cutText = cutText;
    }

    public String getCateText() {
        return cateText;
    }

    public void setCateText(String cateText) {
        this.cateText = cateText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }
}
