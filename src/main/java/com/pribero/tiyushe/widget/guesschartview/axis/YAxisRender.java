/*
 * Draws six fixed row labels down the left side, right-aligned against the end of the y-axis area.
 * Each label is built as a StaticLayout, so the newline inside the last label gives it two lines.
 * Each is drawn by translating the canvas to the label's position and restoring the canvas
 * afterwards.
 */
package com.pribero.tiyushe.widget.guesschartview.axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.guesschartview.data.Chart;
import com.pribero.tiyushe.widget.guesschartview.data.ChartComputator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.pribero.tiyushe.widget.guesschartview.axis
 * @Description: y轴
 */

public class YAxisRender extends AxisRender {

    private ChartComputator chartComputator;
    private Chart chart;
    private TextPaint mPaint = new TextPaint();
    /**
     * These starting values are replaced in the constructor by pixel sizes of 25dp and 10dp.
     */
    private int yAxisPointH = 3;
    private int magin = 10;

    private List<String> datas = new ArrayList<>();
    protected float scaledDensity;

    public YAxisRender(Context context, Chart chart) {

        chartComputator = chart.getChartComputator();
        this.chart = chart;
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(Color.parseColor("#4dbccff0"));
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(AppUtil.dip2px(context, 9));
        // Gap in pixels kept between the right edge of the labels and the end of the y-axis area.
        magin = AppUtil.dip2px(context, 10);
        yAxisPointH = AppUtil.dip2px(context, 25);

        datas.add("冠军");
        datas.add("决赛");
        datas.add("半决赛");
        datas.add("1/4");
        datas.add("1/8");
        datas.add("1/16\n及以下");

    }

    @Override
    public void drawGraph(Canvas canvas) {
        drawYAxis(canvas);
    }

    private void drawYAxis(Canvas canvas) {

        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();

        // In font metrics top is negative and bottom is positive, so the sum is usually negative
        // and moves each label up from its band line.
        float dataOffset = fontMetrics.bottom + fontMetrics.top;
        for (int i = 0; i < datas.size(); i++) {

            StaticLayout layout = new StaticLayout(datas.get(i), mPaint, 240, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // save and restore undo each translate before the next label; without them the offsets
            // would add up down the list.
            canvas.save();
            // Label i is placed at (i + 1) * 25dp, the lower edge of band i; for example, the
            // first label sits at 25dp.
            canvas.translate(chartComputator.getMarginLeft() + chartComputator.getyAxisWidth() - magin, (i + 1) * yAxisPointH + dataOffset);
            layout.draw(canvas);
            canvas.restore();
        }
    }

}
