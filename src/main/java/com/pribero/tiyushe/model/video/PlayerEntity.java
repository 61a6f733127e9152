/*
 * A plain bean for one player, holding five strings that start null and are set and read one to
 * one through their accessors. No value is checked or converted.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;

/**
 * A player of a live match: name, country, picture and link.
 */
public class PlayerEntity implements Serializable {
    /**
     * name and playerName are separate fields with no link between them, so setting one leaves the
     * other unchanged.
     */
    private String name;
    private String playerName;
    private String playerCountry;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerCountry() {
        return playerCountry;
    }

    public void setPlayerCountry(String playerCountry) {
        this.playerCountry = playerCountry;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
