/*
 * Holds one round-icon item as three strings: an image, a link and a title, each returned as set.
 */
package com.pribero.tiyushe.model.home;

import java.io.Serializable;

/**
 * An item of the round-icon row in the headline list.
 */
public class HomeTopLineRoundEntity implements Serializable {
    /**
     * Any loading or URL checking of this image string happens outside this class.
     */
    private String img;
    private String url;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
