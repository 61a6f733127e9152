/*
 * Wraps one CityEntity in a public field set by the constructor.
 */
package com.pribero.tiyushe.model.event;

import com.pribero.tiyushe.model.club.CityEntity;

public class LocationUpdateEvent {
    public CityEntity entity;

    public LocationUpdateEvent(CityEntity entity) {
        this.entity = entity;
    }
}
