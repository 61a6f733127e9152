/*
 * Serializable holder of three video-related strings, each stored and returned unchanged through
 * plain accessors.
 */
package com.pribero.tiyushe.model.web;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String line;
    /**
     * videoId and letvId are separate fields with no enforced link between them.
     */
    private String videoId;
    private String letvId;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getLetvId() {
        return letvId;
    }

    public void setLetvId(String letvId) {
        this.letvId = letvId;
    }
}
