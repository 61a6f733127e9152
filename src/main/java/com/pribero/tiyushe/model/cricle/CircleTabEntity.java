package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * A tab of the circle home page: title, keyword ("video" for the video tab) and list url.
 */
public class CircleTabEntity implements Serializable {
    private String content;
    /**
     * Compare with "video" as text to find the video tab. Null when unset.
     */
    private String keywords;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
