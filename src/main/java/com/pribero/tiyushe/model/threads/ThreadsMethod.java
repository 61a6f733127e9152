/*
 * Holds one pickable stringing method: a select flag plus a value string and a text string.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * A stringing method the user can pick.
 */
public class ThreadsMethod implements Serializable {
    /**
     * False until set, so a new option starts unselected; nothing here clears the other options
     * when one is selected.
     */
    private boolean select;
    private String value;
    private String text;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
