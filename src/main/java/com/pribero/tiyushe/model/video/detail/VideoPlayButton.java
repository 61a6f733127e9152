/*
 * Holds the text, link and style of one button as three strings, each null until its setter runs.
 * style is stored as text and is not checked against any fixed set of values.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * A button above a video: text, link and style.
 */
public class VideoPlayButton implements Serializable {
    private String text;
    private String url;
    private String style;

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

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
