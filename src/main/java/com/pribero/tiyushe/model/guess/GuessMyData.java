/*
 * Bundles one page of GuessMyRecordEntity records with a PageEntity and a GuessMyStatistics
 * summary. All three are stored and returned as given, and each is null until set.
 */
package com.pribero.tiyushe.model.guess;

import com.pribero.tiyushe.model.PageEntity;

import java.util.List;

public class GuessMyData {
    private List<GuessMyRecordEntity> list;
    private PageEntity page;
    /**
     * The summary holds its count, win rate and profit as strings.
     */
    private GuessMyStatistics statistics;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<GuessMyRecordEntity> getList() {
        return list;
    }

    public void setList(List<GuessMyRecordEntity> list) {
        this.list = list;
    }

    public GuessMyStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(GuessMyStatistics statistics) {
        this.statistics = statistics;
    }
}
