/*
 * Pairs a file path and display name with a Bitmap thumbnail in a mutable bean; unlike the other
 * models here, it does not implement Serializable.
 */
package com.pribero.tiyushe.model;

import android.graphics.Bitmap;

/**
 * A local video file for upload: path, display name and thumbnail.
 */
public class VideoInfo {
    private String path;
    private String displayName;
    private Bitmap img;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the same Bitmap object that was set, not a copy, so recycling it elsewhere also
     * affects this holder.
     */
    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }
}
