/*
 * Holds seven string fields of one browsing-history article, each behind a plain getter and
 * setter. Nothing is parsed, checked or derived, so a value reads back exactly as it was set, and
 * a getter returns null until its setter has run.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * An article in the user's browsing history.
 */
public class BrowseArticleEntity implements Serializable {
    /**
     * Default Java serialization matches fields by name, so renaming any of these fields stops
     * earlier serialized instances from restoring that value.
     */
    private String log_id;
    private String module;
    private String id;
    private String url;
    /**
     * commentscount is kept as a String, not a number, so a caller that counts or compares it must
     * parse it first.
     */
    private String commentscount;
    private String title;
    private String image;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCommentscount() {
        return commentscount;
    }

    public void setCommentscount(String commentscount) {
        this.commentscount = commentscount;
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
}
