/*
 * Serializable list item with image, title, url and description strings plus several int or string
 * flags, all kept as plain fields with getters and setters.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

public class MeListEntity implements Serializable{

    private String image;
    private String title;
    private String url;
    /**
     * from, dot, gotoType and iconNative are ints that default to 0 until set; no constants here
     * give meaning to their values.
     */
    private int from;
    private int dot;
    /**
     * iflogin is a string rather than a boolean, so a test on it must compare text and allow for
     * null.
     */
    private String iflogin;
    private String description;

    private int gotoType;
    private int iconNative;

    public int getGotoType() {
        return gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }

    public int getIconNative() {
        return iconNative;
    }

    public void setIconNative(int iconNative) {
        this.iconNative = iconNative;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getDot() {
        return dot;
    }

    public void setDot(int dot) {
        this.dot = dot;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIflogin() {
        return iflogin;
    }

    public void setIflogin(String iflogin) {
        this.iflogin = iflogin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
