package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * Play information of a video: video id, user id and web url.
 */
public class VideoPlayInfo implements Serializable {
    /**
     * vid, cuid and url are plain strings, held as set. Each stays null until its setter runs.
     */
    private String vid;
    private String cuid;
    private String url;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
