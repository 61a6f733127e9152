/*
 * Holds one order's display values, with course, teacher, price, times and a link as strings plus
 * two int codes for its kind and comment state, all stored and read through plain accessors.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * A training order: course, teacher, price and state.
 */
public class TrainOrderEntity implements Serializable {
    private String courseName;
    private String courseType;
    private String price;
    private String staffName;
    private String id;
    /**
     * type and isCommented are ints that default to 0; their code values are not defined or
     * checked in this class, so any mapping to labels lives with the caller.
     */
    private int type;
    private int isCommented;
    private String appOrder;
    /**
     * Order and pay times are strings, so no date parsing happens here; a missing pay time is just
     * null or whatever text was set.
     */
    private String orderTime;
    private String payTime;
    private String url;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Despite its is prefix this getter returns an int, so JavaBeans reads it as a property named
     * isCommented, not as a boolean.
     */
    public int getIsCommented() {
        return isCommented;
    }

    public void setIsCommented(int isCommented) {
        this.isCommented = isCommented;
    }

    public String getAppOrder() {
        return appOrder;
    }

    public void setAppOrder(String appOrder) {
        this.appOrder = appOrder;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
