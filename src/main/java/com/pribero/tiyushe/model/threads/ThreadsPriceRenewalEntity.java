/*
 * Holds one renewal offer as plain text fields plus a discount flag, filled through setters and
 * read through getters with no checks or derived values; being Serializable, it can be passed
 * whole through Java serialization.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * A renewal package for a stringing shop.
 */
public class ThreadsPriceRenewalEntity implements Serializable {
    private String product_id;
    /**
     * Prices here are strings, so this class does no parsing, rounding or comparison; a caller
     * that sums or compares them must parse them first.
     */
    private String sell_price;
    private String name;
    private String month;
    private String unit_price;
    private String sell_unit_price;
    private boolean is_discount;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getSell_unit_price() {
        return sell_unit_price;
    }

    public void setSell_unit_price(String sell_unit_price) {
        this.sell_unit_price = sell_unit_price;
    }

    /**
     * By JavaBeans naming the boolean getter isIs_discount exposes a property called is_discount;
     * it reads false until set.
     */
    public boolean isIs_discount() {
        return is_discount;
    }

    public void setIs_discount(boolean is_discount) {
        this.is_discount = is_discount;
    }
}
