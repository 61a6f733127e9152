/*
 * Holds one image entry of a picture news set; the same shape also carries an ad, which the isAd
 * int marks. Dimensions are ints that default to 0, and the other fields are strings returned as
 * set.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * An image of a picture news item (or an ad in it): image, size, title, description, link.
 */
public class NewsPictureImageEntity implements Serializable {
    private String image;
    /**
     * Width and height default to 0 when unset; with width 0, an integer height/width ratio throws
     * ArithmeticException, so readers need a guard.
     */
    private int imageWidth;
    private int imageHeight;
    private String title;
    private String description;
    private String url;
    private int isAd;
    /**
     * iflogin is a String flag while isAd is an int, so the two are tested in different ways.
     */
    private String iflogin;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public String getIflogin() {
        return iflogin;
    }

    public void setIflogin(String iflogin) {
        this.iflogin = iflogin;
    }
}
