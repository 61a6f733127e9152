/*
 * Carries one list page: an ad, the ThreadsCondition filter lists, the ThreadsEntity rows with
 * their PageEntity, and a has_join flag. The class only stores references, and getters return the
 * held objects unchanged. Any object field that was never set reads null.
 */
package com.pribero.tiyushe.model.threads;

import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.train.TrainAdEntity;

import java.util.List;

public class ThreadsListData {

    private TrainAdEntity appAd;
    private ThreadsCondition condition;
    private List<ThreadsEntity> data;
    private PageEntity page;
    /**
     * Primitive, so an unset value reads false rather than null, and false cannot be told apart
     * from never set.
     */
    private boolean has_join;

    public TrainAdEntity getAppAd() {
        return appAd;
    }

    public void setAppAd(TrainAdEntity appAd) {
        this.appAd = appAd;
    }

    public boolean isHas_join() {
        return has_join;
    }

    public void setHas_join(boolean has_join) {
        this.has_join = has_join;
    }

    public ThreadsCondition getCondition() {
        return condition;
    }

    public void setCondition(ThreadsCondition condition) {
        this.condition = condition;
    }

    public List<ThreadsEntity> getData() {
        return data;
    }

    public void setData(List<ThreadsEntity> data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
