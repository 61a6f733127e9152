/*
 * Pairs one page of course entries with its paging info; both are stored by reference and null
 * until set, and serializing this object needs PageEntity and the list to be serializable.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of training courses.
 */
public class TrainCourseListData implements Serializable {
    private List<TrainCourseEntity> data;
    private PageEntity page;

    public List<TrainCourseEntity> getData() {
        return data;
    }

    public void setData(List<TrainCourseEntity> data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
