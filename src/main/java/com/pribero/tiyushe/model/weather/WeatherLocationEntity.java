package com.pribero.tiyushe.model.weather;

import java.io.Serializable;

/**
 * Location of a weather forecast.
 */
public class WeatherLocationEntity implements Serializable {
}
