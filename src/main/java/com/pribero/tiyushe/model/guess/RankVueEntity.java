/*
 * Holds one ranking type as an id and a name, both strings set and returned unchanged.
 */
package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * A ranking type of the prediction ranking.
 */
public class RankVueEntity implements Serializable {
    private String id;
    private String name;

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
