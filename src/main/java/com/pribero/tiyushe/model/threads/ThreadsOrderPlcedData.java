/*
 * Holds a stringing order being placed: the shop's name, avatar and tel, the chosen services as
 * ThreadsServiceEntity items, and the total price as text.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the stringing order being placed: shop, services and price.
 */
public class ThreadsOrderPlcedData implements Serializable {
    private String name;
    private String avatar;
    private String tel;
    /**
     * The getter returns the stored list itself, so changes made through it change this object.
     */
    private List<ThreadsServiceEntity> orders;
    /**
     * A string that holds whatever was set; nothing here sums the service prices into it.
     */
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<ThreadsServiceEntity> getOrders() {
        return orders;
    }

    public void setOrders(List<ThreadsServiceEntity> orders) {
        this.orders = orders;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
