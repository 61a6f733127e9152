/*
 * Holds one school list entry, with id, name, distance, course, title, score and cover image as
 * text plus two int values, each set and read unchanged.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * A training school in the list.
 */
public class TrainProjEntity implements Serializable {
    private String id;
    private String schoolName;
    /**
     * Distance is text, so sorting entries by it needs parsing; compared as strings, "10" sorts
     * before "9".
     */
    private String dist;
    /**
     * test and park are ints defaulting to 0; their meaning is not encoded here, so callers decide
     * how a value is shown.
     */
    private int test;
    private int park;
    private String course;
    private String title;
    /**
     * Score is text and is not range-checked.
     */
    private String score;
    private String indexImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public void setIndexImage(String indexImage) {
        this.indexImage = indexImage;
    }
}
