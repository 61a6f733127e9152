package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * A search tag (hot word) of the tag cloud: id and text.
 */
public class Tag implements Serializable {
    private int id;
    private String text;

    /**
     * The only constructor, so every Tag needs an id and text; there is no no-arg form.
     */
    public Tag(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
