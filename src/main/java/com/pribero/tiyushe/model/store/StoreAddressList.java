/*
 * Pairs one page of AreaObjEntity addresses with its PageEntity paging data.
 */
package com.pribero.tiyushe.model.store;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's shipping addresses.
 */
public class StoreAddressList implements Serializable {
    /**
     * Returned by reference, so the caller and this object share one list.
     */
    private List<AreaObjEntity> data;
    private PageEntity pages;

    public List<AreaObjEntity> getData() {
        return data;
    }

    public void setData(List<AreaObjEntity> data) {
        this.data = data;
    }

    public PageEntity getPages() {
        return pages;
    }

    public void setPages(PageEntity pages) {
        this.pages = pages;
    }
}
