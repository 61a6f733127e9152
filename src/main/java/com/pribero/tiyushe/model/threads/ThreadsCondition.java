/*
 * Groups three lists of TrainScreenTagEntity, one each for distance, sort and doway, as the filter
 * options that ThreadsListData carries in its condition field.
 */
package com.pribero.tiyushe.model.threads;

import com.pribero.tiyushe.model.train.TrainScreenTagEntity;

import java.util.List;

public class ThreadsCondition {

    /**
     * Each list stays null until its setter runs, so readers must check for null before iterating.
     */
    private List<TrainScreenTagEntity> distance;
    private List<TrainScreenTagEntity> sort;
    private List<TrainScreenTagEntity> doway;

    public List<TrainScreenTagEntity> getDistance() {
        return distance;
    }

    public void setDistance(List<TrainScreenTagEntity> distance) {
        this.distance = distance;
    }

    public List<TrainScreenTagEntity> getSort() {
        return sort;
    }

    public void setSort(List<TrainScreenTagEntity> sort) {
        this.sort = sort;
    }

    public List<TrainScreenTagEntity> getDoway() {
        return doway;
    }

    public void setDoway(List<TrainScreenTagEntity> doway) {
        this.doway = doway;
    }
}
