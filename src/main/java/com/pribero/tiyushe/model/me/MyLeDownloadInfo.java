/*
 * Bundles what a download needs as seven strings, an int type and an AliVideoInfo reference, each
 * behind a plain getter and setter. Nothing is derived or checked, and the getters hand back the
 * stored values themselves.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A video to download: ids, play token, title and cover, with the stored download record.
 */
public class MyLeDownloadInfo implements Serializable {
    private String vid;
    private String utoken;
    private String title;
    private String aiyukeId;
    private String image;
    /**
     * type is a primitive int, so it reads 0 until setType runs.
     */
    private int type;
    /**
     * The getter returns the same AliVideoInfo object that was set, not a copy, so changes to it
     * are seen by every holder. Default serialization of an instance with a non-null value throws
     * NotSerializableException unless AliVideoInfo is itself Serializable.
     */
    private AliVideoInfo aliDownloadInfo;
    private String cuid;
    private String line;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAiyukeId() {
        return aiyukeId;
    }

    public void setAiyukeId(String aiyukeId) {
        this.aiyukeId = aiyukeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AliVideoInfo getAliDownloadInfo() {
        return aliDownloadInfo;
    }

    public void setAliDownloadInfo(AliVideoInfo aliDownloadInfo) {
        this.aliDownloadInfo = aliDownloadInfo;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }
}
