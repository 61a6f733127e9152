package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * The date chosen in the date picker, sent back to the web page.
 */
public class DatePickerEvent implements Serializable {
    /**
     * Year, month and day are strings, not numbers, so any zero padding stays as set.
     */
    private String year;
    private String month;
    private String day;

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
}
