/*
 * Groups what one list response carries: ArticleEntity items, related groups, a VideoSpecial ad
 * list, a single AdShowEntity, paging data, a total and a maxscore marker. The class only stores
 * these values. It does not place the ad into the article list or check totalCount against the
 * list sizes.
 */
package com.pribero.tiyushe.model.cricle;

import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.home.AdShowEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotOrNewCricleObj implements Serializable {
    /**
     * Kept as a String and never parsed by this class.
     */
    private String maxscore;
    private PageEntity page;
    /**
     * This is an AdShowEntity object, unlike the int field of the same name in ArticleEntity,
     * which marks the item an ad goes into.
     */
    private AdShowEntity serviceAd;
    private int totalCount;
    private ArrayList<VideoSpecial> ad_list;
    private ArrayList<ArticleEntity> article_list;
    private List<GroupCricleEntity> groups;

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

    public List<GroupCricleEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupCricleEntity> groups) {
        this.groups = groups;
    }

    public ArrayList<VideoSpecial> getAd_list() {
        return ad_list;
    }

    public void setAd_list(ArrayList<VideoSpecial> ad_list) {
        this.ad_list = ad_list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public ArrayList<ArticleEntity> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(ArrayList<ArticleEntity> article_list) {
        this.article_list = article_list;
    }

    public String getMaxscore() {
        return maxscore;
    }


    public void setMaxscore(String maxscore) {
        this.maxscore = maxscore;
    }

}
