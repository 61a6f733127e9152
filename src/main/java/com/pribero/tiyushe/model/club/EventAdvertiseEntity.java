/*
 * Holds the advert as four strings kept as given. hasAd is a string flag, so testing it needs a
 * string comparison such as "1".equals(hasAd) rather than ==, and that form also gives false when
 * hasAd is null.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The advert shown in the play-ball list; hasAd is "1" when there is one.
 */
public class EventAdvertiseEntity implements Serializable {
    private String title;
    private String url;
    private String hasAd;
    private String src;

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

    public String getHasAd() {
        return hasAd;
    }

    public void setHasAd(String hasAd) {
        this.hasAd = hasAd;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
