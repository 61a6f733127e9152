/*
 * Describes a popup to show at app start: its kind, whether an update is forced, a title and text,
 * and a list of buttons. The kind and the force flag are plain strings rather than enums or
 * booleans, so behaviour depends on matching their exact text.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * App start-up popup / version information; popupType "update" with ifForceUpdate "yes" forces an update.
 */
public class AppPopVersion implements Serializable {
    private String popupType;
    private String ifForceUpdate;
    private String title;
    private String content;
    /**
     * Null until setBtns runs, and possibly empty; each element carries one button's text and
     * link.
     */
    private List<AppPopVersionBtn> btns;

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public String getIfForceUpdate() {
        return ifForceUpdate;
    }

    public void setIfForceUpdate(String ifForceUpdate) {
        this.ifForceUpdate = ifForceUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AppPopVersionBtn> getBtns() {
        return btns;
    }

    public void setBtns(List<AppPopVersionBtn> btns) {
        this.btns = btns;
    }
}
