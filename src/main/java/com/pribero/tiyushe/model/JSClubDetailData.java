package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Parameters of the JS call that opens a club activity detail.
 */
public class JSClubDetailData implements Serializable {
    /**
     * Null until set; it is a String, so compare it with equals.
     */
    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
