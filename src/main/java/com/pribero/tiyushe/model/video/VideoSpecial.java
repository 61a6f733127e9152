/*
 * Holds one banner or special entry as eight string fields, all null until set. isComment and
 * commentCount stay text, so any numeric or true/false use needs a conversion by the caller. A
 * different class with the same simple name, VideoSpecial, lives in the detail package, so code
 * that uses both must refer to one of them by its full name.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;

/**
 * A banner / special item: id, table, title, image, link, comment settings and extra info.
 */
public class VideoSpecial implements Serializable {
    private String id;
    private String table;
    private String title;
    private String image;
    private String url;
    private String isComment;
    private String commentCount;
    private String info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
