/*
 * Holds five string fields of one message, each with a plain getter and setter. No field is
 * parsed, so values such as type or status stay text.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A message in the user's message list.
 */
public class MyMsgEntity implements Serializable {
    private String msgid;
    private String type;
    private String url;
    /**
     * status and type are Strings, so comparing them needs equals rather than ==, and a
     * numeric-looking value like "1" is never converted.
     */
    private String status;
    private String appurl;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }
}
