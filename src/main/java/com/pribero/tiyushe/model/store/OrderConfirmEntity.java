/*
 * Groups an order's confirmation data: a nested Fee with the amount to pay, the address as one
 * string, and the cart sections as StoreCartListEntity items. Fee is itself Serializable, since a
 * non-serializable nested object would make serializing the whole entity fail.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * The order confirmation data: amounts, address and goods.
 */
public class OrderConfirmEntity implements Serializable {
    private Fee fee;
    private String addr_list;
    /**
     * The getter hands back this same list, so changes made through it show up in this entity.
     */
    private List<StoreCartListEntity> goods_list;

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public String getAddr_list() {
        return addr_list;
    }

    public void setAddr_list(String addr_list) {
        this.addr_list = addr_list;
    }

    public List<StoreCartListEntity> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<StoreCartListEntity> goods_list) {
        this.goods_list = goods_list;
    }

    /** The amounts of the order; real_amount is what is paid. */
    public static class Fee implements Serializable {
        /**
         * Kept as text, so it must be parsed before any sum is done with it.
         */
        private String real_amount;

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }
    }
}
