/*
 * Holds the paid order as eight strings: one goods item's link, id, name and thumbnail, the
 * receiver's name, mobile and address, and the amount paid. Only one goods item fits here, unlike
 * OrderConfirmEntity, which keeps a list of cart sections.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * The paid order shown after payment: goods, address and amount.
 */
public class StoreOrderPaySucc implements Serializable {
    private String goods_url;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    /**
     * These address parts share their names with fields in OrderDetailEntity, but they are
     * separate fields with no link between the two classes.
     */
    private String address_name;
    private String address_mobile;
    private String address_detail;
    /**
     * Text, not a number, so a value such as 19.90 must be parsed before any sum.
     */
    private String paid_amount;

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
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

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }
}
