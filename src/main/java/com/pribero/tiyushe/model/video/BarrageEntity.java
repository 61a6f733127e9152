/*
 * Holds one chat message as a mutable bean. Every field starts null or false and is filled through
 * its setter, and each getter returns the stored value unchanged. Because the class is
 * Serializable, an instance can be passed whole between components, provided the list it holds is
 * serializable too.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;
import java.util.List;

/**
 * One live-room chat (barrage) message: sender, text, sender role, vip flag and links found in the text.
 */
public class BarrageEntity implements Serializable {
    private String contactname;
    private String message;
    private String power;
    private String sessionid;
    /**
     * The accessors are isVip() and setIsVip(boolean). The value is false when it was never set.
     */
    private boolean isVip;
    private boolean showUrl;
    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * show through getMatchedUrls().
     */
    private List<String> matchedUrls;

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isShowUrl() {
        return showUrl;
    }

    public void setShowUrl(boolean showUrl) {
        this.showUrl = showUrl;
    }

    public List<String> getMatchedUrls() {
        return matchedUrls;
    }

    public void setMatchedUrls(List<String> matchedUrls) {
        this.matchedUrls = matchedUrls;
    }
}
