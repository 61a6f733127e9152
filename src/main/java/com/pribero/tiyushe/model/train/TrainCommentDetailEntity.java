/*
 * Holds one detailed comment, with text ratings, the message, a list of photos and the names and
 * images of the school and staff it refers to, all stored and returned by plain accessors with no
 * computation.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PhotoPicture;

import java.io.Serializable;
import java.util.List;

/**
 * A training comment with its ratings of course, school and teacher.
 */
public class TrainCommentDetailEntity implements Serializable {
    private String courseName;
    /**
     * avgLevel is stored alongside levelOne to levelThree but never derived from them here; if a
     * caller wants it to equal their mean, for example (4 + 5 + 3) / 3 = 4, it must compute and
     * set it.
     */
    private String avgLevel;
    private String schoolName;
    private String levelOne;
    private String levelTwo;
    private String levelThree;
    private String message;
    /**
     * The photo list is held by reference and stays null until set; Java serialization of this
     * object also requires the list and each PhotoPicture in it to be serializable.
     */
    private List<PhotoPicture> image;
    private String schoolImage;
    private String staffName;
    private String staffImage;
    /**
     * appOrder is kept as an opaque string; nothing here parses or checks it.
     */
    private String appOrder;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getAvgLevel() {
        return avgLevel;
    }

    public void setAvgLevel(String avgLevel) {
        this.avgLevel = avgLevel;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getLevelOne() {
        return levelOne;
    }

    public void setLevelOne(String levelOne) {
        this.levelOne = levelOne;
    }

    public String getLevelTwo() {
        return levelTwo;
    }

    public void setLevelTwo(String levelTwo) {
        this.levelTwo = levelTwo;
    }

    public String getLevelThree() {
        return levelThree;
    }

    public void setLevelThree(String levelThree) {
        this.levelThree = levelThree;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PhotoPicture> getImage() {
        return image;
    }

    public void setImage(List<PhotoPicture> image) {
        this.image = image;
    }

    public String getSchoolImage() {
        return schoolImage;
    }

    public void setSchoolImage(String schoolImage) {
        this.schoolImage = schoolImage;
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

    public String getAppOrder() {
        return appOrder;
    }

    public void setAppOrder(String appOrder) {
        this.appOrder = appOrder;
    }
}
