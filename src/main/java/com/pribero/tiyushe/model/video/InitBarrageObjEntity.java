/*
 * Carries the comment list and two counters for the barrage page. It is the base class of
 * InitBarrageEntity, which adds page data on top. Both counters are set separately and are never
 * derived from commentList, so a count of 120 next to a list of 20 entries is possible.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 视频弹幕页面「data」数据实体
 *
 */
public class InitBarrageObjEntity implements Serializable {

    /**
     * Null until set. getCommentList returns the stored list itself, not a copy.
     */
    private ArrayList<BarrageEntity> commentList;// 评论列表

    private int count;// 评论个数

    private int mjhCounter;// 弹幕个数

    /**
     * 获取弹幕个数
     *
     * @return
     */
    public int getMjhCounter() {
        return mjhCounter;
    }

    /**
     * 设置弹幕个数
     *
     * @param mjhCounter
     */
    public void setMjhCounter(int mjhCounter) {
        this.mjhCounter = mjhCounter;
    }

    /**
     * 获取评论个数
     *
     * @return
     */
    public int getCount() {
        return count;
    }

    /**
     * 设置评论个数
     *
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取评论列表
     *
     * @return
     */
    public ArrayList<BarrageEntity> getCommentList() {
        return commentList;
    }

    /**
     * 设置评论列表
     *
     * @param commentList
     */
    public void setCommentList(ArrayList<BarrageEntity> commentList) {
        this.commentList = commentList;
    }

}
