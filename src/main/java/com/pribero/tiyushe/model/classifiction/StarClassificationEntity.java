/*
 * Bundles the star filters into a mutable Serializable bean: a list of CountryListEntity and a
 * list of SuperClassificationEntity categories.
 */
package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The star section of the classification screen: countries and game categories to filter by.
 */
public class StarClassificationEntity implements Serializable {
    private ArrayList<CountryListEntity> countryList;
    /**
     * gamecate has the same element type as the list of the same name in GameClassifaication. Both
     * lists here are null until set and are returned without copying.
     */
    private ArrayList<SuperClassificationEntity> gamecate;

    public ArrayList<CountryListEntity> getCountryList() {
        return countryList;
    }

    public void setCountryList(ArrayList<CountryListEntity> countryList) {
        this.countryList = countryList;
    }

    public ArrayList<SuperClassificationEntity> getGamecate() {
        return gamecate;
    }

    public void setGamecate(ArrayList<SuperClassificationEntity> gamecate) {
        this.gamecate = gamecate;
    }
}
