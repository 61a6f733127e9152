/*
 * Holds a list of amount strings, a callback url and a user name. The amounts stay text, so
 * picking or summing one requires the caller to parse it, and the list is the same reference that
 * was passed to setMoneyList.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Reward settings of a video: amounts, callback url and the user rewarded.
 */
public class VideoReward implements Serializable {
    private List<String> moneyList;
    private String callbackUrl;
    private String userName;

    public List<String> getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(List<String> moneyList) {
        this.moneyList = moneyList;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
