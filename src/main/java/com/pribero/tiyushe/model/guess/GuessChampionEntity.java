package com.pribero.tiyushe.model.guess;

import java.io.Serializable;
import java.util.List;

/**
 * A champion prediction in the prediction list: name and the images shown.
 */
public class GuessChampionEntity implements Serializable {
    private String name;
    /**
     * A list of images, unlike GuessGameAvatarEntity, where indeximage is a single string.
     */
    private List<String> indeximage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getIndeximage() {
        return indeximage;
    }

    public void setIndeximage(List<String> indeximage) {
        this.indeximage = indeximage;
    }
}
