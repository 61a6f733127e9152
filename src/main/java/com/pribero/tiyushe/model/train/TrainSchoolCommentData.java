package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

/**
 * The comments shown on a training school's page and their count.
 */
public class TrainSchoolCommentData implements Serializable {
    private List<TrainCommentEntity> data;
    /**
     * count is a String set on its own. Nothing ties it to data.size(), so it may exceed the
     * comments held.
     */
    private String count;

    public List<TrainCommentEntity> getData() {
        return data;
    }

    public void setData(List<TrainCommentEntity> data) {
        this.data = data;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
