package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * Ids returned after a successful bet (the record id).
 */
public class GuessSuccessIds implements Serializable {
    /**
     * Stays null until set, so callers must check it before use.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
