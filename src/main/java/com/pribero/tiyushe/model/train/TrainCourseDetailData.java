/*
 * Serializable bean for one course's detail. It holds the name, price, rating, type descriptors,
 * attend date, feature strings, a comment list with its count, id and module, the staff list, and
 * the reserveDay, adjustCourse and refund texts. It does no checking or conversion, so every value
 * comes out exactly as it was stored.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

//课程详情
public class TrainCourseDetailData implements Serializable {

    private String courseName;
    /**
     * Price is a String, so it carries whatever formatting was stored and must be parsed before
     * any arithmetic.
     */
    private String price;
    /**
     * The only numeric field, a primitive float that reads 0.0 when unset, so an unrated course
     * and a zero rating look the same.
     */
    private float avgLevel;
    private String typeAgeRange;
    private String typeBase;
    private String typeAttendance;
    private String typeLessonNumber;
    private String attendDate;
    /**
     * A list of plain strings, each one feature text; null until set.
     */
    private List<String> characteristic;
    private List<TrainCommentEntity> commentList;
    /**
     * The count is a String held apart from commentList, and nothing here keeps it in step with
     * commentList.size().
     */
    private String commentCount;
    /**
     * Held as a List of TrainTeacherEntity, not a map, so staff are reached by index or iteration.
     */
    private List<TrainTeacherEntity> staffMap;
    //报名须知
    private String reserveDay;
    private String adjustCourse;
    private String refund;
    /**
     * TrainTeacherData has the same commentId and commentModule fields with the same accessors, so
     * both types can be read for these two values alike.
     */
    private String commentId;
    private String commentModule;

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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getAvgLevel() {
        return avgLevel;
    }

    public void setAvgLevel(float avgLevel) {
        this.avgLevel = avgLevel;
    }

    public String getTypeAgeRange() {
        return typeAgeRange;
    }

    public void setTypeAgeRange(String typeAgeRange) {
        this.typeAgeRange = typeAgeRange;
    }

    public String getTypeBase() {
        return typeBase;
    }

    public void setTypeBase(String typeBase) {
        this.typeBase = typeBase;
    }

    public String getTypeAttendance() {
        return typeAttendance;
    }

    public void setTypeAttendance(String typeAttendance) {
        this.typeAttendance = typeAttendance;
    }

    public String getTypeLessonNumber() {
        return typeLessonNumber;
    }

    public void setTypeLessonNumber(String typeLessonNumber) {
        this.typeLessonNumber = typeLessonNumber;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public List<String> getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(List<String> characteristic) {
        this.characteristic = characteristic;
    }

    public List<TrainCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<TrainCommentEntity> commentList) {
        this.commentList = commentList;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getReserveDay() {
        return reserveDay;
    }

    public void setReserveDay(String reserveDay) {
        this.reserveDay = reserveDay;
    }

    public String getAdjustCourse() {
        return adjustCourse;
    }

    public void setAdjustCourse(String adjustCourse) {
        this.adjustCourse = adjustCourse;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public List<TrainTeacherEntity> getStaffMap() {
        return staffMap;
    }

    public void setStaffMap(List<TrainTeacherEntity> staffMap) {
        this.staffMap = staffMap;
    }
}
