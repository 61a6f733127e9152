package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * Share result sent back to the web page: type and result (succ/fail/cancel).
 */
public class ShareReturn implements Serializable {
    private String type;
    /**
     * The result is free text. This class does not restrict it to any set of values.
     */
    private String res;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
