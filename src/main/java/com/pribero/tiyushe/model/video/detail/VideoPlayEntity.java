/*
 * Describes one playback entry on the video detail page: site name, overlay mask, play info, line
 * label and download settings. It is the element type of VideoData.play, and its mask field holds
 * that entry's VideoMask overlay state.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/***
 * 视频基础数据
 */

public class VideoPlayEntity implements Serializable {

    private String siteName; // 网站名称

    private VideoMask mask;// 播放幕布数据

    private VideoPlayInfo playInfo;// 播放相关信息

    /**
     * A plain String label. Unlike the barrage page, which describes lines with LineEntity
     * objects, it carries no structure.
     */
    private String line;//线路

    private String downloadMsg;//下载msg

    /**
     * A primitive boolean that defaults to false when unset. Its getter follows the boolean naming
     * form, isDownloadType.
     */
    private boolean downloadType;//下载类型

    public VideoPlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(VideoPlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public VideoMask getMask() {
        return mask;
    }

    public void setMask(VideoMask mask) {
        this.mask = mask;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getDownloadMsg() {
        return downloadMsg;
    }

    public void setDownloadMsg(String downloadMsg) {
        this.downloadMsg = downloadMsg;
    }

    public boolean isDownloadType() {
        return downloadType;
    }

    public void setDownloadType(boolean downloadType) {
        this.downloadType = downloadType;
    }
}
