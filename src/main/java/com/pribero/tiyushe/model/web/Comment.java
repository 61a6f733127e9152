/*
 * Serializable holder naming a target record by infoId, parentId and table, together with callback
 * and params strings and a WebCallBack object.
 */
package com.pribero.tiyushe.model.web;

import java.io.Serializable;

public class Comment implements Serializable {
    private String infoId;
    private String parentId;
    private String table;
    private String callback;
    private String params;
    /**
     * webCallBack and the callback string are set separately, so nothing keeps them consistent.
     * Java serialization also writes webCallBack, so writing succeeds only if it is null or
     * serializable.
     */
    private WebCallBack webCallBack;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public WebCallBack getWebCallBack() {
        return webCallBack;
    }

    public void setWebCallBack(WebCallBack webCallBack) {
        this.webCallBack = webCallBack;
    }
}
