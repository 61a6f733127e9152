/*
 * Holds one local service entry as four strings: title, content, logo image and link, each
 * returned as set.
 */
package com.pribero.tiyushe.model.localservices;

import java.io.Serializable;

/**
 * A local service shown in the play-ball list.
 */
public class LocalEntity implements Serializable {
    private String title;
    private String content;
    /**
     * The underscore in this name carries into getLogo_img and setLogo_img.
     */
    private String logo_img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public void setLogo_img(String logo_img) {
        this.logo_img = logo_img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
