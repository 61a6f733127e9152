package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * A sku and the number bought, as sent to confirm an order.
 */
public class SkusConfirm implements Serializable {
    /**
     * The count is text, as is the sku id, and both stay null until set.
     */
    private String num;
    private String sku_id;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
