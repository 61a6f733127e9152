package com.pribero.tiyushe.model.weather;

import java.io.Serializable;

/**
 * Base of a calendar list item (an activity shown on a day).
 */
public class WeatherListObj implements Serializable {
}
