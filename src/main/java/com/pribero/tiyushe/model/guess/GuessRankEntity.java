/*
 * Holds one ranking row: username, avatar, an int rank and the income as a String.
 */
package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * One row of the prediction ranking: user, avatar, rank and income.
 */
public class GuessRankEntity implements Serializable {
    private String username;
    private String avatar;
    /**
     * An int that defaults to 0 when unset.
     */
    private int rank;
    /**
     * A String, so ordering rows by it would sort by text, not by amount.
     */
    private String value;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
