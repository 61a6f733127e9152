/*
 * Holds an advert's image address, its link target and its width and height as set by the caller,
 * with no scaling or validation.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * An advert on the training and stringing lists, with its size.
 */
public class TrainAdEntity implements Serializable {
    private String goUrl;
    /**
     * Width and height default to 0; a caller keeping the aspect ratio, say 600 by 200 shown at
     * width 300, gets height 300*200/600 = 100 and must guard against a zero width first.
     */
    private int height;
    private int width;
    private String url;

    public String getGoUrl() {
        return goUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
