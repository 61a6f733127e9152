/*
 * Holds one row of a club's activity list as seven strings in a mutable Serializable bean; none of
 * them is parsed or checked here.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * One activity in a club's activity list.
 */
public class ClubActList implements Serializable {
    /**
     * fromtime and show_week are stored independently, so nothing keeps the weekday text
     * consistent with the time.
     */
    private String fromtime;
    private String show_week;
    private String clubname;
    private String state;
    private String title;
    /**
     * cid and activity_id are both kept as text, so match rows by equals on them, not by
     * reference.
     */
    private String cid;
    private String activity_id;

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getShow_week() {
        return show_week;
    }

    public void setShow_week(String show_week) {
        this.show_week = show_week;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
