package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A region (province, city or district) in the address picker; haschildren says whether it has sub-regions.
 */
public class AreaInfoEntity implements Serializable {
    private String areaname;
    private String id;
    /**
     * A primitive boolean, so it reads false when never set; a region whose flag was missing looks
     * like one with no sub-regions.
     */
    private boolean haschildren;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isHaschildren() {
        return haschildren;
    }

    public void setHaschildren(boolean haschildren) {
        this.haschildren = haschildren;
    }
}
