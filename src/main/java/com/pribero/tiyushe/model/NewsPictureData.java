/*
 * Album data made of a list of picture entities and a base-info object, stored by reference
 * through getters and setters.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:   相册的实体对象
 */

public class NewsPictureData implements Serializable {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<NewsPictureImageEntity> photosList;

    private NewsPictureInfo baseInfo;

    public List<NewsPictureImageEntity> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(List<NewsPictureImageEntity> photosList) {
        this.photosList = photosList;
    }

    public NewsPictureInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(NewsPictureInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
