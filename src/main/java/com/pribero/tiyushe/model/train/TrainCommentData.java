/*
 * Pairs a list of comment entries with the paging info for that page; setters store the given
 * references and getters return them unchanged.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of training comments.
 */
public class TrainCommentData implements Serializable {
    /**
     * The list is kept by reference, so edits made through the getter change this object's
     * contents.
     */
    private List<TrainCommentEntity> data;
    private PageEntity page;

    public List<TrainCommentEntity> getData() {
        return data;
    }

    public void setData(List<TrainCommentEntity> data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
