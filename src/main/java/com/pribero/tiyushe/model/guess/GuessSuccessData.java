package com.pribero.tiyushe.model.guess;

import java.io.Serializable;

/**
 * Event data after a successful bet: prediction id, chosen side and prediction type.
 */
public class GuessSuccessData implements Serializable {
    /**
     * The prediction id is kept as text, under the field name as it stands.
     */
    private String probremid;
    /**
     * people and type are ints, so they read 0 when never set, the same as a sent 0.
     */
    private int people;
    private int type;

    public String getProbremid() {
        return probremid;
    }

    public void setProbremid(String probremid) {
        this.probremid = probremid;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
