/*
 * Holds one ad image, given by src, with its width and height, a target url and an adType string.
 * The ints start at 0 and are not checked, so a layout that divides by width or height must handle
 * 0 first.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * The vip ad above a video: image and size, link and ad type.
 */
public class VideoVipAd implements Serializable {
    private String src;
    private int width;
    private int height;
    private String url;
    private String adType;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
