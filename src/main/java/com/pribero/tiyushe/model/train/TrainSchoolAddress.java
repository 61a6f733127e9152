/*
 * Holds one venue, with title, address, distance text and coordinates as strings, stored and
 * returned unchanged.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * A venue of a training school.
 */
public class TrainSchoolAddress implements Serializable {
    private String title;
    private String address;
    private String dist;
    /**
     * Longitude and latitude are strings with no range check; a caller parsing them with
     * Double.parseDouble gets NumberFormatException on non-numeric text and NullPointerException
     * on null.
     */
    private String lng;
    private String lat;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
