/*
 * Describes one comment with eight strings, an int show and a PositionEntity reference, each
 * behind a plain getter and setter. No value is derived from another, and the getters return the
 * stored references as they are.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A comment the user wrote, with its likes and where it was posted.
 */
public class UserCommentEntity implements Serializable {
    private String module;
    private String title;
    /**
     * position is held by reference. Default serialization of a comment with a non-null position
     * throws NotSerializableException unless PositionEntity is itself Serializable.
     */
    private PositionEntity position;
    /**
     * Default serialization matches fields by name, so changing the name messgae would stop older
     * serialized comments from restoring their text.
     */
    private String messgae;
    /**
     * show is a primitive int, so it reads 0 when never set.
     */
    private int show;
    private String color;
    private String table;
    private String url;
    private String infoid;
    /**
     * commentCount is text and is never parsed here.
     */
    private String commentCount;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PositionEntity getPosition() {
        return position;
    }

    public void setPosition(PositionEntity position) {
        this.position = position;
    }

    public String getMessgae() {
        return messgae;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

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

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
