package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;

/**
 * One entry of the left-hand menu on the classification screen: its title and whether it starts selected.
 */
public class ClassificationMenuEntity implements Serializable {
    private String title;
    private boolean select;

    /**
     * The only constructor, so each entry is created with both its title and its starting
     * selection.
     */
    public ClassificationMenuEntity(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this entry's selection; nothing here clears the other entries.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
