/*
 * Extends TrainScreenTagEntity with a list of child TrainScreenTagEntity tags, so one tag can
 * carry the options nested under it; the list is null until set.
 */
package com.pribero.tiyushe.model.threads;

import com.pribero.tiyushe.model.train.TrainScreenTagEntity;

import java.util.List;

public class ThreadsScreenData extends TrainScreenTagEntity {

    private List<TrainScreenTagEntity> children;

    public List<TrainScreenTagEntity> getChildren() {
        return children;
    }

    public void setChildren(List<TrainScreenTagEntity> children) {
        this.children = children;
    }
}
