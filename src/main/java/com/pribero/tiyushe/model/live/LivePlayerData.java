/*
 * Holds a live score board: three score strings named real, big and small, and a LivePlayerEntity
 * for each side. Values are stored and returned unchanged, and any side left unset is null.
 */
package com.pribero.tiyushe.model.live;

import java.io.Serializable;

/**
 * Score board of a live room: real, big and small scores and both sides.
 */
public class LivePlayerData implements Serializable {
    /**
     * All three scores are strings, so no arithmetic or range check is applied to them here.
     */
    private String real;
    private String big;
    private String small;
    private LivePlayerEntity left;
    private LivePlayerEntity right;

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public LivePlayerEntity getLeft() {
        return left;
    }

    public void setLeft(LivePlayerEntity left) {
        this.left = left;
    }

    public LivePlayerEntity getRight() {
        return right;
    }

    public void setRight(LivePlayerEntity right) {
        this.right = right;
    }
}
