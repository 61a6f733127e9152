package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * Parameters of the JS call that opens a video (or course, prediction, live): id and whether to close the page.
 */
public class WebOpenVideo implements Serializable {
    private String id;
    /**
     * An int flag rather than a boolean. It reads 0 until set.
     */
    private int closePreWindow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getClosePreWindow() {
        return closePreWindow;
    }

    public void setClosePreWindow(int closePreWindow) {
        this.closePreWindow = closePreWindow;
    }
}
