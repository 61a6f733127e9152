/*
 * Holds the descriptive fields of a teaching album as plain serializable strings, filled through
 * setters and read back unchanged by getters. No field is validated or defaulted, so each getter
 * returns null until its setter runs.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Base information of a teaching album: title, cover image, description, share url and speakers.
 */
public class AlbumBaseInfo implements Serializable {
    private String title;
    private String image;
    private String description;
    private String url;
    /**
     * Stored as one String rather than a List, so callers get the speakers in whatever single text
     * form was set.
     */
    private String speakerList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpeakerList() {
        return speakerList;
    }

    public void setSpeakerList(String speakerList) {
        this.speakerList = speakerList;
    }
}
