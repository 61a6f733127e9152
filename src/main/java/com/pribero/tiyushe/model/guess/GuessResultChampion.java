/*
 * Holds four values: a special name, a team name, a numeric category and a list of image strings.
 * Each has a plain getter and setter, with no logic between them.
 */
package com.pribero.tiyushe.model.guess;

import java.util.List;

public class GuessResultChampion {
    private String special_name;

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    private String team_name;

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    /**
     * An unset category reads as 0.
     */
    private int gamecate;
    /**
     * getIndex_image returns the stored list itself, not a copy. Changes made through it also show
     * here, and it is null until set.
     */
    private List<String> index_image;

    public int getGamecate() {
        return gamecate;
    }

    public void setGamecate(int gamecate) {
        this.gamecate = gamecate;
    }

    public List<String> getIndex_image() {
        return index_image;
    }

    public void setIndex_image(List<String> index_image) {
        this.index_image = index_image;
    }
}
