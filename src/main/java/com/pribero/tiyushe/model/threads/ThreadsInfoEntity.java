/*
 * Holds a stringing shop's details: phone, name, avatar, two ints for count and level, lat and
 * lng, address, distance, products, description and a list of image strings. Every value is stored
 * as given, and none is parsed or checked.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;
import java.util.List;

/**
 * A stringing shop's details.
 */
public class ThreadsInfoEntity implements Serializable {
    private String phone;
    private String name;
    private String avatar;
    /**
     * Reads 0 until set, as new_level does.
     */
    private int count;
    private int new_level;
    /**
     * lat and lng are strings, so any map or distance use must first parse them, for example
     * "31.2" to 31.2.
     */
    private String lat;
    private String lng;
    private String address;
    private String distance;
    private String products;
    private String description;
    /**
     * The getter gives back this same list, so adding an image through it changes this object; the
     * list is null until set.
     */
    private List<String> imgs;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNew_level() {
        return new_level;
    }

    public void setNew_level(int new_level) {
        this.new_level = new_level;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
