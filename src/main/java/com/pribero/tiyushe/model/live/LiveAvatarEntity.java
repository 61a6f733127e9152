package com.pribero.tiyushe.model.live;

import java.io.Serializable;

/**
 * A player shown in a live room: name and picture.
 */
public class LiveAvatarEntity implements Serializable {
    /**
     * Used for players on both sides of a live match, so it must stay Serializable along with the
     * classes that hold it.
     */
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
