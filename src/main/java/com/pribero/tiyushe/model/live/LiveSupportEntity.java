package com.pribero.tiyushe.model.live;

import java.io.Serializable;

/**
 * Support answer in a live room: vip flag and offset.
 */
public class LiveSupportEntity implements Serializable {
    /**
     * Read through isVip() but written through setIsVip(), so bean tools see two different
     * property names; rename both together.
     */
    private boolean isVip;
    private String offset;

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
