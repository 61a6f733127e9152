/*
 * Serializable top-level result bundling a status string and a message with five nested sections:
 * weather data, mall, activity, album and lunar. Each section is set independently and may be
 * null, and nothing here ties has_weather to whether weather is present.
 */
package com.pribero.tiyushe.model.weather;

import java.io.Serializable;

public class WeatherRetObj implements Serializable {
    /**
     * has_weather is a String rather than a boolean, so callers must compare its text instead of
     * testing it directly.
     */
    private String has_weather;
    private String msg;
    private WeatherDateList weather;
    private WeatherMall mall;
    private WeatherActivity activity;
    private WeatherAlbum album;
    private WeatherLunar lunar;

    public WeatherDateList getWeather() {
        return weather;
    }

    public void setWeather(WeatherDateList weather) {
        this.weather = weather;
    }

    public WeatherMall getMall() {
        return mall;
    }

    public void setMall(WeatherMall mall) {
        this.mall = mall;
    }

    public WeatherActivity getActivity() {
        return activity;
    }

    public void setActivity(WeatherActivity activity) {
        this.activity = activity;
    }

    public WeatherAlbum getAlbum() {
        return album;
    }

    public void setAlbum(WeatherAlbum album) {
        this.album = album;
    }

    public WeatherLunar getLunar() {
        return lunar;
    }

    public void setLunar(WeatherLunar lunar) {
        this.lunar = lunar;
    }

    public String getHas_weather() {
        return has_weather;
    }

    public void setHas_weather(String has_weather) {
        this.has_weather = has_weather;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
