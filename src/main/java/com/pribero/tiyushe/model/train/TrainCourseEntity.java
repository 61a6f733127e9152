/*
 * Holds one course as four text values, id, name, type and price, passed through setters and
 * getters unchanged.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * A training course.
 */
public class TrainCourseEntity implements Serializable {
    private String id;
    private String courseName;
    private String type;
    /**
     * Price is text, so totals or comparisons need parsing first; an empty or non-numeric value is
     * not rejected here.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
