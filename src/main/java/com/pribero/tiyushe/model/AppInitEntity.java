/*
 * Serializable holder for the startup configuration: four server address strings and an NTP
 * timestamp, each set and read through a plain getter and setter pair with no checks.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

public class AppInitEntity implements Serializable {

    /**
     * 体育社的服务器
     */
    private String tiyushe_appserver;
    /**
     * 爱羽客的服务器
     */
    private String aiyuke_appserver;
    /**
     * 热卖商城
     */
    private String mall_appserver;
    /**
     * 广告
     */
    private String ad_appserver;
    /**
     * ntp服务器时间戳
     */
    private long ntp_timestamp;

    /**
     * Returns 0 when no timestamp was ever set, since a long field defaults to zero, and callers
     * cannot tell that apart from a real zero.
     */
    public long getNtp_timestamp() {
        return ntp_timestamp;
    }

    public void setNtp_timestamp(long ntp_timestamp) {
        this.ntp_timestamp = ntp_timestamp;
    }

    /**
     * The server strings stay null until set, and nothing here checks their format.
     */
    public String getTiyushe_appserver() {
        return tiyushe_appserver;
    }

    public void setTiyushe_appserver(String tiyushe_appserver) {
        this.tiyushe_appserver = tiyushe_appserver;
    }

    public String getAiyuke_appserver() {
        return aiyuke_appserver;
    }

    public void setAiyuke_appserver(String aiyuke_appserver) {
        this.aiyuke_appserver = aiyuke_appserver;
    }

    public String getMall_appserver() {
        return mall_appserver;
    }

    public void setMall_appserver(String mall_appserver) {
        this.mall_appserver = mall_appserver;
    }

    public String getAd_appserver() {
        return ad_appserver;
    }

    public void setAd_appserver(String ad_appserver) {
        this.ad_appserver = ad_appserver;
    }
}
