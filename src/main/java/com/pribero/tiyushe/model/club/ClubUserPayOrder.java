/*
 * Holds one history entry with every value as display-ready text. The amount comes in two parts, a
 * sign string in show_plug_minus and an absolute value in abs_money; nothing here combines them or
 * derives the sign from the amount. Week and month-day are likewise separate strings with no date
 * object behind them.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * One entry of a member's club balance history.
 */
public class ClubUserPayOrder implements Serializable {
    private String show_week;
    private String show_month_day;
    private String title;
    private String show_plug_minus;
    private String abs_money;

    public String getShow_week() {
        return show_week;
    }

    public void setShow_week(String show_week) {
        this.show_week = show_week;
    }

    public String getShow_month_day() {
        return show_month_day;
    }

    public void setShow_month_day(String show_month_day) {
        this.show_month_day = show_month_day;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow_plug_minus() {
        return show_plug_minus;
    }

    public void setShow_plug_minus(String show_plug_minus) {
        this.show_plug_minus = show_plug_minus;
    }

    public String getAbs_money() {
        return abs_money;
    }

    public void setAbs_money(String abs_money) {
        this.abs_money = abs_money;
    }
}
