/*
 * Holds a day and a time as two independent strings, kept exactly as set, with no parsing and no
 * check that they form a valid moment.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A day and time shown for a club.
 */
public class ClubTimer implements Serializable {
    private String day;
    private String time;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
