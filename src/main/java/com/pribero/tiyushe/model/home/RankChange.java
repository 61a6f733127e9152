package com.pribero.tiyushe.model.home;

import java.io.Serializable;

/**
 * Ranking change of a player: amount and direction type.
 */
public class RankChange implements Serializable {
    /**
     * math holds the amount as an int, 0 when unset; the direction is carried separately in type.
     */
    private int math;
    private String type;

    public int getMath() {
        return math;
    }

    public void setMath(int math) {
        this.math = math;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
