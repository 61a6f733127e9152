/*
 * Serializable holder for train filter options. Sort and range hold TrainScreenTagEntity values
 * directly, while each TrainSelect in select is itself a tag with its own data list, so select is
 * two levels deep.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

public class CondationData implements Serializable {

    //top
    private List<TrainScreenTagEntity> sort;

    //学校
    private List<TrainScreenTagEntity> range;
    private List<TrainSelect> select;

    public List<TrainScreenTagEntity> getSort() {
        return sort;
    }

    public void setSort(List<TrainScreenTagEntity> sort) {
        this.sort = sort;
    }

    public List<TrainScreenTagEntity> getRange() {
        return range;
    }

    public void setRange(List<TrainScreenTagEntity> range) {
        this.range = range;
    }

    public List<TrainSelect> getSelect() {
        return select;
    }

    public void setSelect(List<TrainSelect> select) {
        this.select = select;
    }
}
