/*
 * Holds eight string fields of one browsing-history video behind plain getters and setters. No
 * field is validated or derived from another, so each value reads back exactly as it was set, null
 * included.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A video in the user's browsing history.
 */
public class BrowseVideoEntity implements Serializable {
    private String log_id;
    private String url;
    private String id;
    /**
     * commentscount stays text: a value like "12" must be parsed by the caller before any
     * arithmetic, and a non-numeric value is stored unchanged.
     */
    private String commentscount;
    private String title;
    /**
     * label and special_from are independent of each other and of the other fields; setting one
     * never changes another.
     */
    private String label;
    private String special_from;
    private String image;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSpecial_from() {
        return special_from;
    }

    public void setSpecial_from(String special_from) {
        this.special_from = special_from;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
