/*
 * Holds a video detail page's share settings: the callback address, share wording in a ShareData,
 * the total share count and the channel names. The fields are plain pairs with no validation, and
 * the object fields are null until set.
 */
package com.pribero.tiyushe.model.video.detail;

import com.pribero.tiyushe.model.ShareData;

import java.io.Serializable;
import java.util.List;

/***
 * 视频详情页分享信息实体
 */
public class ShareInfo implements Serializable {

    private String callbackUrl; // url：分享成功后回调地址

    private ShareData app; // 分享语等信息

    /**
     * Set independently of list. total is the share count, not the number of channels, and it
     * defaults to 0 when unset.
     */
    private int total; // 总分享数

    /**
     * Declared as List, so any List implementation can be stored. getList returns that same
     * instance.
     */
    private List<String> list; // 分享渠道名称

    /**
     * 获取分享成功后回调地址
     *
     * @return
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * 设置分享成功后回调地址
     *
     * @param callbackUrl
     */
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /**
     * 获取总分享数
     *
     * @return
     */
    public int getTotal() {
        return total;
    }

    /**
     * 设置总分享数
     *
     * @param total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 获取分享语等信息
     *
     * @return
     */
    public ShareData getApp() {
        return app;
    }

    /**
     * 设置分享语等信息
     *
     * @param app
     */
    public void setApp(ShareData app) {
        this.app = app;
    }

    /**
     * 获取分享渠道名称
     *
     * @return
     */
    public List<String> getList() {
        return list;
    }

    /**
     * 设置分享渠道名称
     *
     * @param list
     */
    public void setList(List<String> list) {
        this.list = list;
    }

}
