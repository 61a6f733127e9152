/*
 * Describes one image of a post: a small version in mall, a full url and a type string. The small
 * image's width and height are kept as strings in w_mall and h_mall.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * A picture (or video cover) of a post: small image, its size, full url and type.
 */
public class PhotoPicture implements Serializable {
    private String mall;
    private String url;
    private String type;
    /**
     * Sizes are Strings, so using them as numbers needs parsing, which fails on null or
     * non-numeric text.
     */
    private String w_mall;
    private String h_mall;

    public String getMall() {
        return mall;
    }

    public void setMall(String mall) {
        this.mall = mall;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getW_mall() {
        return w_mall;
    }

    public void setW_mall(String w_mall) {
        this.w_mall = w_mall;
    }

    public String getH_mall() {
        return h_mall;
    }

    public void setH_mall(String h_mall) {
        this.h_mall = h_mall;
    }
}
