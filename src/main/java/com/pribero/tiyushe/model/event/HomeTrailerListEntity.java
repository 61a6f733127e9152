/*
 * Splits TrailerEntity items into two ArrayLists, now and future, stored and returned as given.
 * The class is Serializable, as are TrailerEntity and ArrayList, so a filled instance can be
 * serialized whole.
 */
package com.pribero.tiyushe.model.event;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeTrailerListEntity implements Serializable{
    private ArrayList<TrailerEntity> now;
    private ArrayList<TrailerEntity> future;


    public ArrayList<TrailerEntity> getNow() {
        return now;
    }

    public void setNow(ArrayList<TrailerEntity> now) {
        this.now = now;
    }

    public ArrayList<TrailerEntity> getFuture() {
        return future;
    }

    public void setFuture(ArrayList<TrailerEntity> future) {
        this.future = future;
    }
}
