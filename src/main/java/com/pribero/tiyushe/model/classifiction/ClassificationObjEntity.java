/*
 * Groups the classification screen's sections into one Serializable bean: a version string, a
 * GameClassifaication, an EventList, a list of TeachClassificationList and a
 * StarClassificationEntity. The getters hand back the stored objects themselves, so a caller that
 * changes a returned list changes this entity.
 */
package com.pribero.tiyushe.model.classifiction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The classification screen's data: the game, event, teaching and star sections plus a version string.
 */
public class ClassificationObjEntity implements Serializable {
    private String version;
    private GameClassifaication game;
    private EventList event;
    /**
     * tech is declared as a concrete ArrayList, so its setter needs an ArrayList. Each section
     * stays null until its setter is called.
     */
    private ArrayList<TeachClassificationList> tech;
    private StarClassificationEntity star;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public GameClassifaication getGame() {
        return game;
    }

    public void setGame(GameClassifaication game) {
        this.game = game;
    }

    public EventList getEvent() {
        return event;
    }

    public void setEvent(EventList event) {
        this.event = event;
    }

    public ArrayList<TeachClassificationList> getTech() {
        return tech;
    }

    public void setTech(ArrayList<TeachClassificationList> tech) {
        this.tech = tech;
    }

    public StarClassificationEntity getStar() {
        return star;
    }

    public void setStar(StarClassificationEntity star) {
        this.star = star;
    }
}
