/*
 * Holds one player's name and a single picture string for a prediction, unlike
 * GuessChampionEntity's list of images.
 */
package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * A player shown on a prediction: name and picture.
 */
public class GuessGameAvatarEntity implements Serializable {
    private String name;
    private String indeximage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndeximage() {
        return indeximage;
    }

    public void setIndeximage(String indeximage) {
        this.indeximage = indeximage;
    }
}
