/*
 * Describes an upcoming live match as strings plus two lists of LiveAvatarEntity players, one per
 * side. All values are stored and returned as set, with no copying. The list accessors are spelled
 * getcLeft, setcLeft, getcRight and setcRight, with the c left in lower case, so callers must use
 * that spelling.
 */
package com.pribero.tiyushe.model.live;

import java.io.Serializable;
import java.util.List;

/**
 * An upcoming live match: type, match name, score, label and the players of both sides.
 */
public class LiveAdvanceData implements Serializable {
    private String type;
    /**
     * Text, not a number pair, so any split into two sides happens outside this class.
     */
    private String score;
    private String match;
    private String labelContent;
    /**
     * A String; turning it into a colour happens elsewhere, so a badly formed value is not caught
     * here.
     */
    private String labelColor;
    /**
     * The lists are held by reference; a list passed to setcLeft or setcRight stays shared with
     * the caller.
     */
    private List<LiveAvatarEntity> cLeft;
    private List<LiveAvatarEntity> cRight;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public List<LiveAvatarEntity> getcLeft() {
        return cLeft;
    }

    public void setcLeft(List<LiveAvatarEntity> cLeft) {
        this.cLeft = cLeft;
    }

    public List<LiveAvatarEntity> getcRight() {
        return cRight;
    }

    public void setcRight(List<LiveAvatarEntity> cRight) {
        this.cRight = cRight;
    }
}
