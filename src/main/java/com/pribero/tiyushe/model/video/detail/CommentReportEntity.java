package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * A report reason for a comment: label and the index sent to the server.
 */
public class CommentReportEntity implements Serializable {
    private String content;
    /**
     * index is an int, so an unset value reads 0 and cannot be told from a real index 0.
     */
    private int index;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
