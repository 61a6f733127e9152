/*
 * Describes one playback line: how it plays, where it points, how it is shared and what prompt to
 * show. It also holds string constants that name line kinds and play modes. Instance fields are
 * plain getter and setter pairs. The LIVE_* constants are final. OUTER_TYPE, INNER_TYPE and
 * APP_TYPE are mutable statics with static setters, so a change made through one setter is seen by
 * every caller in the process.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;

/**
 * 线路实体
 *
 */
public class LineEntity implements Serializable {


    /**
     * A primitive int that defaults to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int id;

    private String playMode;// 播放模式

    /**
     * A String, not a boolean. Its comment gives yes as the positive value, so null or any other
     * text must be read as not yes.
     */
    private String isLetv;// 是不是乐视播放，是：yes

    private String playername;// 加载对象

    private String url;// 地址

    /**
     * Free text that is never checked. Any string, null included, is stored as given.
     */
    private String openType;// 三种线路类型

    private String shareUrl;// 分享地址

    private String zbTvId;// tv线路使用的statId赛事直播Id

    private String playCode;// id

    private String popTitle; // 提示框标题

    private String popMsg; // 提示框提示语


    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public String getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(String popMsg) {
        this.popMsg = popMsg;
    }

    public static String getOuterType() {
        return OUTER_TYPE;
    }

    /**
     * Assigns a process-wide static. Every later getOuterType call and every direct read of
     * OUTER_TYPE sees the new value, including reads from other instances.
     */
    public static void setOuterType(String outerType) {
        OUTER_TYPE = outerType;
    }

    public static String getInnerType() {
        return INNER_TYPE;
    }

    public static void setInnerType(String innerType) {
        INNER_TYPE = innerType;
    }

    public static String getAppType() {
        return APP_TYPE;
    }

    public static void setAppType(String appType) {
        APP_TYPE = appType;
    }

    public String getZbTvId() {
        return zbTvId;
    }

    public void setZbTvId(String zbTvId) {
        this.zbTvId = zbTvId;
    }

    public String getPlayCode() {
        return playCode;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public String getIsLetv() {
        return isLetv;
    }

    public void setIsLetv(String isLetv) {
        this.isLetv = isLetv;
    }

    public String getPlayername() {
        return playername;
    }

    public void setPlayername(String playername) {
        this.playername = playername;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public static final String LIVE_TEXT = "word";// 文字直播线路
    public static final String LIVE_WEB_INNER = "innerWeb";// 内置webView
    public static final String LIVE_WEB_OUTER = "outerWeb";// 外置webView
    /**
     * These three are not final, unlike the LIVE_* constants above. They can be reassigned
     * directly or through the static setters.
     */
    public static String OUTER_TYPE = "outer";// 外链播放模式
    public static String INNER_TYPE = "inner";// 内嵌播放模式
    public static String APP_TYPE = "app";// app播放模式

    /**
     * Returns a final constant. The LIVE_* values have no setters.
     */
    public static String getLiveText() {
        return LIVE_TEXT;
    }

    public static String getLiveWebInner() {
        return LIVE_WEB_INNER;
    }

    public static String getLiveWebOuter() {
        return LIVE_WEB_OUTER;
    }

}
