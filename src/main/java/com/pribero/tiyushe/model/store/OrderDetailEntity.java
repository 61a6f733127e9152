/*
 * Carries one order's detail as flat strings (serial number, time, logistics text, receiver name,
 * mobile, address and delivery amount) plus a single goods group. Every value is stored and
 * returned as given, with no parsing or checking, and each stays null until set.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * An order's details: number, times, address and goods.
 */
public class OrderDetailEntity implements Serializable {
    private String sn;
    /**
     * A time kept as raw text; nothing here parses or formats it.
     */
    private String system_time;
    private String app_logistics;
    private String address_detail;
    private String address_name;
    private String address_mobile;
    /**
     * An amount as text, so callers must parse it before adding it to other sums.
     */
    private String delivery_amount;
    /**
     * A single group here, while OrderListEntity holds a list of the same type for each order.
     */
    private GoodsGroupEntity goods_group;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSystem_time() {
        return system_time;
    }

    public void setSystem_time(String system_time) {
        this.system_time = system_time;
    }

    public String getApp_logistics() {
        return app_logistics;
    }

    public void setApp_logistics(String app_logistics) {
        this.app_logistics = app_logistics;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public void setAddress_mobile(String address_mobile) {
        this.address_mobile = address_mobile;
    }

    public String getDelivery_amount() {
        return delivery_amount;
    }

    public void setDelivery_amount(String delivery_amount) {
        this.delivery_amount = delivery_amount;
    }

    public GoodsGroupEntity getGoods_group() {
        return goods_group;
    }

    public void setGoods_group(GoodsGroupEntity goods_group) {
        this.goods_group = goods_group;
    }
}
