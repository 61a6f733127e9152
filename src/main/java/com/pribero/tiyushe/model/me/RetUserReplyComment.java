/*
 * Pairs an ArrayList of UserReplyCommentEntity with a PageEntity. UserReplyCommentEntity declares
 * no fields, so each list element carries no data beyond its place in the list.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of replies to the user's comments.
 */
public class RetUserReplyComment implements Serializable {
    private ArrayList<UserReplyCommentEntity> list;
    private PageEntity page;

    public ArrayList<UserReplyCommentEntity> getList() {
        return list;
    }

    public void setList(ArrayList<UserReplyCommentEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}
