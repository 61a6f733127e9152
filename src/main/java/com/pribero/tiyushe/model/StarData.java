/*
 * Influence ranking data made of a version string, a player ranking object and a list of star
 * entries, each read and written with no checks.
 */
package com.pribero.tiyushe.model;

import com.pribero.tiyushe.model.home.RankData;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:   影响力榜单
 */

public class StarData implements Serializable {

    /**
     * Kept as a String, so comparing two versions works on the text unless a caller parses it
     * first.
     */
    private String version;
    private RankData playerRanking;

    private List<StarEntity> list;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<StarEntity> getList() {
        return list;
    }

    public void setList(List<StarEntity> list) {
        this.list = list;
    }

    public RankData getPlayerRanking() {
        return playerRanking;
    }

    public void setPlayerRanking(RankData playerRanking) {
        this.playerRanking = playerRanking;
    }
}
