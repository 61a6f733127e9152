package com.pribero.tiyushe.model.live;

import java.io.Serializable;

/**
 * The ad page of a live room.
 */
public class LiveAdEntity implements Serializable {
    /**
     * The ad page address is null until set, so check it before loading.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
