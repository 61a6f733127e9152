/*
 * Serializable holder of three strings, each stored and returned unchanged through plain
 * accessors, with no checks on content.
 */
package com.pribero.tiyushe.model.web;

import java.io.Serializable;

public class ChooseEntity implements Serializable {
    /**
     * 创建场地页面
     */
    private String arenaCreateUrl;
    /**
     * onChoose and onCancel are held as plain strings; this class never calls or interprets them.
     */
    private String onChoose;
    private String onCancel;

    public String getArenaCreateUrl() {
        return arenaCreateUrl;
    }

    public void setArenaCreateUrl(String arenaCreateUrl) {
        this.arenaCreateUrl = arenaCreateUrl;
    }

    public String getOnChoose() {
        return onChoose;
    }

    public void setOnChoose(String onChoose) {
        this.onChoose = onChoose;
    }

    public String getOnCancel() {
        return onCancel;
    }

    public void setOnCancel(String onCancel) {
        this.onCancel = onCancel;
    }
}
