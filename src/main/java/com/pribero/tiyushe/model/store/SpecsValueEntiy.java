/*
 * Holds one spec value's name and a parant string, both plain text with no reference to a
 * SpecsEntity object.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * One value of a goods spec.
 */
public class SpecsValueEntiy implements Serializable {
    private String name;
    private String parant;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParant() {
        return parant;
    }

    public void setParant(String parant) {
        this.parant = parant;
    }
}
