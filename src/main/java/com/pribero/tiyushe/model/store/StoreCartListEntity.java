/*
 * Groups one cart section: its skus as SkusEntity items plus limit fields, a hint, an id and
 * freight amounts. OrderConfirmEntity keeps a list of these as its goods.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop's part of the cart: its skus, freight and buy limits.
 */
public class StoreCartListEntity implements Serializable {
    /**
     * Typed as ArrayList rather than List, so the setter accepts only that class, which is itself
     * Serializable.
     */
    private ArrayList<SkusEntity> skus;
    private String ip_restrict;
    private String buyed;
    /**
     * An int here, while SkusEntity.ShoppingLimit keeps its own can_buy; the two are separate
     * values and neither updates the other.
     */
    private int can_buy;
    private String hint;
    private String id;
    /**
     * Freight and freight cut are text, so comparing them needs parsing first.
     */
    private String freight;
    private String freight_cut_money;

    public ArrayList<SkusEntity> getSkus() {
        return skus;
    }

    public void setSkus(ArrayList<SkusEntity> skus) {
        this.skus = skus;
    }

    public String getIp_restrict() {
        return ip_restrict;
    }

    public void setIp_restrict(String ip_restrict) {
        this.ip_restrict = ip_restrict;
    }

    public String getBuyed() {
        return buyed;
    }

    public void setBuyed(String buyed) {
        this.buyed = buyed;
    }

    public int getCan_buy() {
        return can_buy;
    }

    public void setCan_buy(int can_buy) {
        this.can_buy = can_buy;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreight_cut_money() {
        return freight_cut_money;
    }

    public void setFreight_cut_money(String freight_cut_money) {
        this.freight_cut_money = freight_cut_money;
    }
}
