/*
 * Comment-list response that carries the comment lists in CommentList, ad images, a service ad,
 * share data, report entries and a count. It extends PageEntity and also holds a separate
 * PageEntity in page, so paging data can sit in two places and callers must know which one they
 * read. Every field starts null, and the setters store the references they are given.
 */
package com.pribero.tiyushe.model;

import com.pribero.tiyushe.model.home.AdShowEntity;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:  评论列表数据
 */

public class CommentData extends PageEntity implements Serializable {

    private List<NewsPictureImageEntity> ad;

    private CommentList list;

    private PageEntity page;

    private AdShowEntity serviceAd;
    private ShareData share;
    private List<CommentReportEntity> report;

    /**
     * The count arrives as a String, so callers must parse it before doing any arithmetic with it.
     */
    private String count;

    public AdShowEntity getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(AdShowEntity serviceAd) {
        this.serviceAd = serviceAd;
    }

    public List<CommentReportEntity> getReport() {
        return report;
    }

    public void setReport(List<CommentReportEntity> report) {
        this.report = report;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public List<NewsPictureImageEntity> getAd() {
        return ad;
    }

    public void setAd(List<NewsPictureImageEntity> ad) {
        this.ad = ad;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public CommentList getList() {
        return list;
    }

    public void setList(CommentList list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

}
