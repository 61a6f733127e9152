/*
 * Wraps a PageEntity and a List of MyClubEventEntity. Unlike the sibling wrappers it declares List
 * rather than ArrayList, so any List implementation can be set, and that same object is returned.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's club activities.
 */
public class RetMyClubEvent implements Serializable {
    private PageEntity page;
    private List<MyClubEventEntity> list;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<MyClubEventEntity> getList() {
        return list;
    }

    public void setList(List<MyClubEventEntity> list) {
        this.list = list;
    }
}
