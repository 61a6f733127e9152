package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * The answer to placing a stringing order: the page to open.
 */
public class ThreadsOrderReturn implements Serializable {
    /**
     * This is null until set, so check it before opening.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
