/*
 * Mutable holder pairing one weather detail entry with a time string; both fields stay null until
 * their setters are called.
 */
package com.pribero.tiyushe.model.weather;

public class WeatherData {
    private WeatherDetailEntity now;
    private String nowtime;

    public WeatherDetailEntity getNow() {
        return now;
    }

    public void setNow(WeatherDetailEntity now) {
        this.now = now;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }
}
