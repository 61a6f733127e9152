/*
 * Carries how a single video plays: a mode, a flag, a code and an address. They are plain getter
 * and setter pairs with no validation, and all are null until set.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;

/**
 * 播放信息实体
 *
 */
public class PlayInfoEnity implements Serializable {

    private String playMode;// 播放方式

    /**
     * A String flag whose comment gives yes as the positive value. Null, empty or any other text
     * must be treated by callers as not yes.
     */
    private String isLetv;// 是不是乐视播放，是：yes

    private String letvCode;// id

    private String url;// 地址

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

    public String getLetvCode() {
        return letvCode;
    }

    public void setLetvCode(String letvCode) {
        this.letvCode = letvCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
