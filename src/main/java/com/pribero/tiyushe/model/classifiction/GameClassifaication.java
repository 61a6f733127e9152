/*
 * Keeps two lists of SuperClassificationEntity, gamecate and draws, in a mutable Serializable
 * bean.
 */
package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The game section of the classification screen: game categories and draws (stages).
 */
public class GameClassifaication implements Serializable {
    /**
     * Both lists use the same SuperClassificationEntity type, so code written for one list's items
     * works for the other's. Each list is null until set and is returned as the same list, not a
     * copy.
     */
    private ArrayList<SuperClassificationEntity> gamecate;
    private ArrayList<SuperClassificationEntity> draws;

    public ArrayList<SuperClassificationEntity> getGamecate() {
        return gamecate;
    }

    public void setGamecate(ArrayList<SuperClassificationEntity> gamecate) {
        this.gamecate = gamecate;
    }

    public ArrayList<SuperClassificationEntity> getDraws() {
        return draws;
    }

    public void setDraws(ArrayList<SuperClassificationEntity> draws) {
        this.draws = draws;
    }
}
