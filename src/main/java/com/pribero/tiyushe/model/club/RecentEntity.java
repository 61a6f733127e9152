/*
 * Holds one recent activity as display-ready strings. cid and id are two separate identifier
 * fields that nothing here relates. The day, the arena and the start and end times are kept as
 * text with no date parsing, so nothing checks that show_fromtime comes before show_totime.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A recent activity of a club, shown on the club home page.
 */
public class RecentEntity implements Serializable {
    private String cid;
    private String id;
    private String show_day;
    private String show_arena;
    private String show_fromtime;
    private String show_totime;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_day() {
        return show_day;
    }

    public void setShow_day(String show_day) {
        this.show_day = show_day;
    }

    public String getShow_arena() {
        return show_arena;
    }

    public void setShow_arena(String show_arena) {
        this.show_arena = show_arena;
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
}
