/*
 * Holds a school's description page values, namely introduction, score, cover image, name and a
 * list of keyword strings, stored and returned unchanged by plain accessors.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

/**
 * A training school's description page.
 */
public class TrainSchoolDetailBase implements Serializable {
    private String introduction;
    private String score;
    private String indexImage;
    private String schoolName;
    /**
     * The keyword list is held by reference, so changes through the getter show up in this object;
     * it stays null until set, so callers iterating it must check for null.
     */
    private List<String> keywords;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
