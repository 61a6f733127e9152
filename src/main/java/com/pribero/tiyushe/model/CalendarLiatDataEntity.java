package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * One item of the calendar day list: type (1 plain time, 2/3 start time), type name, title and time.
 */
public class CalendarLiatDataEntity implements Serializable {
    /**
     * Per the class comment, type 1 means time is a plain time and 2 or 3 a start time.
     */
    private int type;
    private String typeName;
    private String title;
    /**
     * time stays a string and is not parsed here.
     */
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
