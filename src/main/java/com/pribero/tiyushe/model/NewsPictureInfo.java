/*
 * Collects the metadata shown alongside a picture news set: a comment count kept as text, the
 * content table, share data, a favourite id, and a list of ad images that reuse
 * NewsPictureImageEntity.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * Information of a picture news item: comment count, table, share data, favourite id and ads.
 */
public class NewsPictureInfo implements Serializable {
    private String commentscount;
    private String table;
    /**
     * share and ad are nested objects that stay null until their setters run, so readers must
     * check them before use.
     */
    private ShareData share;
    private String favorites;
    private List<NewsPictureImageEntity> ad;

    public String getCommentscount() {
        return commentscount;
    }

    public void setCommentscount(String commentscount) {
        this.commentscount = commentscount;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public List<NewsPictureImageEntity> getAd() {
        return ad;
    }

    public void setAd(List<NewsPictureImageEntity> ad) {
        this.ad = ad;
    }
}
