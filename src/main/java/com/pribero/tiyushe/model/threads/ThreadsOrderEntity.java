/*
 * Holds one stringing order: its services as ThreadsServiceEntity items, a price string, an order
 * id, the customer as a nested ThreadsOrderUserEntity, an int state, two flags, a pay link and an
 * update time. The booleans read false and the int reads 0 until set.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;
import java.util.List;

/**
 * A stringing order: services, price, customer and state.
 */
public class ThreadsOrderEntity implements Serializable {
    /**
     * Uses the same element type as ThreadsOrderPlcedData.orders, and the getter returns the
     * stored list itself.
     */
    private List<ThreadsServiceEntity> commoditys;
    private String price;
    private String order_id;
    /**
     * Null until set, so a caller must check it for null before reading the customer's name or
     * phone.
     */
    private ThreadsOrderUserEntity user_info;
    private boolean red_bar;
    /**
     * An int state that reads 0 until set.
     */
    private int status;
    private String pay_url;
    private String update_time;
    /**
     * Because of the is_ prefix, the boolean getter is named isIs_comment.
     */
    private boolean is_comment;

    public List<ThreadsServiceEntity> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<ThreadsServiceEntity> commoditys) {
        this.commoditys = commoditys;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public ThreadsOrderUserEntity getUser_info() {
        return user_info;
    }

    public void setUser_info(ThreadsOrderUserEntity user_info) {
        this.user_info = user_info;
    }

    public boolean isRed_bar() {
        return red_bar;
    }

    public void setRed_bar(boolean red_bar) {
        this.red_bar = red_bar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public boolean isIs_comment() {
        return is_comment;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }
}
