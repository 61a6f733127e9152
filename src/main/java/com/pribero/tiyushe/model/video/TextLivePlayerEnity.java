/*
 * Holds the two player lists for a text live broadcast, one per side. Each list is stored and
 * returned by reference, and either may be null until set. BarrageListEntity.player refers to an
 * object of this type.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文字直播球员列表实体
 *
 */
public class TextLivePlayerEnity implements Serializable {

    private ArrayList<PlayerEntity> left;// 左边球队球员信息

    private ArrayList<PlayerEntity> right;// 右边球队球员信息

    public ArrayList<PlayerEntity> getLeft() {
        return left;
    }

    public void setLeft(ArrayList<PlayerEntity> left) {
        this.left = left;
    }

    public ArrayList<PlayerEntity> getRight() {
        return right;
    }

    public void setRight(ArrayList<PlayerEntity> right) {
        this.right = right;
    }

}
