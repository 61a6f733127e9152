/*
 * Groups the OrderGoodsEntity items of one delivery with a total price, two int fields, two link
 * strings and three identifiers, all behind plain getters and setters. total_price is stored as
 * given and never recomputed from the list, so it can differ from the items.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of one delivery of an order, with its state and links.
 */
public class GoodsGroupEntity implements Serializable {
    /**
     * The list is held by reference, so the getter returns the same List that was set.
     */
    private List<OrderGoodsEntity> list;
    /**
     * total_price is a String; a value such as "99.00" stays text and must be parsed before any
     * arithmetic.
     */
    private String total_price;
    private int type;
    private String logistics_url;
    private String buy_again_phone_url;
    /**
     * show_refund is an int, not a boolean, so it reads 0 until set and can hold any value; type
     * likewise defaults to 0.
     */
    private int show_refund;
    /**
     * order_id, delivery_id and order_sn are independent strings, and setting one never fills
     * another.
     */
    private String order_id;
    private String delivery_id;
    private String order_sn;

    public List<OrderGoodsEntity> getList() {
        return list;
    }

    public void setList(List<OrderGoodsEntity> list) {
        this.list = list;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLogistics_url() {
        return logistics_url;
    }

    public void setLogistics_url(String logistics_url) {
        this.logistics_url = logistics_url;
    }

    public String getBuy_again_phone_url() {
        return buy_again_phone_url;
    }

    public void setBuy_again_phone_url(String buy_again_phone_url) {
        this.buy_again_phone_url = buy_again_phone_url;
    }

    public int getShow_refund() {
        return show_refund;
    }

    public void setShow_refund(int show_refund) {
        this.show_refund = show_refund;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
