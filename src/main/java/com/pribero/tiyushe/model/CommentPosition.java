/*
 * Plain holder read and written only through its getters and setters. count and state are ints
 * that default to 0 when unset, so a fresh instance reads as zero praises in state 0.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Praise state of a comment: comment id, praise count, state (2 = praised) and the praisers' names.
 */
public class CommentPosition implements Serializable {
    private String commentId;
    private int count;
    private int state;
    /**
     * The praisers are stored as one String, not as a List.
     */
    private String list;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
