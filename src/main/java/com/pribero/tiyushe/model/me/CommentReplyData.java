/*
 * Serializable page of comment replies: a PageEntity alongside the list of CommentReplyEntity
 * items. The getter hands back the stored list itself, so edits through it change this object.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

public class CommentReplyData implements Serializable {
    private PageEntity page;
    private List<CommentReplyEntity> messageList;

    public List<CommentReplyEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<CommentReplyEntity> messageList) {
        this.messageList = messageList;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

}
