/*
 * Pairs one page of order entries with its paging info, both held by reference and returned
 * unchanged, and both null until their setters run.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of training orders.
 */
public class TrainOrderData implements Serializable {
    private List<TrainOrderEntity> data;
    private PageEntity page;

    public List<TrainOrderEntity> getData() {
        return data;
    }

    public void setData(List<TrainOrderEntity> data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
