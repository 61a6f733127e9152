/*
 * Holds both sides of a singles prediction result as GuessStarEntity objects, plus the score as
 * text.
 */
package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * Result of a singles match prediction: both players and the score.
 */
public class GuessResultSingle implements Serializable {
    private GuessStarEntity left;
    private GuessStarEntity right;
    /**
     * Not parsed, so a score such as two numbers with a separator stays a single string.
     */
    private String score;

    public GuessStarEntity getLeft() {
        return left;
    }

    public void setLeft(GuessStarEntity left) {
        this.left = left;
    }

    public GuessStarEntity getRight() {
        return right;
    }

    public void setRight(GuessStarEntity right) {
        this.right = right;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
