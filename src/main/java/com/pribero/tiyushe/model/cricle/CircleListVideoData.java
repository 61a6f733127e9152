/*
 * Carries one page of circle videos as a plain Serializable bean: the video list, the paging
 * object and a total count, each stored and returned as given, with no checks or copying.
 */
package com.pribero.tiyushe.model.cricle;

import com.pribero.tiyushe.model.PageEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A page of circle videos with its paging info and total count.
 */
public class CircleListVideoData implements Serializable {
    private List<CircleVideoEntity> list;
    private PageEntity page;
    /**
     * An int that stays 0 when never set, so an unset count looks the same as a real count of
     * zero.
     */
    private int totalCount;

    public List<CircleVideoEntity> getList() {
        return list;
    }

    public void setList(List<CircleVideoEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
