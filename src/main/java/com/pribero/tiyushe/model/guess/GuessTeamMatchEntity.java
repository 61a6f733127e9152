/*
 * Holds one match of a team prediction as three strings: the left side, the right side and a
 * description, all returned unchanged.
 */
package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * One match of a team prediction: both sides and a description.
 */
public class GuessTeamMatchEntity implements Serializable {
    private String left;
    private String right;
    private String desc;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
