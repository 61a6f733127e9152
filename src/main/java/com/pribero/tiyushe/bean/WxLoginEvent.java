/*
 * Event carrying the result of a login: a code when it succeeds, or a cancel flag otherwise.
 */
package com.pribero.tiyushe.bean;

public class WxLoginEvent {
    private String code = null;
    private boolean isCancel;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public WxLoginEvent(boolean isCancel) {
        this.isCancel = isCancel;
    }

    /**
     * new WxLoginEvent(false) is neither succeeded nor cancelled, because code stays null.
     */
    public boolean isSucceed() {
        return code != null && !isCancel;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public String getCode() {
        return code;
    }
}
