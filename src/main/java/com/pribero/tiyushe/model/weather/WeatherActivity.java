/*
 * Wraps a single list of strings, which is stored and returned by reference and is null until
 * setHas runs.
 */
package com.pribero.tiyushe.model.weather;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity marker of a calendar day.
 */
public class WeatherActivity implements Serializable {
    private ArrayList<String> has;

    public ArrayList<String> getHas() {
        return has;
    }

    public void setHas(ArrayList<String> has) {
        this.has = has;
    }
}
