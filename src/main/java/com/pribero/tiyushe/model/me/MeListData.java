/*
 * Serializable container for two lists of MeListEntity, top and bottom; each getter returns the
 * stored list reference unchanged, and either list stays null until set.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;
import java.util.List;

public class MeListData implements Serializable {

    private List<MeListEntity> top;
    private List<MeListEntity> bottom;

    public List<MeListEntity> getTop() {
        return top;
    }

    public void setTop(List<MeListEntity> top) {
        this.top = top;
    }

    public List<MeListEntity> getBottom() {
        return bottom;
    }

    public void setBottom(List<MeListEntity> bottom) {
        this.bottom = bottom;
    }
}
