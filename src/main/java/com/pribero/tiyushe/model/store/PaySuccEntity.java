/*
 * Holds the serial number and id of the order a payment created, both as strings that stay null
 * until set.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * The order created by a successful payment.
 */
public class PaySuccEntity implements Serializable {
    private String order_sn;
    /**
     * Kept as text even when it holds only digits.
     */
    private String order_id;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
