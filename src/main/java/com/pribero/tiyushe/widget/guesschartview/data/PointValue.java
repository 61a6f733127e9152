package com.pribero.tiyushe.widget.guesschartview.data;

/**
 * One point of a chart line, in raw (pixel) coordinates as computed by ChartComputator.
 */
public class PointValue {

    private float x;
    private float y;

    /**
     * Both coordinates start at 0.
     */
    public PointValue() {
    }

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Changes this point and returns it, so one instance can be reused and calls chained.
     */
    public PointValue set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
