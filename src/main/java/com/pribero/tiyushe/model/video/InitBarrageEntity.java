/*
 * Bundles the data for the video barrage page. It inherits the comment list and both counters from
 * InitBarrageObjEntity and adds the current line, bottom images, the detail record, share data and
 * the available playback lines. Nothing keeps currentPlayLine consistent with the player list. The
 * lists are stored and returned by reference, so changing a returned list changes this object.
 */
package com.pribero.tiyushe.model.video;

import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.model.ShareData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 视频弹幕页面数据对象实体
 *
 */
public class InitBarrageEntity extends InitBarrageObjEntity implements
        Serializable {

    /**
     * Defaults to 0 when never set. No bounds check ties it to the size of player, so any caller
     * that treats it as a position must check the range itself.
     */
    private int currentPlayLine;

    private ArrayList<NewsPictureImageEntity> ad;

    private BarrageListEntity videoLiveDetail;

    private ShareData share;

    /**
     * Here player is a list of LineEntity. BarrageListEntity.player is a single
     * TextLivePlayerEnity, a different type.
     */
    private ArrayList<LineEntity> player;

    /**
     * 获得当前播放的线路
     *
     * @return
     */
    public int getCurrentPlayLine() {
        return currentPlayLine;
    }

    /**
     * 设置当前播放的线路
     *
     * @param currentPlayLine
     */
    public void setCurrentPlayLine(int currentPlayLine) {
        this.currentPlayLine = currentPlayLine;
    }

    /**
     * 获取资讯页面底部图片
     *
     * @return
     */
    public ArrayList<NewsPictureImageEntity> getAd() {
        return ad;
    }

    /**
     * 设置资讯页面底部图片
     *
     * @param ad
     */
    public void setAd(ArrayList<NewsPictureImageEntity> ad) {
        this.ad = ad;
    }

    /**
     * 获取视频重要详情对象
     *
     * @return
     */
    public BarrageListEntity getVideoLiveDetail() {
        return videoLiveDetail;
    }

    /**
     * 设置视频重要详情对象
     *
     * @param videoLiveDetail
     */
    public void setVideoLiveDetail(BarrageListEntity videoLiveDetail) {
        this.videoLiveDetail = videoLiveDetail;
    }

    /**
     * 获取分享信息
     *
     * @return
     */
    public ShareData getShare() {
        return share;
    }

    /**
     * 设置分享信息
     *
     * @param share
     */
    public void setShare(ShareData share) {
        this.share = share;
    }

    /**
     * 获取线路集合
     *
     * @return
     */
    public ArrayList<LineEntity> getPlayer() {
        return player;
    }

    /**
     * 设置线路集合
     *
     * @param player
     */
    public void setPlayer(ArrayList<LineEntity> player) {
        this.player = player;
    }

}
