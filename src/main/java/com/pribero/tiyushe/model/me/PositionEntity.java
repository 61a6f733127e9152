/*
 * Serializable pair of strings, good and oppose, stored and returned unchanged; any numeric use
 * requires parsing by the caller.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

public class PositionEntity implements Serializable{
    private String good;
    private String oppose;

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getOppose() {
        return oppose;
    }

    public void setOppose(String oppose) {
        this.oppose = oppose;
    }
}
