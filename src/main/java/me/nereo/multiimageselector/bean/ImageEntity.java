package me.nereo.multiimageselector.bean;

import java.io.Serializable;

/**
 * A local image of the picture chooser as handed to the big-picture chooser in JSON (its path).
 */
public class ImageEntity implements Serializable {
    /**
     * This is the only field, so a serialized instance carries just the path.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
