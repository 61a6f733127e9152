/*
 * Combines one user's profile entry with a page of their activity entries and the paging info for
 * that page; each field is stored by reference and returned unchanged.
 */
package com.pribero.tiyushe.model.usercenter;

import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.DynamicEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's centre: the user and one page of their activity.
 */
public class UserInfoData implements Serializable {
    /**
     * messageList is typed to DynamicEntity from another package; serializing this object needs
     * those entries and PageEntity to be serializable.
     */
    private List<DynamicEntity> messageList;
    private PageEntity page;
    private UserInfoEntity userInfo;

    public List<DynamicEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<DynamicEntity> messageList) {
        this.messageList = messageList;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
