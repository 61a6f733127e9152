package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * Download state change of a video, reported to the web page (status 0/2/3/5).
 */
public class DownloadChange implements Serializable {
    private String id;
    /**
     * Status is a string code, so compare it as text, not as a number.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
