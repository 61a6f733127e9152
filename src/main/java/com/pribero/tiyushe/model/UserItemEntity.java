/*
 * Holds one menu entry as a mutable Serializable bean of an icon id, a title and a count; its
 * getters and setters store and return values unchanged.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * An entry of the "me" menu: icon, title and badge count.
 */
public class UserItemEntity implements Serializable {
    /**
     * iconId and count default to 0 until set.
     */
    private int iconId;
    private String title;
    private int count;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
