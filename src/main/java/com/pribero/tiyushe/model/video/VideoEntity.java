/*
 * Describes one video item in a home block through eight fields that start null and are filled by
 * setters. Getters return the stored values as they are: id, type and the other values stay
 * strings and are never parsed, and the pay-label list is the same object the setter received.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;
import java.util.List;

/**
 * A video of a home video block: id, table, type, title, cover, label, link and pay labels.
 */
public class VideoEntity implements Serializable {
    private String id;
    private String table;
    private String type;
    private String title;
    private String image;
    private String label;
    private String url;
    /**
     * Null when no labels were set. The class never creates an empty list, so any caller that
     * iterates it must check for null first.
     */
    private List<String> videoPayLabel;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getVideoPayLabel() {
        return videoPayLabel;
    }

    public void setVideoPayLabel(List<String> videoPayLabel) {
        this.videoPayLabel = videoPayLabel;
    }
}
