/*
 * Plain holder of four strings: table names the content kind and id picks the item, while url and
 * commentCount travel alongside as text.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Parameters of the JS call that opens a news article or a video.
 */
public class JSOpenNewOrVideoEntity implements Serializable {
    private String table;
    private String url;
    private String id;
    /**
     * A String, not an int, so any arithmetic on it needs parsing first.
     */
    private String commentCount;

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
