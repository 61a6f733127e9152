package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Parameters of the JS call that opens a club home page.
 */
public class JSClubHomeData implements Serializable {
    /**
     * Both fields are null until set; cid is a String, so compare ids with equals, not ==.
     */
    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
