/*
 * Pairs a List of ConsultEntity with a PageEntity, named data and pages rather than list and page.
 * Both are stored and returned by reference and read null until set.
 */
package com.pribero.tiyushe.model.store;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of questions and answers about a goods item.
 */
public class ConsultData implements Serializable {
    private List<ConsultEntity> data;
    private PageEntity pages;

    public List<ConsultEntity> getData() {
        return data;
    }

    public void setData(List<ConsultEntity> data) {
        this.data = data;
    }

    public PageEntity getPages() {
        return pages;
    }

    public void setPages(PageEntity pages) {
        this.pages = pages;
    }
}
