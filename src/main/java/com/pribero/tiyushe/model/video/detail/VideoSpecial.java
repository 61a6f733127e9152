/*
 * Describes one entry of a special's list with an id, two title strings, a label and the crt flag.
 * It is the element type that SpecialData uses in this package, and it is a separate class from
 * the model.video class with the same simple name.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * A video of a special (series): id, titles, label and whether it is the current one.
 */
public class VideoSpecial implements Serializable {
    private String id;
    private String bigTitle;
    private String smallTitle;
    private String label;
    /**
     * Defaults to false and is read through isCrt().
     */
    private boolean crt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCrt() {
        return crt;
    }

    public void setCrt(boolean crt) {
        this.crt = crt;
    }
}
