/*
 * Wraps one page of history entries with page and count ints, both 0 until set. count is stored
 * apart from data, so nothing here makes it equal data.size(), and a caller paging by count cannot
 * rely on the two matching.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a member's club balance history.
 */
public class ClubUserPayOrderData implements Serializable {
    private List<ClubUserPayOrder> data;
    private int page;
    private int count;

    public List<ClubUserPayOrder> getData() {
        return data;
    }

    public void setData(List<ClubUserPayOrder> data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
