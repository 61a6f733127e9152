/*
 * Pairs one page of OrderListEntity orders with the PageEntity paging data that came with it.
 */
package com.pribero.tiyushe.model.store;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderListData implements Serializable {
    /**
     * The getter returns this same list object, so adding to it extends this page in place.
     */
    private List<OrderListEntity> order_list;
    private PageEntity page_list;

    public List<OrderListEntity> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListEntity> order_list) {
        this.order_list = order_list;
    }

    public PageEntity getPage_list() {
        return page_list;
    }

    public void setPage_list(PageEntity page_list) {
        this.page_list = page_list;
    }
}
