/*
 * Carries one page of CollectCricleEntity articles together with the PageEntity that describes
 * that page. Both are plain fields with get and set, and both stay null until set.
 */
package com.pribero.tiyushe.model.cricle;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

public class CollectCricleData implements Serializable {
    private List<CollectCricleEntity> articles;
    private PageEntity page;

    public List<CollectCricleEntity> getArticles() {
        return articles;
    }

    public void setArticles(List<CollectCricleEntity> articles) {
        this.articles = articles;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
