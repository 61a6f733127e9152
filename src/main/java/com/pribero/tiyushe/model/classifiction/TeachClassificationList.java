/*
 * Models a tree of teaching categories: each node has an id, a typename and a childrenList of the
 * same type. Walking the tree therefore means recursing into childrenList.
 */
package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A teaching category; it can hold child categories of the same kind.
 */
public class TeachClassificationList implements Serializable {
    private String id;
    private String typename;
    /**
     * childrenList is null until set, so a leaf may have either a null or an empty list, and
     * recursive code must stop on both.
     */
    private ArrayList<TeachClassificationList> childrenList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public ArrayList<TeachClassificationList> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(ArrayList<TeachClassificationList> childrenList) {
        this.childrenList = childrenList;
    }
}
