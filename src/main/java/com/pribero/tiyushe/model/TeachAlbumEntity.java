/*
 * Teaching album detail made of base info, a list of News videos and a paging object, all plain
 * references set and returned as given.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Desc:  教学详情
 */

public class TeachAlbumEntity implements Serializable {

    private AlbumBaseInfo baseInfo;
    /**
     * Declared as ArrayList rather than List, so the setter needs an argument of that concrete
     * type.
     */
    private ArrayList<News> videoList;
    private PageEntity page;

    public AlbumBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(AlbumBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public ArrayList<News> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<News> videoList) {
        this.videoList = videoList;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
