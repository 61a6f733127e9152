package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A city as listed in assets/city.json and as sent by the server: name, code, pinyin and coordinates. sortLetters is the index letter filled in by the city list.
 */
public class CityEntity implements Serializable {
    /**
     * Coordinates are text, so parse them before any distance maths and allow for null.
     */
    private String lat;
    private String lng;
    private String city;
    private String code;
    private String pinyin;
    /**
     * This is null until the list sets it, so any sort on it must allow for null.
     */
    private String sortLetters;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
