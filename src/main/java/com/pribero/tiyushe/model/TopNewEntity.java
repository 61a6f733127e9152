/*
 * Top-of-feed response that gathers the news list, its paging data, slide images, a service ad,
 * live entries, nearby local entries, search-word data and a total count in one object. havingid
 * marks where the next page starts, so a follow-up request depends on reading it from the previous
 * response. Every reference field is null when the response left it out, and the primitives fall
 * back to false and 0, so callers must check each section before using it.
 */
package com.pribero.tiyushe.model;

import com.pribero.tiyushe.model.home.AdShowEntity;
import com.pribero.tiyushe.model.home.SearchInfoEntity;
import com.pribero.tiyushe.model.localservices.LocalEntity;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:   顶部数据
 */

public class TopNewEntity implements Serializable {

    /**
     * 下一页面的数据标记
     */
    private String havingid;

    /**
     * 动态页面
     */
    private ArrayList<News> newsList;

    /**
     * 动态页面的分页
     */
    private PageEntity page;

    /**
     * 动态头部广告
     */
    private ArrayList<VideoSpecial> slideImage;
    /**
     * 广告
     */
    private AdShowEntity serviceAd;

    /**
     * 直播
     */
    private ArrayList<BarrageListEntity> videoliveInfo;
    /**
     * 是否是萌搭广告
     */
    private boolean mengdaAd;

    /**
     * 周边
     */
    private List<LocalEntity> around;

    /**
     * 搜索词的数据
     */
    private SearchInfoEntity searchInfo;

    /**
     * Defaults to 0 if never set, and callers cannot tell that apart from an empty result.
     */
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public AdShowEntity getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(AdShowEntity serviceAd) {
        this.serviceAd = serviceAd;
    }

    public boolean isMengdaAd() {
        return mengdaAd;
    }

    public void setMengdaAd(boolean mengdaAd) {
        this.mengdaAd = mengdaAd;
    }

    public List<LocalEntity> getAround() {
        return around;
    }

    public void setAround(List<LocalEntity> around) {
        this.around = around;
    }

    public String getHavingid() {
        return havingid;
    }

    public void setHavingid(String havingid) {
        this.havingid = havingid;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<News> newsList) {
        this.newsList = newsList;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public ArrayList<VideoSpecial> getSlideImage() {
        return slideImage;
    }

    public void setSlideImage(ArrayList<VideoSpecial> slideImage) {
        this.slideImage = slideImage;
    }

    /**
     * The live list is an ArrayList like newsList and slideImage, while around is a plain List, so
     * the setters differ in the argument type they accept.
     */
    public ArrayList<BarrageListEntity> getVideoliveInfo() {
        return videoliveInfo;
    }

    public void setVideoliveInfo(ArrayList<BarrageListEntity> videoliveInfo) {
        this.videoliveInfo = videoliveInfo;
    }

    public SearchInfoEntity getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(SearchInfoEntity searchInfo) {
        this.searchInfo = searchInfo;
    }

}
