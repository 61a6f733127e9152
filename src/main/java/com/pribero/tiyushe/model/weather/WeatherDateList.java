/*
 * Serializable holder for a location and a list of daily weather entries. The getter returns the
 * same ArrayList instance passed to the setter, so changes made by one caller are visible to every
 * other holder.
 */
package com.pribero.tiyushe.model.weather;

import java.io.Serializable;
import java.util.ArrayList;

public class WeatherDateList implements Serializable {
    private ArrayList<WeatherDetailEntity> daily;
    private WeatherLocationEntity location;

    public ArrayList<WeatherDetailEntity> getDaily() {
        return daily;
    }

    public void setDaily(ArrayList<WeatherDetailEntity> daily) {
        this.daily = daily;
    }

    public WeatherLocationEntity getLocation() {
        return location;
    }

    public void setLocation(WeatherLocationEntity location) {
        this.location = location;
    }
}
