/*
 * Mutable holder for one balance response: a balance string, a page of ThreadsBalanceEntity rows
 * with their PageEntity, some text and URL strings, and a has_openid flag. It holds no logic. Each
 * setter replaces a field, and each getter hands back that same reference, so a caller that
 * changes the returned list changes this object's list.
 */
package com.pribero.tiyushe.model.threads;

import com.pribero.tiyushe.model.PageEntity;

import java.util.List;

public class ThreadsBalanceData {

    private String agree_url;
    private String wechat_info_text;
    /**
     * A primitive boolean, so it reads false until setHas_openid is called.
     */
    private boolean has_openid;
    private String guide_url;
    private PageEntity page;
    private List<ThreadsBalanceEntity> data;
    /**
     * Balance is kept as a String, not a number, so any arithmetic needs the caller to parse it
     * first; ThreadsRenewalData keeps its balance as a float instead.
     */
    private String balance;
    private String withdraw_text;

    public String getAgree_url() {
        return agree_url;
    }

    public void setAgree_url(String agree_url) {
        this.agree_url = agree_url;
    }

    public String getWechat_info_text() {
        return wechat_info_text;
    }

    public void setWechat_info_text(String wechat_info_text) {
        this.wechat_info_text = wechat_info_text;
    }

    public boolean isHas_openid() {
        return has_openid;
    }

    public void setHas_openid(boolean has_openid) {
        this.has_openid = has_openid;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<ThreadsBalanceEntity> getData() {
        return data;
    }

    public void setData(List<ThreadsBalanceEntity> data) {
        this.data = data;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getWithdraw_text() {
        return withdraw_text;
    }

    public void setWithdraw_text(String withdraw_text) {
        this.withdraw_text = withdraw_text;
    }
}
