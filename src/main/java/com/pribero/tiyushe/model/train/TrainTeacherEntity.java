/*
 * Holds one teacher entry, with id, teaching-age text, name, image and position as strings, each
 * passed through setters and getters unchanged.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * A training teacher.
 */
public class TrainTeacherEntity implements Serializable {
    private String id;
    /**
     * teachAge is a string, so a value like "5" is not checked as a number and must be parsed for
     * any comparison.
     */
    private String teachAge;
    private String staffName;
    private String staffImage;
    private String position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeachAge() {
        return teachAge;
    }

    public void setTeachAge(String teachAge) {
        this.teachAge = teachAge;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffImage() {
        return staffImage;
    }

    public void setStaffImage(String staffImage) {
        this.staffImage = staffImage;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
