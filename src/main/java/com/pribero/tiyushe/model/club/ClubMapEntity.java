/*
 * Holds one map entry in text fields only. lng and lat are strings, so placing the entry on a map
 * means parsing them, and the caller has to handle a null or non-numeric value. hasActivity is
 * also text rather than a boolean, so a test on it needs a string comparison. distance is kept as
 * given, with no unit attached here.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A venue or club shown on the map list.
 */
public class ClubMapEntity implements Serializable {
    private String title;
    private String address;
    private String distance;
    private String hasActivity;
    private String lng;
    private String lat;
    private String id;
    private String clubUrl;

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHasActivity() {
        return hasActivity;
    }

    public void setHasActivity(String hasActivity) {
        this.hasActivity = hasActivity;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClubUrl() {
        return clubUrl;
    }

    public void setClubUrl(String clubUrl) {
        this.clubUrl = clubUrl;
    }
}
