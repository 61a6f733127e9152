package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

/**
 * The teachers shown on a training school's page and their count.
 */
public class TrainSchoolTeacherData implements Serializable {
    private List<TrainTeacherEntity> data;
    /**
     * count is a String set separately from data; it is not derived from data.size().
     */
    private String count;

    public List<TrainTeacherEntity> getData() {
        return data;
    }

    public void setData(List<TrainTeacherEntity> data) {
        this.data = data;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
