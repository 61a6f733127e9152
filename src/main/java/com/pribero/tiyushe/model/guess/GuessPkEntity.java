/*
 * Holds two counts, all and lately, in the shape of the total object shown below.
 */
package com.pribero.tiyushe.model.guess;

public class GuessPkEntity {
    //"total":{"all":10,"lately":5}
    private String all;
    private String lately;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getLately() {
        return lately;
    }

    public void setLately(String lately) {
        this.lately = lately;
    }
}
