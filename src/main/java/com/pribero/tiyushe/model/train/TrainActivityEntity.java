/*
 * Holds one activity as four text fields, id, name, year and count, with setters and getters that
 * store and return them as given.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * An activity of a training school.
 */
public class TrainActivityEntity implements Serializable {
    private String id;
    private String activityName;
    /**
     * Year and count are strings, so they are not checked as numbers and a caller must parse them
     * before any arithmetic or sorting by value.
     */
    private String year;
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
