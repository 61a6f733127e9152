package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * A barrage (danmaku) line of a video: text and colour.
 */
public class VideoBarrageEntity implements Serializable {
    private String message;
    /**
     * color is kept as text, so it must be parsed before use and may be null.
     */
    private String color;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
