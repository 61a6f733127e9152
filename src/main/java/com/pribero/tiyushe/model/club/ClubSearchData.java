/*
 * Pairs a page of ClubEventListEntity rows with its paging data. It uses the same row type as the
 * lists in ClubEventRet, and both fields stay null until set.
 */
package com.pribero.tiyushe.model.club;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of club search results.
 */
public class ClubSearchData implements Serializable {
    private List<ClubEventListEntity> data;
    private PageEntity pages;

    public List<ClubEventListEntity> getData() {
        return data;
    }

    public void setData(List<ClubEventListEntity> data) {
        this.data = data;
    }

    public PageEntity getPages() {
        return pages;
    }

    public void setPages(PageEntity pages) {
        this.pages = pages;
    }
}
