package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;

/**
 * A category with an id and a name, used by the game and star filters.
 */
public class SuperClassificationEntity implements Serializable {
    /**
     * Both null until set; id is text, so compare it with equals, not ==.
     */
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
