/*
 * Callback that delivers a newly chosen CityEntity to the listener.
 */
package com.pribero.tiyushe.myinterface;

import com.pribero.tiyushe.model.club.CityEntity;

public interface HomeCityChangeListener {
    void updateCity(CityEntity city);
}
