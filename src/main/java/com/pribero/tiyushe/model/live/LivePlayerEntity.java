/*
 * Holds one side of a live match: a support count kept as a String and the list of
 * LiveAvatarEntity players on that side.
 */
package com.pribero.tiyushe.model.live;

import java.io.Serializable;
import java.util.List;

/**
 * One side of a live match: support count and players.
 */
public class LivePlayerEntity implements Serializable {
    /**
     * Because it is text, adding to this count means parsing it first.
     */
    private String support;
    private List<LiveAvatarEntity> player;

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public List<LiveAvatarEntity> getPlayer() {
        return player;
    }

    public void setPlayer(List<LiveAvatarEntity> player) {
        this.player = player;
    }
}
