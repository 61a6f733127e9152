/*
 * Extends WeatherListObj and adds five string fields with plain getters and setters. show_fromtime
 * and show_totime are stored as given, with no check that one comes before the other.
 */
package com.pribero.tiyushe.model.weather;

import java.io.Serializable;

/**
 * Java serialization covers the inherited WeatherListObj fields only if that superclass is itself
 * Serializable; otherwise they are rebuilt by its no-arg constructor on read.
 */
public class WeatherListActivity extends WeatherListObj implements Serializable {
    private String title;
    private String show_fromtime;
    private String show_totime;
    private String cid;
    private String clubname;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow_fromtime() {
        return show_fromtime;
    }

    public void setShow_fromtime(String show_fromtime) {
        this.show_fromtime = show_fromtime;
    }

    public String getShow_totime() {
        return show_totime;
    }

    public void setShow_totime(String show_totime) {
        this.show_totime = show_totime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }
}
