/*
 * Describes the overlay over a video player: small and large overlay text, buttons, a play code, a
 * VIP ad and a showType flag. The flag's two named values are MASK_SHOW and MASK_PLAY. All fields
 * are plain getter and setter pairs with no checks.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;
import java.util.List;

/***
 * 视频详情页面播放遮罩数据
 *
 */

public class VideoMask implements Serializable {

    /**
     * An unset showType is 0, which equals MASK_SHOW. A freshly built VideoMask therefore reports
     * that the mask is shown until setShowType(MASK_PLAY) is called.
     */
    public static final int MASK_SHOW = 0;// 显示遮罩
    public static final int MASK_PLAY = 1;//正常播放

    private String smallContent; // 小遮罩文字内容

    private String bigContent; // 大遮罩文字内容

    private List<VideoPlayButton> button; // 按钮相关信息

    private String playCode; // id,播放id

    /**
     * Any int is accepted. Values other than 0 and 1 have no constant here.
     */
    private int showType; //显示类型，是否显示遮罩

    private VideoVipAd vipAd;// vip广告

    public VideoVipAd getVipAd() {
        return vipAd;
    }

    public void setVipAd(VideoVipAd vipAd) {
        this.vipAd = vipAd;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getBigContent() {
        return bigContent;
    }

    public void setBigContent(String bigContent) {
        this.bigContent = bigContent;
    }

    public String getSmallContent() {
        return smallContent;
    }

    public void setSmallContent(String smallContent) {
        this.smallContent = smallContent;
    }

    public List<VideoPlayButton> getButton() {
        return button;
    }

    public void setButton(List<VideoPlayButton> button) {
        this.button = button;
    }

    public String getPlayCode() {
        return playCode;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

}
