package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * One choice of a web page's title-bar menu.
 */
public class BannerEntity implements Serializable {
    /**
     * Text of this choice. It is null until set.
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
