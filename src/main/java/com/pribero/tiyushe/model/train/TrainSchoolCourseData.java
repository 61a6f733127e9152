package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

/**
 * The courses shown on a training school's page and their count.
 */
public class TrainSchoolCourseData implements Serializable {
    private List<TrainCourseEntity> data;
    /**
     * count is set apart from data and never checked against data.size(); parse it before numeric
     * use.
     */
    private String count;

    public List<TrainCourseEntity> getData() {
        return data;
    }

    public void setData(List<TrainCourseEntity> data) {
        this.data = data;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
