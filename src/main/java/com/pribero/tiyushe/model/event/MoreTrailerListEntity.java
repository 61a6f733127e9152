/*
 * Pairs a page of ArrangeEntity rows with its PageEntity paging data, both stored and returned
 * unchanged.
 */
package com.pribero.tiyushe.model.event;

import com.pribero.tiyushe.model.PageEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of match trailers.
 */
public class MoreTrailerListEntity implements Serializable {
    /**
     * Declared as the concrete ArrayList, so setList accepts only that type and not other List
     * kinds.
     */
    private ArrayList<ArrangeEntity> list;
    private PageEntity page;

    public ArrayList<ArrangeEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ArrangeEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
