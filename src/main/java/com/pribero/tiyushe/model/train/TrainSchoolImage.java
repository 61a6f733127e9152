/*
 * Pairs a list of photos with an int count; the count is set on its own and not derived from the
 * list size, so a count of 12 with 3 photos set is accepted.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PhotoPicture;

import java.io.Serializable;
import java.util.List;

/**
 * The photos shown on a training school's page and their count.
 */
public class TrainSchoolImage implements Serializable {
    private List<PhotoPicture> data;
    private int count;

    public List<PhotoPicture> getData() {
        return data;
    }

    public void setData(List<PhotoPicture> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
