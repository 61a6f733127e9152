/*
 * Holds two fines, each as a description and a price kept as text. The two pairs are independent,
 * and nothing here checks that a price parses as a number or that a description matches its price.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The fines of a club activity for not joining or not signing in.
 */
public class ClubFine implements Serializable {
    private String notjoin_desc;
    /**
     * The price is a string, so the caller must parse it before any arithmetic; it stays null
     * until set.
     */
    private String notjoin_price;
    private String nosign_desc;
    private String nosign_price;

    public String getNotjoin_desc() {
        return notjoin_desc;
    }

    public void setNotjoin_desc(String notjoin_desc) {
        this.notjoin_desc = notjoin_desc;
    }

    public String getNotjoin_price() {
        return notjoin_price;
    }

    public void setNotjoin_price(String notjoin_price) {
        this.notjoin_price = notjoin_price;
    }

    public String getNosign_desc() {
        return nosign_desc;
    }

    public void setNosign_desc(String nosign_desc) {
        this.nosign_desc = nosign_desc;
    }

    public String getNosign_price() {
        return nosign_price;
    }

    public void setNosign_price(String nosign_price) {
        this.nosign_price = nosign_price;
    }
}
