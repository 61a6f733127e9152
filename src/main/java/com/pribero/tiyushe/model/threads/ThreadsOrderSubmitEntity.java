/*
 * Holds one service id and count to send to the server, with both values set through the
 * constructor.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * One service of a stringing order as sent to the server.
 */
public class ThreadsOrderSubmitEntity implements Serializable {
    private String commodity_id;
    private int number;

    /**
     * The only constructor takes both values, so the class has no no-argument constructor; it
     * checks neither value, so a count of 0 or a null id is kept as given.
     */
    public ThreadsOrderSubmitEntity(String commodity_id, int number) {
        this.commodity_id = commodity_id;
        this.number = number;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
