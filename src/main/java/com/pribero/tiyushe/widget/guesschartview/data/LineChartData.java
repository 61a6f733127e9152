/*
 * Holds two point series for a line chart; setters keep the caller's list references without
 * copying, and getters return null until a series is set.
 */
package com.pribero.tiyushe.widget.guesschartview.data;

import java.util.List;

public class LineChartData {

    private List<PointValue> pointValues1;
    private List<PointValue> pointValues2;

    public List<PointValue> getPointValues1() {
        return pointValues1;
    }

    public void setPointValues1(List<PointValue> pointValues1) {
        this.pointValues1 = pointValues1;
    }

    public List<PointValue> getPointValues2() {
        return pointValues2;
    }

    public void setPointValues2(List<PointValue> pointValues2) {
        this.pointValues2 = pointValues2;
    }
}
