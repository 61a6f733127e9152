/*
 * Describes one ad through an image link, its width and height, a title, a target link and a
 * serviceAd number. The strings start null and the ints start at 0.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * An ad under a video or a circle post: image and size, title, link, service-ad flag.
 */
public class VideoAdEntity implements Serializable {
    private String image;
    /**
     * width and height default to 0 when they are not set. A reader that computes a ratio such as
     * height / width must guard against division by zero.
     */
    private int width;
    private int height;
    private String title;
    private String url;
    private int serviceAd;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(int serviceAd) {
        this.serviceAd = serviceAd;
    }
}
