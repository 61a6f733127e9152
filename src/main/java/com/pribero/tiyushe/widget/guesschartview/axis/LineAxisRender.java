/*
 * Draws two data series as polylines with square markers. Each call to drawGraph reads the current
 * LineChartData from the Chart and caches both point lists in fields. It then draws series 2
 * (line, then points) first and series 1 on top of it. A last pass repaints, in series 2's colour,
 * the right half of each marker where both series have the same point at the same index. One Paint
 * is shared by every step, and point coordinates are used as given, as canvas pixels.
 */
package com.pribero.tiyushe.widget.guesschartview.axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.guesschartview.data.Chart;
import com.pribero.tiyushe.widget.guesschartview.data.ChartComputator;
import com.pribero.tiyushe.widget.guesschartview.data.LineChartData;
import com.pribero.tiyushe.widget.guesschartview.data.PointValue;

import java.util.List;

/**
 * @Package com.pribero.tiyushe.widget.guesschartview.axis
 * @Description: 画布
 */

public class LineAxisRender extends AxisRender {

    private Chart chart;
    private ChartComputator chartComputator;
    private Paint mPaint = new Paint();
    private float marginLeft;
    private float dataH = 0;
    /**
     * Half the side of a square marker, taken from an 8dp length; dip2px returns an int, so this
     * is integer division. For example, at density 3 that is 24px / 2 = 12px.
     */
    private float pointWidth;
    /**
     * These are refreshed at the start of every drawGraph call, and the private draw methods read
     * them, so they only hold valid data during a draw pass.
     */
    private List<PointValue> pointValues1;
    private List<PointValue> pointValues2;

    /**
     * leftColor paints series 1; rightColor paints series 2 and the overlap halves.
     */
    private int leftColor;
    private int rightColor;

    public LineAxisRender(Context context, Chart chart) {

        this.chart = chart;
        this.chartComputator = chart.getChartComputator();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(AppUtil.dip2px(context, 1.5f));
        mPaint.setColor(context.getResources().getColor(R.color.green));
        marginLeft = chartComputator.getMarginLeft();
        pointWidth = AppUtil.dip2px(context, 4 * 2) / 2;

        leftColor = context.getResources().getColor(R.color.guess_red);
        rightColor = context.getResources().getColor(R.color.green);
    }

    @Override
    public void drawGraph(Canvas canvas) {

        final LineChartData lineChartData = chart.getChartData();
        // Before setLineChartData is called, or after it is given null, this layer draws nothing
        // while the axes still draw.
        if (lineChartData == null) return;

        // Series 2 is drawn before series 1, so series 1 covers it where they cross; the overlap
        // pass runs last so shared points show both colours.
        pointValues1 = lineChartData.getPointValues1();
        pointValues2 = lineChartData.getPointValues2();

        //2画线
        drawLine2(canvas);

        //2画点
        drawPoint2(canvas);

        //1画线
        drawLine1(canvas);

        //1画点
        drawPoint1(canvas);

        // 画两条线的重叠的点的颜色
        drawPointOverlap(canvas);
    }

    // 画线
    private void drawLine1(Canvas canvas) {

        // A null or empty list is skipped, which also keeps get(0) below from throwing.
        if (pointValues1 == null || pointValues1.size() == 0) {
            return;
        }

        // The style and colour are set again because the shared Paint may still be in FILL from an
        // earlier step.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(leftColor);
        mPaint.setAntiAlias(true);
        Path path = new Path();
        //画笔起始点
        path.moveTo(pointValues1.get(0).getX(), pointValues1.get(0).getY());
        // The loop starts at 1 because index 0 was used by moveTo; a one-point series gives a path
        // with no segments, so only its marker shows.
        for (int i = 1; i < pointValues1.size(); i++) {
            path.lineTo(pointValues1.get(i).getX(), pointValues1.get(i).getY());
        }
        canvas.drawPath(path, mPaint);
    }


    // 画点
    private void drawPoint1(Canvas canvas) {

        if (pointValues1 == null || pointValues1.size() == 0) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(leftColor);
        mPaint.setAntiAlias(true);
        for (int i = 0; i < pointValues1.size(); i++) {
            float x = pointValues1.get(i).getX();
            float y = pointValues1.get(i).getY();
            // A filled square centred on the point with side 2 * pointWidth, e.g. 24px at density
            // 3.
            canvas.drawRect(x - pointWidth, y - pointWidth, x + pointWidth, y + pointWidth, mPaint);
        }
    }

    // 画线
    private void drawLine2(Canvas canvas) {

        if (pointValues2 == null || pointValues2.size() == 0) {
            return;
        }

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(rightColor);
        Path path = new Path();
        //画笔起始点
        path.moveTo(pointValues2.get(0).getX(), pointValues2.get(0).getY());
        for (int i = 1; i < pointValues2.size(); i++) {
            path.lineTo(pointValues2.get(i).getX(), pointValues2.get(i).getY());
        }
        canvas.drawPath(path, mPaint);
    }

    // 画点
    private void drawPoint2(Canvas canvas) {

        // A null or empty series 2 draws no markers.
        if (pointValues2 == null || pointValues2.size() == 0) {
            return;
        }

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(rightColor);
        for (int i = 0; i < pointValues2.size(); i++) {
            float x = pointValues2.get(i).getX();
            float y = pointValues2.get(i).getY();
            canvas.drawRect(x - pointWidth, y - pointWidth, x + pointWidth, y + pointWidth, mPaint);
        }
    }

    // 画两条线重叠在一起的点的颜色
    private void drawPointOverlap(Canvas canvas) {

        // Both series must have points before any can be compared.
        if (pointValues1 == null || pointValues1.size() == 0) {
            return;
        }
        if (pointValues2 == null || pointValues2.size() == 0) {
            return;
        }

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(rightColor);

        int pointLen1 = pointValues1.size();
        int pointLen2 = pointValues2.size();
        // Only indices present in both lists are compared; with sizes 5 and 3, indices 0 to 2 are
        // checked.
        int pointLen = pointLen1 > pointLen2 ? pointLen2 : pointLen1;
        for (int i = 0; i < pointLen; i++) {
            float x1 = pointValues1.get(i).getX();
            float y1 = pointValues1.get(i).getY();
            float x2 = pointValues2.get(i).getX();
            float y2 = pointValues2.get(i).getY();

            // The test is exact float equality at the same index, so equal points at different
            // indices are not matched.
            if ((x1 == x2) && (y1 == y2)) {
                // The rectangle runs from x1 to x1 + pointWidth and covers only the right half of
                // the marker, leaving series 1's colour on the left half and series 2's on the
                // right.
                canvas.drawRect(x1, y1 - pointWidth, x1 + pointWidth, y1 + pointWidth, mPaint);
            }
        }

    }
}
