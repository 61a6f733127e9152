/*
 * Holds one option of the media form as a display name and an index.
 */
package com.pribero.tiyushe.model.cricle.media;

import java.io.Serializable;

/**
 * A type / field option of the media application form.
 */
public class MediaTypeEntity implements Serializable {
    private String name;
    /**
     * The index is text, not a number, so sorting by it goes by characters.
     */
    private String index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
