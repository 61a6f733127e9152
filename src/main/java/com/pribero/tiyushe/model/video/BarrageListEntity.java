/*
 * Holds the detail record for one video or live match: live state, elapsed time, team rosters,
 * score, playback info, article data, ad settings and preview image size. Every field is a private
 * member with a plain getter and setter, so the object only carries data and checks nothing. Any
 * field may be null, and the two int sizes may be 0, until their setters run. Rosters, score and
 * playback info are separate serializable objects held by reference. InitBarrageEntity reaches
 * this record through its videoLiveDetail field.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;

/**
 * 视频弹幕列表 实体
 *
 */
public class BarrageListEntity implements Serializable {

    /**
     * No constants or comment here define the values of liveType. Unlike livestatus, it has no
     * matching YES/NO pair.
     */
    private String liveType;
    /**
     * Compare livestatus against these with equals. Because livestatus is a free String, null or
     * any other text matches neither constant.
     */
    public static final String YES_LIVE_STATUS = "yes";
    public static final String NO_LIVE_STATUS = "no";

    private String appLineName;
    private String livestatus;// 直播状态yes/no

    /**
     * Kept as a String, so callers must parse it before doing arithmetic. This class fixes no unit
     * or format for it.
     */
    private String current_number;// 开播时间到当前时间的时间差

    /**
     * The same name, player, is used in InitBarrageEntity for a list of LineEntity. Here it is a
     * single roster object.
     */
    private TextLivePlayerEnity player;// 文字直播，双方队员列表

    private ScoreEntity score;// 双方比分信息

    private PlayInfoEnity playInfo;// 播放相关信息

    private String infoid;// 文章id

    private String special;// 频道id

    private String match_content;// 赛事直播描述信息

    private String playnumber;// 播放次数

    private String expostor;// 作者

    private String indexImage;// 预览图片

    private String title;// 标题

    private String navName;// 导航栏标题，

    private String relatedContentUrl;// 相关新闻、直播的地址

    /**
     * Free text with no constants behind it. Readers must compare it against the literal values
     * they expect and handle null as not set.
     */
    private String adSize;// 全：未设置，宽：半屏，窄加窗。

    private String adContentUrl;// 广告详情页地址

    /**
     * Both sizes default to 0 when unset. Any ratio such as height divided by width must guard
     * against a zero width.
     */
    private int indeximage_width;// 预览图宽度
    private int indeximage_height;// 预览图高度

    public String getAppLineName() {
        return appLineName;
    }

    public void setAppLineName(String appLineName) {
        this.appLineName = appLineName;
    }

    public String getLivestatus() {
        return livestatus;
    }

    public void setLivestatus(String livestatus) {
        this.livestatus = livestatus;
    }

    public String getCurrent_number() {
        return current_number;
    }

    public void setCurrent_number(String current_number) {
        this.current_number = current_number;
    }

    public TextLivePlayerEnity getPlayer() {
        return player;
    }

    public void setPlayer(TextLivePlayerEnity player) {
        this.player = player;
    }

    public ScoreEntity getScore() {
        return score;
    }

    public void setScore(ScoreEntity score) {
        this.score = score;
    }

    public PlayInfoEnity getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoEnity playInfo) {
        this.playInfo = playInfo;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getMatch_content() {
        return match_content;
    }

    public void setMatch_content(String match_content) {
        this.match_content = match_content;
    }

    public String getPlaynumber() {
        return playnumber;
    }

    public void setPlaynumber(String playnumber) {
        this.playnumber = playnumber;
    }

    public String getExpostor() {
        return expostor;
    }

    public void setExpostor(String expostor) {
        this.expostor = expostor;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public void setIndexImage(String indexImage) {
        this.indexImage = indexImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getRelatedContentUrl() {
        return relatedContentUrl;
    }

    public void setRelatedContentUrl(String relatedContentUrl) {
        this.relatedContentUrl = relatedContentUrl;
    }

    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public String getAdContentUrl() {
        return adContentUrl;
    }

    public void setAdContentUrl(String adContentUrl) {
        this.adContentUrl = adContentUrl;
    }

    public int getIndeximage_width() {
        return indeximage_width;
    }

    public void setIndeximage_width(int indeximage_width) {
        this.indeximage_width = indeximage_width;
    }

    public int getIndeximage_height() {
        return indeximage_height;
    }

    public void setIndeximage_height(int indeximage_height) {
        this.indeximage_height = indeximage_height;
    }

}
