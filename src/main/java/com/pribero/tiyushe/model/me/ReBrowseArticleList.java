/*
 * Pairs one page of BrowseArticleEntity items with its PageEntity. The getters return the stored
 * list and page objects themselves, so changes to the returned list alter this object's contents.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the article browsing history.
 */
public class ReBrowseArticleList implements Serializable {
    private ArrayList<BrowseArticleEntity> list;
    private PageEntity page;

    public ArrayList<BrowseArticleEntity> getList() {
        return list;
    }

    public void setList(ArrayList<BrowseArticleEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
