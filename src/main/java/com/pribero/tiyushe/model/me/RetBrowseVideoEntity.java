/*
 * Pairs a list of BrowseVideoEntity items with a PageEntity. The list getter returns the stored
 * ArrayList itself, so adding to it changes this object, and it is null until setList runs.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the video browsing history.
 */
public class RetBrowseVideoEntity implements Serializable {
    private ArrayList<BrowseVideoEntity> list;
    private PageEntity page;

    public ArrayList<BrowseVideoEntity> getList() {
        return list;
    }

    public void setList(ArrayList<BrowseVideoEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
