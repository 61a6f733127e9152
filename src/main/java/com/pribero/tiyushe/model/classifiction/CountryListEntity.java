/*
 * Holds a country's id and name as two strings in a mutable Serializable bean.
 */
package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;

/**
 * A country that stars can be filtered by.
 */
public class CountryListEntity implements Serializable {
    /**
     * id is text, not a number, so compare it with equals rather than by reference.
     */
    private String id;
    private String country;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
