/*
 * Row model for a multi-type list adapter. Through MultiItemEntity the
 * BaseRecyclerViewAdapterHelper adapter reads getItemType to choose a row layout, and the
 * constants 0 to 8 name the types. Each row has three payload slots: a News, a live entity and a
 * list of banners. Nothing here ties a slot to a type, so whoever builds a row must fill the slots
 * its type needs.
 */
package com.pribero.tiyushe.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;

import java.util.List;

/**
 * Desc:  动态项适配器DEMO
 */

public class NewsMultipleEntity implements MultiItemEntity {

    /**
     * 长图
     */
    public static final int LONG_IMAGE = 0;
    /**
     * 动态
     */
    public static final int NEWS_TYPE = 1;
    /**
     * 三张图
     */
    public static final int THREE_IMAGE_TYPE = 2;
    /**
     * 多图
     */
    public static final int MULTI_GRAPH = 3;
    /**
     * 多圆图
     */
    public static final int MULTI_ROUND_GRAPH = 4;
    /**
     * 赛事直播
     */
    public static final int LIVE_EVENT = 5;
    /**
     * 频道直播
     */
    public static final int LIVE_OTHER = 6;
    /**
     * 广告
     */
    public static final int BANNER = 7;
    /**
     * 赛事专题
     */
    public static final int EVENT_SPECIAL = 8;

    /**
     * 绑定真实的数据Type
     */
    private int itemType;

    /**
     * Without a setItemType call the field stays 0, which equals LONG_IMAGE, so any code that
     * compares against these constants treats an unset row as a long image.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private News news;
    private BarrageListEntity liveEntity;
    private List<VideoSpecial> banners;

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public BarrageListEntity getLiveEntity() {
        return liveEntity;
    }

    public void setLiveEntity(BarrageListEntity liveEntity) {
        this.liveEntity = liveEntity;
    }

    public List<VideoSpecial> getBanners() {
        return banners;
    }

    public void setBanners(List<VideoSpecial> banners) {
        this.banners = banners;
    }
}
