/*
 * Groups a list of rank types, one standalone entry and a ranking list. All three fields are set
 * and read separately, with no checks between them.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessRankData {
    private List<RankVueEntity> rank_type;

    public List<RankVueEntity> getRank_type() {
        return rank_type;
    }

    public void setRank_type(List<RankVueEntity> rank_type) {
        this.rank_type = rank_type;
    }

    /**
     * Kept apart from list, and nothing here requires it to match any entry of list. It stays null
     * until set.
     */
    private GuessRankEntity my;
    //排行
    private List<GuessRankEntity> list;

    public GuessRankEntity getMy() {
        return my;
    }

    public void setMy(GuessRankEntity my) {
        this.my = my;
    }

    public List<GuessRankEntity> getList() {
        return list;
    }

    public void setList(List<GuessRankEntity> list) {
        this.list = list;
    }
}
