/*
 * Aggregates the data for a video detail page: reward, base info, playback entries, share, special
 * area, ad, about section, popup and a business-layer ad. Each part is a separate object held by
 * reference with its own getter and setter. Any part may be null if it was never set. Playback is
 * a list of VideoPlayEntity, and each entry carries its own VideoMask, so overlay state lives on
 * each playback entry rather than here.
 */
package com.pribero.tiyushe.model.video.detail;

import com.pribero.tiyushe.model.home.AdShowEntity;
import com.pribero.tiyushe.model.home.LoginAfterPopEntity;

import java.io.Serializable;
import java.util.List;

/***
 * 视频详情页data
 */

public class VideoData implements Serializable {

    private VideoReward reward; // 赞赏
    private VideoInfo baseInfo; // 基础数据
    /**
     * Kept in the order the setter received it. This class neither sorts, filters nor removes
     * duplicate entries.
     */
    private List<VideoPlayEntity> play; // 播放数据
    private ShareInfo share; // 分享数据
    private SpecialData special; // 专区数据
    /**
     * ad is a VideoAdEntity and serviceAd is an AdShowEntity. The two are set separately and
     * neither one replaces the other here.
     */
    private VideoAdEntity ad; // 广告
    private VideoAboutData about; // 关于
    private LoginAfterPopEntity popup; // 弹出

    //业务层广告
    private AdShowEntity serviceAd; //业务层广告,如有值，直接展示

    public AdShowEntity getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(AdShowEntity serviceAd) {
        this.serviceAd = serviceAd;
    }

    public LoginAfterPopEntity getPopup() {
        return popup;
    }

    public void setPopup(LoginAfterPopEntity popup) {
        this.popup = popup;
    }

    public VideoReward getReward() {
        return reward;
    }

    public void setReward(VideoReward reward) {
        this.reward = reward;
    }

    public List<VideoPlayEntity> getPlay() {
        return play;
    }

    public void setPlay(List<VideoPlayEntity> play) {
        this.play = play;
    }

    public VideoInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(VideoInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public SpecialData getSpecial() {
        return special;
    }

    public void setSpecial(SpecialData special) {
        this.special = special;
    }

    public VideoAdEntity getAd() {
        return ad;
    }

    public void setAd(VideoAdEntity ad) {
        this.ad = ad;
    }

    public VideoAboutData getAbout() {
        return about;
    }

    public void setAbout(VideoAboutData about) {
        this.about = about;
    }

}
