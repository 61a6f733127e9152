/*
 * Serializable pair of NewsPictureImageEntity lists, top and bottom. The getters return the stored
 * lists themselves, and either is null until its setter runs, so callers iterating them must
 * handle null.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.NewsPictureImageEntity;

import java.io.Serializable;
import java.util.List;

public class MeAdEntity implements Serializable {

    private List<NewsPictureImageEntity> top;
    private List<NewsPictureImageEntity> bottom;

    public List<NewsPictureImageEntity> getTop() {
        return top;
    }

    public void setTop(List<NewsPictureImageEntity> top) {
        this.top = top;
    }

    public List<NewsPictureImageEntity> getBottom() {
        return bottom;
    }

    public void setBottom(List<NewsPictureImageEntity> bottom) {
        this.bottom = bottom;
    }
}
