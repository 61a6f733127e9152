package com.pribero.tiyushe.model.weather;

import java.io.Serializable;

/**
 * Lunar calendar date of a calendar day.
 */
public class WeatherLunar implements Serializable {
}
