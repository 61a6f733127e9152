/*
 * Holds the six strings a share action needs, with plain getters and setters around them.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * What to share: title, content, default content, description, image and url.
 */
public class ShareData implements Serializable {
    /**
     * The fields are public, so code can assign them directly and skip the setters; the getters
     * return whatever was assigned either way.
     */
    public String title;
    public String content;
    /**
     * defaultContent and content are independent fields, and nothing here picks one over the
     * other.
     */
    public String defaultContent;
    public String description;
    public String image;
    public String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
}
