/*
 * Serializable bean for one teacher's detail. It holds identity and photo, position, teaching age
 * and style, profile, school and rating. It also holds a course list with an allCourse string, an
 * aboutExpire string list, and comments with their count, id and module. It stores values only,
 * and each getter returns its field as set.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

//培训教师详情
public class TrainTeacherData implements Serializable {

    private String commentModule;
    /**
     * Gender is a bare int with no named codes here; an unset value reads 0, so 0 cannot tell an
     * unset value from a code of 0.
     */
    private int gender;
    /**
     * The id is a String, so ids must be compared with equals, not ==.
     */
    private String id;
    private String staffName;
    private String staffImage;
    private String position;
    /**
     * Teaching age is a String, not a number, so it must be parsed before comparison or
     * arithmetic.
     */
    private String teachAge;
    /**
     * Primitive float rating that reads 0.0 when never set.
     */
    private float avgLevel;
    /**
     * allCourse is a String stored apart from courseList, and nothing here ties its value to the
     * list.
     */
    private String allCourse;
    private List<TrainCourseEntity> courseList;
    private String teachStyle;
    private String profile;
    private String graduateSchool;
    /**
     * A list of plain strings, null until setAboutExpire is called.
     */
    private List<String> aboutExpire;
    /**
     * commentCount is likewise a String held apart from commentList, and nothing here keeps the
     * two in step.
     */
    private String commentCount;
    private String commentId;
    private List<TrainCommentEntity> commentList;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTeachAge() {
        return teachAge;
    }

    public void setTeachAge(String teachAge) {
        this.teachAge = teachAge;
    }

    public float getAvgLevel() {
        return avgLevel;
    }

    public void setAvgLevel(float avgLevel) {
        this.avgLevel = avgLevel;
    }

    public String getAllCourse() {
        return allCourse;
    }

    public void setAllCourse(String allCourse) {
        this.allCourse = allCourse;
    }

    public List<TrainCourseEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<TrainCourseEntity> courseList) {
        this.courseList = courseList;
    }

    public String getTeachStyle() {
        return teachStyle;
    }

    public void setTeachStyle(String teachStyle) {
        this.teachStyle = teachStyle;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public List<String> getAboutExpire() {
        return aboutExpire;
    }

    public void setAboutExpire(List<String> aboutExpire) {
        this.aboutExpire = aboutExpire;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentModule() {
        return commentModule;
    }

    public void setCommentModule(String commentModule) {
        this.commentModule = commentModule;
    }

    public List<TrainCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<TrainCommentEntity> commentList) {
        this.commentList = commentList;
    }
}
