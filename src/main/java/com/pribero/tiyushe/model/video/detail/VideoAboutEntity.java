/*
 * Carries one related video as four strings, id, image, title and label, each null until set and
 * returned unchanged. It is the element type of the video list in VideoAboutData.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * A related video: id, cover, title and label.
 */
public class VideoAboutEntity implements Serializable {
    private String id;
    private String image;
    private String title;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}
