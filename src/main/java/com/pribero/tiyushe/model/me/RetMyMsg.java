/*
 * Pairs a list of MyMsgEntity items with its PageEntity. The getters return the stored references,
 * so the list a caller receives is the very one this object keeps.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's messages.
 */
public class RetMyMsg implements Serializable {
    private ArrayList<MyMsgEntity> list;
    private PageEntity page;

    public ArrayList<MyMsgEntity> getList() {
        return list;
    }

    public void setList(ArrayList<MyMsgEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
