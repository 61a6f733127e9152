/*
 * Combines one page of UserCommentEntity items, its PageEntity and a PositionEntity total. The
 * three fields are independent and held by reference, so setting the list never updates
 * positionCount.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's comments, with the total likes and dislikes.
 */
public class RetUserComment implements Serializable {
    private ArrayList<UserCommentEntity> list;
    private PageEntity page;
    /**
     * positionCount is a single PositionEntity for the whole page, separate from the position each
     * UserCommentEntity carries, and the two are not reconciled here.
     */
    private PositionEntity positionCount;

    public ArrayList<UserCommentEntity> getList() {
        return list;
    }

    public void setList(ArrayList<UserCommentEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public PositionEntity getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(PositionEntity positionCount) {
        this.positionCount = positionCount;
    }
}
