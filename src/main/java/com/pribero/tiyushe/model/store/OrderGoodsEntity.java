/*
 * Holds one bought sku of an order as strings: thumbnail, name, count, price, spec text, a
 * buy-again link and the goods id. Nothing is parsed or checked, so a count or price comes back
 * exactly as it was set.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * One goods item (sku) of an order.
 */
public class OrderGoodsEntity implements Serializable {
    private String sku_thumb;
    private String sku_name;
    /**
     * Count and price are both text, so a line total such as 2 at 9.90 means parsing both and
     * multiplying to 19.80 outside this class.
     */
    private String buy_nums;
    private String sku_price;
    private String sku_spec;
    /**
     * The same field name appears in SkusEntity and OrderEntity, and each class holds its own link
     * string.
     */
    private String buy_again_phone_url;
    private String goods_id;

    public String getSku_thumb() {
        return sku_thumb;
    }

    public void setSku_thumb(String sku_thumb) {
        this.sku_thumb = sku_thumb;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getBuy_nums() {
        return buy_nums;
    }

    public void setBuy_nums(String buy_nums) {
        this.buy_nums = buy_nums;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getSku_spec() {
        return sku_spec;
    }

    public void setSku_spec(String sku_spec) {
        this.sku_spec = sku_spec;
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
}
