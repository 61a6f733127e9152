/*
 * Pairs one page of teacher entries with its paging info; both fields are kept by reference and
 * are null until set, and the getters hand back the same objects.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of training teachers.
 */
public class TrainTeacherListData implements Serializable {
    private List<TrainTeacherEntity> data;
    private PageEntity page;

    public List<TrainTeacherEntity> getData() {
        return data;
    }

    public void setData(List<TrainTeacherEntity> data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
