package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;

/**
 * A year that events can be filtered by.
 */
public class YearsEntity implements Serializable {
    /**
     * A year as text, so parse it before any numeric comparison.
     */
    private String years;

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
