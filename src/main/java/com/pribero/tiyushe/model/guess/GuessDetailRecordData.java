/*
 * Pairs a page of GuessDetailRecordEntity bets with its PageEntity paging data, both stored and
 * returned unchanged.
 */
package com.pribero.tiyushe.model.guess;

import com.pribero.tiyushe.model.PageEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A page of bets on one prediction.
 */
public class GuessDetailRecordData implements Serializable {
    private PageEntity page;
    /**
     * Null until set; callers receive the stored list itself, so edits to it show up here too.
     */
    private List<GuessDetailRecordEntity> list;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<GuessDetailRecordEntity> getList() {
        return list;
    }

    public void setList(List<GuessDetailRecordEntity> list) {
        this.list = list;
    }
}
