/*
 * Describes an activity venue as five strings in a mutable Serializable bean: address, place,
 * display text and a coordinate pair.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The venue of a club activity, with its coordinates.
 */
public class ClubArena implements Serializable {
    private String address;
    /**
     * lng and lat are Strings, so map code must parse them to numbers and handle null or malformed
     * text itself.
     */
    private String lng;
    private String lat;
    private String place;
    /**
     * show_arena is separate from address and place and is not built from them.
     */
    private String show_arena;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getShow_arena() {
        return show_arena;
    }

    public void setShow_arena(String show_arena) {
        this.show_arena = show_arena;
    }
}
