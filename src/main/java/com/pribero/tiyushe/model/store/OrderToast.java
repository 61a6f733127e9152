/*
 * Carries the reply to an order action: a message string, an int type and a refund progress link.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * The answer to an order action: message, type and refund progress link.
 */
public class OrderToast implements Serializable {
    private String str;
    /**
     * An int that reads 0 when never set; this class gives no meaning to any of its values.
     */
    private int type;
    private String refund_progress_url;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRefund_progress_url() {
        return refund_progress_url;
    }

    public void setRefund_progress_url(String refund_progress_url) {
        this.refund_progress_url = refund_progress_url;
    }
}
