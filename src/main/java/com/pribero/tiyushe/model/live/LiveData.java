/*
 * Mutable holder for one live broadcast's details: ids, title, type codes, hit count, left and
 * right side fields, ad strings, and nested menu, line, player and ad objects. Every member is a
 * private field with a plain getter and setter, so the class keeps no invariants and does no
 * checks. Whatever a setter receives, including null, is exactly what the matching getter later
 * returns. The menu entries in appMenu carry their own liveId and problemId beside the ones stored
 * here, and nothing keeps the two in step.
 */
package com.pribero.tiyushe.model.live;

import java.util.List;

public class LiveData {
    private String circleAdImg;
    private String circleAdUrl;

    /**
     * leftPlayerData and rightPlayerData are plain strings, separate from the structured player
     * field below; this class never parses or fills them from it.
     */
    private String leftPlayerData;
    private String rightPlayerData;

    private boolean isVip; //是否是赛事vip
    /**
     * matchType and liveType below are int codes stored as given; no constants in this class name
     * their values, and an unset one reads 0.
     */
    private int matchType;
    private int problemId;
    private int leftTeamId;
    private int rightTeamId;

    /**
     * Like every int field here, firstLine stays 0 until set, so an unset value and an explicit 0
     * cannot be told apart.
     */
    private int firstLine;
    private String liveId;
    private String title;
    private int liveType;
    private int hits; //人气
    /**
     * The getters return these list references directly, so changes made through a returned list
     * show up in this object; both stay null until set.
     */
    private List<LiveTableEntity> appMenu;
    private List<LiveLineEntity> line;
    private LivePlayerData player;
    private LiveAdEntity ad;

    public String getCircleAdImg() {
        return circleAdImg;
    }

    public void setCircleAdImg(String circleAdImg) {
        this.circleAdImg = circleAdImg;
    }

    public String getCircleAdUrl() {
        return circleAdUrl;
    }

    public void setCircleAdUrl(String circleAdUrl) {
        this.circleAdUrl = circleAdUrl;
    }

    public String getLeftPlayerData() {
        return leftPlayerData;
    }

    public void setLeftPlayerData(String leftPlayerData) {
        this.leftPlayerData = leftPlayerData;
    }

    public String getRightPlayerData() {
        return rightPlayerData;
    }

    public void setRightPlayerData(String rightPlayerData) {
        this.rightPlayerData = rightPlayerData;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * The setter is named setIsVip while the getter is isVip(); both read and write the same
     * field.
     */
    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getProblemId() {
        return problemId;
    }

    public int getLeftTeamId() {
        return leftTeamId;
    }

    public void setLeftTeamId(int leftTeamId) {
        this.leftTeamId = leftTeamId;
    }

    public int getRightTeamId() {
        return rightTeamId;
    }

    public void setRightTeamId(int rightTeamId) {
        this.rightTeamId = rightTeamId;
    }

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }

    public LiveAdEntity getAd() {
        return ad;
    }

    public void setAd(LiveAdEntity ad) {
        this.ad = ad;
    }

    public int getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(int firstLine) {
        this.firstLine = firstLine;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public List<LiveTableEntity> getAppMenu() {
        return appMenu;
    }

    public void setAppMenu(List<LiveTableEntity> appMenu) {
        this.appMenu = appMenu;
    }

    public List<LiveLineEntity> getLine() {
        return line;
    }

    public void setLine(List<LiveLineEntity> line) {
        this.line = line;
    }

    public LivePlayerData getPlayer() {
        return player;
    }

    public void setPlayer(LivePlayerData player) {
        this.player = player;
    }
}
