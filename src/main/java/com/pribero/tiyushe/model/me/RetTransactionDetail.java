/*
 * Wraps an ArrayList of TransactionDetailEntity items and a PageEntity, each with a plain getter
 * and setter. No check ties the list to the page, and both are null until set.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's transactions.
 */
public class RetTransactionDetail implements Serializable {
    private ArrayList<TransactionDetailEntity> list;
    private PageEntity page;

    public ArrayList<TransactionDetailEntity> getList() {
        return list;
    }

    public void setList(ArrayList<TransactionDetailEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
