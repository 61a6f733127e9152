/*
 * Feed ad entry made of a link, a file string, a link type and two lists of report entries, one
 * for clicks and one for impressions.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:  动态的广告
 */

public class YSAdEntity implements Serializable {

    private String link;
    private String thefile;
    //0显示W页面 1打开外链 2请求接口
    private int lnktyp;

    //点击事件监听
    private List<AdClickEntity> clickreport;
    //加载页面监听
    private List<AdClickEntity> impreport;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThefile() {
        return thefile;
    }

    public void setThefile(String thefile) {
        this.thefile = thefile;
    }

    /**
     * Defaults to 0 when never set, which is the first mode in the field's note, so a missing
     * value cannot be told apart from mode 0.
     */
    public int getLnktyp() {
        return lnktyp;
    }

    public void setLnktyp(int lnktyp) {
        this.lnktyp = lnktyp;
    }

    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<AdClickEntity> getClickreport() {
        return clickreport;
    }

    public void setClickreport(List<AdClickEntity> clickreport) {
        this.clickreport = clickreport;
    }

    public List<AdClickEntity> getImpreport() {
        return impreport;
    }

    public void setImpreport(List<AdClickEntity> impreport) {
        this.impreport = impreport;
    }
}
