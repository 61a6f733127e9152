/*
 * Message payload that holds a mall type and a goods id, with two string constants beside them.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Desc:   消息的json
 */

public class NewInfoJsonEntity implements Serializable {

    /**
     * The two static constants are not part of the serialized state; only the instance fields are.
     */
    private String malltype;
    private String goodsid;
    //订单详情
    public static final String DETAILED = "detailed";
    //商品活动
    public static final String ACTIVITY = "activity";

    public String getMalltype() {
        return malltype;
    }

    public void setMalltype(String malltype) {
        this.malltype = malltype;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
