/*
 * Holds only a player's name, which is null until setName is called.
 */
package com.pribero.tiyushe.model.home;

import java.io.Serializable;

/**
 * A ranked player: name.
 */
public class RankPlayerInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
