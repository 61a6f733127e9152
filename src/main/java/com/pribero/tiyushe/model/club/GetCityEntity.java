package com.pribero.tiyushe.model.club;

import java.io.Serializable;
import java.util.List;

/**
 * The city lists read from assets/city.json: all cities and the hot cities.
 */
public class GetCityEntity implements Serializable {
    /**
     * Both lists are null until set, not empty, so check them before iterating.
     */
    private List<CityEntity> allCity;
    private List<CityEntity> hotCity;

    public List<CityEntity> getAllCity() {
        return allCity;
    }

    public void setAllCity(List<CityEntity> allCity) {
        this.allCity = allCity;
    }

    public List<CityEntity> getHotCity() {
        return hotCity;
    }

    public void setHotCity(List<CityEntity> hotCity) {
        this.hotCity = hotCity;
    }
}
