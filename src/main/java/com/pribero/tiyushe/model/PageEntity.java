/*
 * Carries paging state as three ints and a next marker string, all set from outside and returned
 * unchanged.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Paging information of a list: current page, page count, total and next-page marker ("#" when none).
 */
public class PageEntity implements Serializable {
    private int curpage;
    private int pagetotal;
    private int total;
    /**
     * When never set, next is null rather than "#", so a check that looks only for "#" does not
     * catch it.
     */
    private String next;

    public int getCurpage() {
        return curpage;
    }

    public void setCurpage(int curpage) {
        this.curpage = curpage;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
