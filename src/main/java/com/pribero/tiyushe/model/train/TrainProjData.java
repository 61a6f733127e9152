/*
 * Bundles one page of school entries with its paging info, the filter data, a return address and
 * an advert; every field is stored by reference and returned unchanged.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of training schools with the filters and an advert.
 */
public class TrainProjData implements Serializable {
    private List<TrainProjEntity> data;
    private PageEntity page;
    /**
     * Serializing this object needs each non-null referenced object, CondationData and PageEntity
     * included, to be serializable; TrainAdEntity already is.
     */
    private CondationData condition;
    private String returnUrl;
    private TrainAdEntity appAd;

    public List<TrainProjEntity> getData() {
        return data;
    }

    public void setData(List<TrainProjEntity> data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public CondationData getCondition() {
        return condition;
    }

    public void setCondition(CondationData condition) {
        this.condition = condition;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public TrainAdEntity getAppAd() {
        return appAd;
    }

    public void setAppAd(TrainAdEntity appAd) {
        this.appAd = appAd;
    }
}
