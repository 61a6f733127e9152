/*
 * Holds an image-picker request: an upload URL, min and max counts, whether the camera may be
 * used, and the names of the JS callbacks for choose and cancel. The class keeps these values
 * only, with no checks between them.
 */
package com.pribero.tiyushe.model.localservices;

import java.io.Serializable;

/**
 * An image picker request from a web page: upload url, limits, camera use and the JS callbacks to call.
 */
public class LocalImgs implements Serializable {
    private String uploadUrl;
    /**
     * max and min both default to 0, and nothing here requires min to be no greater than max.
     */
    private int max;
    private int min;
    /**
     * Defaults to false when the request never sets it.
     */
    private boolean camera;
    private String onChoose;
    private String onCancel;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public String getOnChoose() {
        return onChoose;
    }

    public void setOnChoose(String onChoose) {
        this.onChoose = onChoose;
    }

    public String getOnCancel() {
        return onCancel;
    }

    public void setOnCancel(String onCancel) {
        this.onCancel = onCancel;
    }
}
