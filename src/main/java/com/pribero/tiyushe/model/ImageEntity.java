package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * An image as the upload API returns it: the uploaded original (server url and file).
 */
public class ImageEntity implements Serializable {
    /**
     * Null until set, so check getOriginal() before reading its url or file.
     */
    private Original original;

    public Original getOriginal() {
        return original;
    }

    public void setOriginal(Original original) {
        this.original = original;
    }
}
