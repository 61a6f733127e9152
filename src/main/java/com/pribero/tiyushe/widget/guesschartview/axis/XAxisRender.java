/*
 * Paints the chart background and the bottom labels. drawXLine fills seven horizontal bands, each
 * 25dp tall and in two alternating colours, from the end of the y-axis area across to xAxisWidth.
 * drawXData then writes four fixed labels, each centred at a step of the computator's x-axis
 * width, starting after the y-axis area and the x margin.
 */
package com.pribero.tiyushe.widget.guesschartview.axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.guesschartview.data.Chart;
import com.pribero.tiyushe.widget.guesschartview.data.ChartComputator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.pribero.tiyushe.widget.guesschartview.axis
 * @Description: x轴
 */

public class XAxisRender extends AxisRender {

    private Chart chart;
    private ChartComputator chartComputator;
    private Paint mPaint = new Paint();
    private int yAxisPointH = 0;
    private float marginLeft;
    private float xAxisWidth = 0;
    private List<String> datas = new ArrayList<>();
    private float dataH = 0;

    public XAxisRender(Context context, Chart chart) {
        this.chart = chart;
        chartComputator = chart.getChartComputator();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(AppUtil.dip2px(context, 9));

        marginLeft = chartComputator.getMarginLeft();
        // Screen width minus the left margin; it is used as an absolute right edge, not as a width
        // measured from marginLeft.
        xAxisWidth = AppUtil.getWidth(context) - marginLeft;

        yAxisPointH = AppUtil.dip2px(context, 25);
        // Text baseline at 7 * 25dp + 20dp = 195dp, which is 20dp below the bottom of the last
        // band.
        dataH = 7 * yAxisPointH + AppUtil.dip2px(context, 20);

        datas.add("1");
        datas.add("4");
        datas.add("7");
        datas.add("10");
    }

    @Override
    public void drawGraph(Canvas canvas) {

        drawXLine(canvas);
        drawXData(canvas);
    }

    private void drawXLine(Canvas canvas) {

        for (int i = 0; i < 7; i++) {
            // Even and odd bands alternate between the two colours.
            if (i % 2 == 0) {
                mPaint.setColor(Color.parseColor("#283145"));
            } else {
                mPaint.setColor(Color.parseColor("#212b3f"));
            }

            // Band i spans i * 25dp to (i + 1) * 25dp; for example, band 2 covers 50dp to 75dp.
            canvas.drawRect(marginLeft + chartComputator.getyAxisWidth(), i * yAxisPointH, xAxisWidth, (i + 1) * yAxisPointH, mPaint);
        }
    }

    private void drawXData(Canvas canvas) {

        mPaint.setColor(Color.parseColor("#4dbccff0"));
        float xStart = marginLeft + chartComputator.getyAxisWidth() + chartComputator.getMarginWidthX();
        for (int i = 0; i < datas.size(); i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Label i is centred at xStart + i * getxAxisWidth(), so "7" (i = 2) sits two steps to
            // the right of "1".
            canvas.drawText(datas.get(i), xStart + i * chartComputator.getxAxisWidth(), dataH, mPaint);
        }
    }
}
