/*
 * Keeps three score values as strings, exactly as set. Nothing parses them or checks that min,
 * real and max are in order, so callers must convert and compare them themselves.
 */
package com.pribero.tiyushe.model.video;

import java.io.Serializable;

/**
 * Score of a match: max, min and real.
 */
public class ScoreEntity implements Serializable {
    private String max;
    private String min;
    private String real;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }
}
