package com.pribero.tiyushe.model.web;

import java.io.Serializable;
import java.util.List;

/**
 * Title-bar menu sent by a web page: default title, the choices and the JS callback for a choice.
 */
public class BannerData implements Serializable {
    private String defaultBanner;
    /**
     * Held as given, and null if never set.
     */
    private List<BannerEntity> data;
    /**
     * Name of the JS callback for a choice, kept as text. Nothing in this class runs it.
     */
    private String onChoose;

    public String getDefaultBanner() {
        return defaultBanner;
    }

    public void setDefaultBanner(String defaultBanner) {
        this.defaultBanner = defaultBanner;
    }

    public List<BannerEntity> getData() {
        return data;
    }

    public void setData(List<BannerEntity> data) {
        this.data = data;
    }

    public String getOnChoose() {
        return onChoose;
    }

    public void setOnChoose(String onChoose) {
        this.onChoose = onChoose;
    }
}
