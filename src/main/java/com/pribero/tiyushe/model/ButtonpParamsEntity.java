/*
 * Groups the optional parameters a web title-bar button can carry. All of them are Strings, so the
 * count and the ids stay as text and any numeric use needs parsing by the reader.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Parameters of a web title-bar button (comment table/id and count, circle group id, goods id).
 */
public class ButtonpParamsEntity implements Serializable {
    private String table;
    private String id;
    /**
     * Kept as a String, so converting it to a count can fail when the value is null or not
     * numeric.
     */
    private String number;
    private String group_id;
    private String goodsid;

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
