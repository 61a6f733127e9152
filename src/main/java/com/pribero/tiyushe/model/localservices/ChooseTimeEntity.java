/*
 * Holds a date-picker request: the start year, month and day as strings, a status string, and the
 * names of the JS callbacks to call on choose or cancel. Nothing is validated here, so a missing
 * or non-numeric date part reaches whatever reads these getters.
 */
package com.pribero.tiyushe.model.localservices;

import java.io.Serializable;

/**
 * A date picker request from a web page: the date to start from and the JS callbacks to call.
 */
public class ChooseTimeEntity implements Serializable {
    /**
     * Holds a callback name, not code that runs in Java; it is passed back to the page as text.
     */
    private String onCancel;
    private String onChoose;
    /**
     * Year, month and day are separate strings, so a value such as a month of 13 is not rejected
     * here.
     */
    private String year;
    private String month;
    private String day;
    private String status;

    public String getOnCancel() {
        return onCancel;
    }

    public void setOnCancel(String onCancel) {
        this.onCancel = onCancel;
    }

    public String getOnChoose() {
        return onChoose;
    }

    public void setOnChoose(String onChoose) {
        this.onChoose = onChoose;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
