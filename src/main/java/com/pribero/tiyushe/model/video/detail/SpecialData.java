/*
 * Pairs a list of this package's VideoSpecial items with a position into that list, plus a url and
 * a total that is kept as text.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;
import java.util.List;

/**
 * The special (series) a video belongs to: its videos, the selected index, url and total count.
 */
public class SpecialData implements Serializable {
    private List<VideoSpecial> list;
    /**
     * Defaults to 0 and is never checked against the list size, so a reader must bound it before
     * indexing into list.
     */
    private int selectIndex;
    private String url;
    private String total;

    public List<VideoSpecial> getList() {
        return list;
    }

    public void setList(List<VideoSpecial> list) {
        this.list = list;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
