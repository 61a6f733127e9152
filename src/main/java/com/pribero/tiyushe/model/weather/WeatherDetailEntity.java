/*
 * Serializable bean for one weather entry: seven string fields plus a nested WeatherAir object,
 * each with a plain getter and setter and no validation or conversion. Java serialization writes
 * the nested air object too, so writing an instance with a non-null air only succeeds if
 * WeatherAir is itself serializable.
 */
package com.pribero.tiyushe.model.weather;

import java.io.Serializable;

public class WeatherDetailEntity implements Serializable {
    private String text;
    private String weather_img;
    private WeatherAir air;
    private String text_day;
    /**
     * high and low are kept as strings, so any comparison or arithmetic on them needs parsing by
     * the caller first.
     */
    private String high;
    private String low;
    /**
     * show_date and date are independent fields; setting one never updates the other.
     */
    private String show_date;
    private String date;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWeather_img() {
        return weather_img;
    }

    public void setWeather_img(String weather_img) {
        this.weather_img = weather_img;
    }

    public WeatherAir getAir() {
        return air;
    }

    public void setAir(WeatherAir air) {
        this.air = air;
    }

    public String getText_day() {
        return text_day;
    }

    public void setText_day(String text_day) {
        this.text_day = text_day;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getShow_date() {
        return show_date;
    }

    public void setShow_date(String show_date) {
        this.show_date = show_date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
