package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * Server answer to a posted circle article: the url of the new post.
 */
public class CricleReplyEntity implements Serializable {
    /**
     * The only field. It is null until set, so check it before opening the post.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
