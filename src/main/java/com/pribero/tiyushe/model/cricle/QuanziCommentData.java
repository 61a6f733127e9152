/*
 * Holds one page of CommentEntity items with its PageEntity, a list of CommentReportEntity records
 * and one AdShowEntity. Each getter returns the stored object itself, not a copy. This class does
 * not implement Serializable.
 */
package com.pribero.tiyushe.model.cricle;

import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.home.AdShowEntity;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;

import java.util.List;

public class QuanziCommentData {
    private PageEntity page;
    private List<CommentEntity> list;
    private List<CommentReportEntity> report; //   楼层举报
    private AdShowEntity serviceAd; //   楼层广告

    /**
     * Returns null until setList() is called.
     */
    public List<CommentEntity> getList() {
        return list;
    }

    public AdShowEntity getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(AdShowEntity serviceAd) {
        this.serviceAd = serviceAd;
    }

    public void setList(List<CommentEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<CommentReportEntity> getReport() {
        return report;
    }

    public void setReport(List<CommentReportEntity> report) {
        this.report = report;
    }
}
