/*
 * A tag that is also a group: it inherits the TrainScreenTagEntity fields and adds a data list of
 * tags nested under it, and CondationData uses it for its select list.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

public class TrainSelect extends TrainScreenTagEntity implements Serializable {

    private List<TrainScreenTagEntity> data;

    public List<TrainScreenTagEntity> getData() {
        return data;
    }

    public void setData(List<TrainScreenTagEntity> data) {
        this.data = data;
    }
}
