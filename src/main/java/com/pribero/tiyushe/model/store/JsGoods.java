/*
 * Holds a goods item's page URL and goods id as two plain strings, both null until set and
 * returned exactly as stored.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * A goods item opened from a web page.
 */
public class JsGoods implements Serializable {
    private String url;
    private String goodsid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
