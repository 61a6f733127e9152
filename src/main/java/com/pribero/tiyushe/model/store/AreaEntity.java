/*
 * Forms a tree of regions. Each node carries an id and a name plus two child lists, city and area,
 * of the same type, so one class serves every level.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or district of the address picker, with its sub-regions.
 */
public class AreaEntity implements Serializable {
    /**
     * Either list may be null or empty at any node, so code walking the tree must check before
     * descending. For example, a node with city set and area null has only one child level.
     */
    private List<AreaEntity> city;
    private List<AreaEntity> area;
    private String id;
    private String name;

    public List<AreaEntity> getCity() {
        return city;
    }

    public void setCity(List<AreaEntity> city) {
        this.city = city;
    }

    public List<AreaEntity> getArea() {
        return area;
    }

    public void setArea(List<AreaEntity> area) {
        this.area = area;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
