/*
 * Holds one city choice for the media form as three strings: id, province and city.
 */
package com.pribero.tiyushe.model.cricle.media;

import java.io.Serializable;

/**
 * A city for the media application form.
 */
public class MediaCityEntity implements Serializable {
    /**
     * Kept as a String, so two cities match only when the text is equal.
     */
    private String id;
    private String province;
    private String city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
