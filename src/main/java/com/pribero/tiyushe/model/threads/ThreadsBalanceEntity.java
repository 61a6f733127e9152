/*
 * Holds one balance change: a description, a creation time and the amount of the change, all as
 * strings.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * One change of a stringing shop's balance.
 */
public class ThreadsBalanceEntity implements Serializable {
    private String des;
    private String create_time;
    /**
     * The change is text, so any sign or decimal part stays inside the string and must be parsed
     * before the value is used as a number.
     */
    private String change;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
