package com.pribero.tiyushe.model.home;

import java.io.Serializable;

/**
 * Country of a ranked player: flag image.
 */
public class RankCountryInfo implements Serializable {
    /**
     * The flag image address is held as text and is null until set.
     */
    private String indeximage;

    public String getIndeximage() {
        return indeximage;
    }

    public void setIndeximage(String indeximage) {
        this.indeximage = indeximage;
    }
}
