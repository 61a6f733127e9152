/*
 * Holds one order's serial number, its int state and the list of its goods groups.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * An order with its goods groups and state.
 */
public class OrderListEntity implements Serializable {
    private List<GoodsGroupEntity> goods_group;
    private String sn;
    /**
     * Reads 0 until set; if passed to OrderStatusString.orderStatusStr, 0 gives an empty string
     * and 5 gives the completed text.
     */
    private int status;

    public List<GoodsGroupEntity> getGoods_group() {
        return goods_group;
    }

    public void setGoods_group(List<GoodsGroupEntity> goods_group) {
        this.goods_group = goods_group;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
