/*
 * Comment list split into hot and default CommentEntity lists, plus an int for the favourite
 * state.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:   评论列表
 */

public class CommentList implements Serializable {

    //1收藏 -1取消收藏 0未设置
    private int isFavorites;

    /**
     * The field names are capitalised and differ from the setter parameters, so the setters assign
     * these fields without using this.
     */
    private List<CommentEntity> Hot;

    private List<CommentEntity> Default;

    /**
     * Defaults to 0 when never set.
     */
    public int getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(int isFavorites) {
        this.isFavorites = isFavorites;
    }

    public List<CommentEntity> getHot() {
        return Hot;
    }

    public void setHot(List<CommentEntity> hot) {
        Hot = hot;
    }

    public List<CommentEntity> getDefault() {
        return Default;
    }

    public void setDefault(List<CommentEntity> aDefault) {
        Default = aDefault;
    }
}
