/*
 * Holds one event's id and display name as strings in a mutable Serializable bean.
 */
package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;

/**
 * One event (competition) in the classification event list.
 */
public class EventListEntity implements Serializable {
    /**
     * id is a String, so match events with equals, not ==.
     */
    private String id;
    private String show_sname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_sname() {
        return show_sname;
    }

    public void setShow_sname(String show_sname) {
        this.show_sname = show_sname;
    }
}
