/*
 * Holds a school's summary values, namely name, synopsis, score, phone, module and cover image,
 * each as a string passed through setters and getters without checks.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * A training school's basic info.
 */
public class TrainSchoolBaseInfo implements Serializable {
    private String schoolName;
    private String synopsis;
    /**
     * Score is text, so a value such as 4.5 arrives as "4.5" and must be parsed before averaging
     * or comparing.
     */
    private String score;
    /**
     * The phone number is stored as given; no format is enforced.
     */
    private String telephone;
    private String module;
    private String indexImage;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public void setIndexImage(String indexImage) {
        this.indexImage = indexImage;
    }
}
