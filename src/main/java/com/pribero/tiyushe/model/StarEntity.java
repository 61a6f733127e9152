/*
 * Plain serializable holder of four strings for one star entry; each getter returns what its
 * setter stored, or null before that.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * A hot star: id, name, picture and page url.
 */
public class StarEntity implements Serializable {
    private String id;
    private String name;
    private String image;
    /**
     * Holds the page link, kept separate from the image field that holds the picture.
     */
    private String appurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }
}
