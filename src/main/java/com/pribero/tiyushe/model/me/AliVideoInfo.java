/*
 * Records one Aliyun video download as a LitePal DataSupport row, also Serializable. LitePal maps
 * each field to a column, so adding, renaming or retyping a field changes the stored table. Size,
 * status, progress and played are numbers whose defaults are 0; the rest are strings that default
 * to null.
 */
package com.pribero.tiyushe.model.me;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * A downloaded or downloading Aliyun video, stored with LitePal.
 */
public class AliVideoInfo extends DataSupport implements Serializable {
    /**
     * A long, so sizes above the int limit of 2,147,483,647 fit.
     */
    private long size;
    /**
     * Under LitePal, update() skips fields still at their default, so setting status back to 0
     * through update needs setToDefault("status").
     */
    private int status;
    private String vid;
    private String savePath;
    private String quality;
    /**
     * An int with no range check here; a progress held as a percentage would have to be kept
     * between 0 and 100 by the caller.
     */
    private int progress;
    private String title;
    /**
     * Stored as an int, not a boolean, and defaults to 0 for a new record.
     */
    private int played;
    private String aiyukeId;
    private String coverUrl;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public String getAiyukeId() {
        return aiyukeId;
    }

    public void setAiyukeId(String aiyukeId) {
        this.aiyukeId = aiyukeId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
