/*
 * Exposes a chart's line data, its value-to-pixel computator and its X and Y axis renderers.
 */
package com.pribero.tiyushe.widget.guesschartview.data;

import com.pribero.tiyushe.widget.guesschartview.axis.AxisRender;

public interface Chart {
    public LineChartData getChartData();
    public ChartComputator getChartComputator();
    public AxisRender getYAxisRenderer();
    public AxisRender getXAxisRenderer();
}
