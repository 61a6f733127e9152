package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * A button of the app update / popup dialog: its text and the link it opens.
 */
public class AppPopVersionBtn implements Serializable {
    private String text;
    /**
     * The link this button opens.
     */
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
