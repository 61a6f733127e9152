/*
 * Holds a saved search as an int id and its text in a mutable Serializable bean.
 */
package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;

/**
 * One saved search term of the classification search.
 */
public class SearchHistoryEntity implements Serializable {
    /**
     * id defaults to 0 when never set.
     */
    private int id;
    private String text;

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
