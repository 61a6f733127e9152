/*
 * Describes one sku with the fields both the cart and the add-to-cart dialog read: id, a checked
 * flag, counts, price, spec names, thumbnail, goods name, limit texts, a nested ShoppingLimit and
 * links. The class only stores values, so any limit check against them happens in the code that
 * reads them. ShoppingLimit is also Serializable, since a non-serializable nested object would
 * make serializing the sku fail.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * A sku of a goods item, in the cart and in the add-to-cart dialog: price, number, limits.
 */
public class SkusEntity implements Serializable {
    private String sku_id;
    /**
     * False until set, so a newly built sku starts unchecked.
     */
    private boolean checked;
    /**
     * Both nums and number are strings, and nothing here ties one to the other, so each must be
     * set on its own.
     */
    private String nums;
    private String shop_price;
    /**
     * The getter returns this same list, so edits made through it change the sku.
     */
    private List<String> type_name_arr;
    private String thumb;
    private String goods_name;
    private String number;
    /**
     * The restriction values are kept as text and are not interpreted by this class.
     */
    private String ip_restrict;
    private String time_restrict;
    /**
     * Null until set, so a caller must check it for null before calling getCan_buy.
     */
    private ShoppingLimit shopping_limit;
    private String buy_again_phone_url;
    private String goods_id;
    /**
     * name and sku_name are separate fields, and setting one leaves the other as it was.
     */
    private String name;
    private String sku_name;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public List<String> getType_name_arr() {
        return type_name_arr;
    }

    public void setType_name_arr(List<String> type_name_arr) {
        this.type_name_arr = type_name_arr;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIp_restrict() {
        return ip_restrict;
    }

    public void setIp_restrict(String ip_restrict) {
        this.ip_restrict = ip_restrict;
    }

    public String getTime_restrict() {
        return time_restrict;
    }

    public void setTime_restrict(String time_restrict) {
        this.time_restrict = time_restrict;
    }

    public ShoppingLimit getShopping_limit() {
        return shopping_limit;
    }

    public void setShopping_limit(ShoppingLimit shopping_limit) {
        this.shopping_limit = shopping_limit;
    }

    public String getBuy_again_phone_url() {
        return buy_again_phone_url;
    }

    public void setBuy_again_phone_url(String buy_again_phone_url) {
        this.buy_again_phone_url = buy_again_phone_url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    /** How many more of this sku the user may still buy. */
    public static class ShoppingLimit implements Serializable {
        /**
         * An int that is 0 until set, so a limit that was never filled in reads the same as no
         * more being allowed.
         */
        private int can_buy;

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }
    }
}
