/*
 * Pairs one page of ThreadsOrderEntity orders with its PageEntity paging data.
 */
package com.pribero.tiyushe.model.threads;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stringing orders.
 */
public class ThreadsOrderData implements Serializable {
    /**
     * The getter and setter pass this list by reference, so callers share it with this object.
     */
    private List<ThreadsOrderEntity> data;
    private PageEntity page;

    public List<ThreadsOrderEntity> getData() {
        return data;
    }

    public void setData(List<ThreadsOrderEntity> data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
