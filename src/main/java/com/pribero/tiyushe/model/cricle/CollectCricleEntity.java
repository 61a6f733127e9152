/*
 * Holds one favourited circle post as three strings set and read through plain accessors, with no
 * checks or derived values.
 */
package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * A circle post in the user's favourites.
 */
public class CollectCricleEntity implements Serializable {
    /**
     * Kept as a String, so ids are compared as text, not as numbers.
     */
    private String id;
    private String url;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
