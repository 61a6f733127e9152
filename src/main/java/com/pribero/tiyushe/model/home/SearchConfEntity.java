/*
 * A Serializable holder for search settings: three strings and a list of keywords. It has plain
 * accessors only.
 */
package com.pribero.tiyushe.model.home;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchConfEntity implements Serializable {
    private String search_background_content;//搜索栏背景图片地址
    private String search_icon_url;//首页搜索图标跳转地址
    private String search_icon_image;//首页搜索图标
    /**
     * Typed as ArrayList rather than List, so setSearch_keywords accepts only an ArrayList or a
     * subclass. A general List from callers needs wrapping first. The field is null until set.
     */
    private ArrayList<String> search_keywords;

    public String getSearch_background_content() {
        return search_background_content;
    }

    public void setSearch_background_content(String search_background_content) {
        this.search_background_content = search_background_content;
    }

    public String getSearch_icon_url() {
        return search_icon_url;
    }

    public void setSearch_icon_url(String search_icon_url) {
        this.search_icon_url = search_icon_url;
    }

    public String getSearch_icon_image() {
        return search_icon_image;
    }

    public void setSearch_icon_image(String search_icon_image) {
        this.search_icon_image = search_icon_image;
    }

    public ArrayList<String> getSearch_keywords() {
        return search_keywords;
    }

    public void setSearch_keywords(ArrayList<String> search_keywords) {
        this.search_keywords = search_keywords;
    }
}
