package com.pribero.tiyushe.model.home;

import java.io.Serializable;

/**
 * Popup shown after login (buy vip): whether to show it, image and link.
 */
public class LoginAfterPopEntity implements Serializable {
    /**
     * popup is a primitive boolean, so the popup stays off unless the flag is explicitly set to
     * true.
     */
    private boolean popup;
    private String image;
    private String url;

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
