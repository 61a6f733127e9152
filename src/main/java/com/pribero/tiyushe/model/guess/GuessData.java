/*
 * Pairs a page of GuessGameEntity items with its PageEntity paging data, both stored and returned
 * unchanged.
 */
package com.pribero.tiyushe.model.guess;

import com.pribero.tiyushe.model.PageEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A page of prediction games.
 */
public class GuessData implements Serializable {
    private PageEntity page;
    /**
     * Null until setList is called; the getter returns the same list, not a copy.
     */
    private List<GuessGameEntity> list;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<GuessGameEntity> getList() {
        return list;
    }

    public void setList(List<GuessGameEntity> list) {
        this.list = list;
    }
}
