package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The event section of the classification screen: the years to pick from and the events.
 */
public class EventList implements Serializable {
    /**
     * Either list is null until set, so check before iterating; ArrayList keeps this object
     * serializable.
     */
    private ArrayList<YearsEntity> years;
    private ArrayList<EventListEntity> list;

    public ArrayList<YearsEntity> getYears() {
        return years;
    }

    public void setYears(ArrayList<YearsEntity> years) {
        this.years = years;
    }

    public ArrayList<EventListEntity> getList() {
        return list;
    }

    public void setList(ArrayList<EventListEntity> list) {
        this.list = list;
    }
}
