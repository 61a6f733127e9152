/*
 * Describes one order in a list: its number, amount, two int states, a change flag, an id and
 * three links for refund progress, buying again and logistics. The int fields read 0 until set
 * while the strings read null, so an unset state and a state of 0 look the same.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * An order in the user's order list.
 */
public class OrderEntity implements Serializable {
    private String number;
    private String order_amount;
    /**
     * If passed to OrderStatusString.orderStatusStr, 1 gives the awaiting-payment text, and any
     * unlisted number such as 0 or 2 gives an empty string.
     */
    private int order_status;
    private int sso_pay_status;
    /**
     * A flag kept as a string rather than a boolean, so any check must compare its text.
     */
    private String is_change;
    private String id;
    /**
     * The three links are plain strings; nothing here checks that they are well formed.
     */
    private String refund_progress_url;
    private String buy_again_phone_url;
    private String logistics_url;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getSso_pay_status() {
        return sso_pay_status;
    }

    public void setSso_pay_status(int sso_pay_status) {
        this.sso_pay_status = sso_pay_status;
    }

    public String getIs_change() {
        return is_change;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefund_progress_url() {
        return refund_progress_url;
    }

    public void setRefund_progress_url(String refund_progress_url) {
        this.refund_progress_url = refund_progress_url;
    }

    public String getBuy_again_phone_url() {
        return buy_again_phone_url;
    }

    public void setBuy_again_phone_url(String buy_again_phone_url) {
        this.buy_again_phone_url = buy_again_phone_url;
    }

    public String getLogistics_url() {
        return logistics_url;
    }

    public void setLogistics_url(String logistics_url) {
        this.logistics_url = logistics_url;
    }
}
