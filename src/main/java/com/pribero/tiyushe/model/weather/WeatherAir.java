package com.pribero.tiyushe.model.weather;

import java.io.Serializable;

/**
 * Air quality of a weather day.
 */
public class WeatherAir implements Serializable {
}
