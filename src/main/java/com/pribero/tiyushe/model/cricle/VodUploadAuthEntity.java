/*
 * Holds the values needed to start a video upload: the id, the auth and address strings, a size
 * limit and a placeholder image. Each value is stored and returned exactly as set, so any decoding
 * of the auth or address happens outside this class.
 */
package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * Video upload authorisation: video id, upload auth and address, max size and placeholder image.
 */
public class VodUploadAuthEntity implements Serializable {
    private String videoId;
    private String uploadAuth;
    private String uploadAddress;
    /**
     * An int, so the largest limit it can hold is 2,147,483,647; the class fixes no unit for it.
     */
    private int videoSize;
    private String placeholderImage;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public String getPlaceholderImage() {
        return placeholderImage;
    }

    public void setPlaceholderImage(String placeholderImage) {
        this.placeholderImage = placeholderImage;
    }
}
