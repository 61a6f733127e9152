/*
 * Bundles the related-video section of a video: a list of VideoAboutEntity items, a list of tag
 * strings and several string values about its special. All fields are null until set, and both
 * lists are kept and returned as the exact references given to the setters.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Related videos of a video: special id and type, query, tags, videos and special title/url.
 */
public class VideoAboutData implements Serializable {
    /**
     * specialId, specialTitle and specialUrl are independent fields. Nothing keeps them consistent
     * with each other or with type, so callers that set one must set the others to match.
     */
    private String specialId;
    private String type;
    private String query;
    private List<String> tag;
    private List<VideoAboutEntity> videoList;
    private String specialTitle;
    private String specialUrl;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<VideoAboutEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoAboutEntity> videoList) {
        this.videoList = videoList;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }
}
