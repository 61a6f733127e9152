/*
 * Holds one arrangement row as five strings, each stored and returned unchanged. None of the
 * values are parsed here, so the date and time label stay as whatever text was set.
 */
package com.pribero.tiyushe.model.event;

import java.io.Serializable;

/**
 * One row of the event arrangement list: title, date, time label, time type (conduct/future/arrange) and link.
 */
public class ArrangeEntity implements Serializable {
    private String title;
    private String date;
    private String timeShow;
    /**
     * A plain String with no fixed set of values, so callers have to compare it as text and allow
     * for null.
     */
    private String timeType;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
