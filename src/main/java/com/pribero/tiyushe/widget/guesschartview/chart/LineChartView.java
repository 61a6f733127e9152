/*
 * A custom View that stacks three layers into one chart: background bands with bottom labels, then
 * the left row labels, then the two data series. It is the Chart that those renderers read from,
 * and it owns the shared ChartComputator they cache margins and widths from. Data arrives through
 * setLineChartData, which stores it and triggers a redraw; the line renderer fetches it through
 * getChartData on every onDraw. When it is not given an exact size, the view falls back to the
 * screen width and a fixed 200dp height.
 */
package com.pribero.tiyushe.widget.guesschartview.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.guesschartview.axis.AxisRender;
import com.pribero.tiyushe.widget.guesschartview.axis.LineAxisRender;
import com.pribero.tiyushe.widget.guesschartview.axis.XAxisRender;
import com.pribero.tiyushe.widget.guesschartview.axis.YAxisRender;
import com.pribero.tiyushe.widget.guesschartview.data.Chart;
import com.pribero.tiyushe.widget.guesschartview.data.ChartComputator;
import com.pribero.tiyushe.widget.guesschartview.data.LineChartData;

/**
 * @Package com.pribero.tiyushe.widget.guesschartview.chart
 * @Description: 竞猜折线图
 */

public class LineChartView extends View implements Chart {

    protected ChartComputator chartComputator;
    private LineAxisRender lineAxisRender1;
    private YAxisRender yAxisRender;
    private XAxisRender xAxisRender;
    private LineChartData chartData;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // The computator must be created first, because each renderer's constructor calls
        // getChartComputator and reads margins from it right away.
        chartComputator = new ChartComputator(context);
        yAxisRender = new YAxisRender(context, this);
        xAxisRender = new XAxisRender(context, this);
        lineAxisRender1 = new LineAxisRender(context, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background bands are drawn first so that the labels and lines paint over them.
        xAxisRender.drawGraph(canvas);
        yAxisRender.drawGraph(canvas);
        lineAxisRender1.drawGraph(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }


    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact size the default height holds the seven 25dp bands and the x labels
            // drawn on a baseline 195dp down, clamped to the limit under AT_MOST.
            result = AppUtil.dip2px(getContext(), 200);
            if (specMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the 200dp default is clamped to the limit; for example, a 450px
                // default with a 400px limit gives 400px.
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The fallback width is the screen width, clamped under AT_MOST like the height; under
            // UNSPECIFIED it is used as is.
            result = AppUtil.getWidth(getContext());
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    public void setLineChartData(LineChartData lineChartData) {

        chartData = lineChartData;
        // invalidate only schedules a redraw, with no new layout, since the measured size does not
        // depend on the data.
        invalidate();

    }

    @Override
    public LineChartData getChartData() {
        return chartData;
    }

    @Override
    public ChartComputator getChartComputator() {
        return chartComputator;
    }

    /**
     * Exposes the renderers through the Chart interface.
     */
    @Override
    public AxisRender getXAxisRenderer() {
        return xAxisRender;
    }

    @Override
    public AxisRender getYAxisRenderer() {
        return yAxisRender;
    }
}
