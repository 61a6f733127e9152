/*
 * Converts between data values and pixel positions for a line chart. The constructor turns fixed
 * dp sizes into pixels and splits the free width into three X intervals of three units each.
 * computeRawX and computeRawY map values to pixels, while the reversing methods map pixels back
 * using axis counts, yAxisMix and the height from setContentRect.
 */
package com.pribero.tiyushe.widget.guesschartview.data;

import android.content.Context;

import com.pribero.tiyushe.util.AppUtil;

public class ChartComputator {
    /**
     * 计算图表上点时参照的宽度
     * */
    protected int chartWidth;
    /**
     * 计算图表上点时参照的高度
     * */
    protected int chartHeight;
    /**
     * X水平方向外边距（图表实际宽度小于控件宽度，左右适当留白）
     */
    protected float marginWidthX = 0;
    /**
     * Y垂直方向外边距（图表顶部边距）
     */
    protected float marginWidthY = 10;
    /**
     * 图表上下左右边距
     * px
     */
    protected float marginWidth = 10;
    /**
     * 图表最左侧边距
     */
    protected float marginLeft = 15;
    /**
     * 图表右侧边距
     */
    protected float marginRight = 15;

    private float xAxisWidth = 10;
    private float xAxisUnitWidth = 10;
    private float yAxisWidth = 10;
    private float yAxisUnitWidth = 10;
    private float xAxisNum = 3;
    private float yAxisNum = 1;

    /**
     * 坐标系 y轴0点对应的yAxis值
     * */
    private float yAxisMix = 0;

    /**
     * Derived X widths are computed only here, so later margin setters leave them unchanged. With
     * width 1080 from AppUtil.getWidth, both margins 45, yAxisWidth 90 and marginWidthX 45,
     * xAxisWidth is (1080-45-45-90-90)/3 = 270 and xAxisUnitWidth 90.
     */
    public ChartComputator(Context context) {

        marginLeft = AppUtil.dip2px(context,15.0F);
        marginRight = AppUtil.dip2px(context,15.0F);
        marginWidthX = AppUtil.dip2px(context,15.0F);
        yAxisUnitWidth = AppUtil.dip2px(context,25.0F);
        yAxisWidth = AppUtil.dip2px(context,30.0F);
        xAxisWidth = (AppUtil.getWidth(context) - marginRight - marginLeft - yAxisWidth - marginWidthX * 2) / 3 ;
        xAxisUnitWidth = xAxisWidth / 3;
    }

    /**
     * 确认显示的chart实际显示的区域（宽度和高度）
     * */
    public void setContentRect(int chartWidth, int chartHeight) {
        // One marginWidth is subtracted and the result truncated to int; the height is stored
        // unchanged and must be set before reversingRawY is called.
        this.chartWidth = (int) (chartWidth - marginWidth);
        this.chartHeight = chartHeight;
    }

    /**
     * 根据xValue返回视图上X值
     * 左对齐局部计算
     */
    public float computeRawX(float valueX) {
        // Value 1 sits at the origin right of the Y axis: with the constructor example it is
        // 45+45+90 = 180, so valueX 3 gives 180 + 2*90 = 360.
        float realValueX = (valueX - 1) * xAxisUnitWidth ;
        return marginWidthX + marginLeft + yAxisWidth + realValueX;
    }

    /**
     * 根据yValue返回视图上Y值
     */
    public float computeRawY(float valueY) {
        // No offset or flip is applied, so value 0 maps to pixel 0; a 75 px unit puts value 2 at
        // 150.
        return (valueY) * yAxisUnitWidth;
    }

    /**
     * 计算原始X在XAxis中的占比
     */
    public float reversingRawX(float rawX) {
        // Measures from marginWidthX only, in steps of xAxisWidth/xAxisNum: rawX 315, marginWidthX
        // 45, xAxisWidth 270 and xAxisNum 3 give 270/90 = 3; xAxisNum 0 yields float infinity or
        // NaN, not an exception.
        float result = (rawX - marginWidthX) / (xAxisWidth / xAxisNum)  ;
        return result;
    }

    /**
     * 逆向运算y轴上的值
     */
    public float reversingRawY(float rawY) {
        // Counts up from the inset bottom chartHeight - 2*marginWidth in steps of
        // yAxisWidth/yAxisNum, then adds yAxisMix: height 200, margin 10, rawY 90, yAxisWidth 90,
        // yAxisNum 1 give (180-90)/90 = 1.
        return (chartHeight - marginWidth * 2 - rawY) / (yAxisWidth / yAxisNum)  + yAxisMix;
    }

    public int getChartWidth() {
        return chartWidth;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
    }

    public void setChartWidth(int chartWidth) {
        this.chartWidth = chartWidth;
    }

    public int getChartHeight() {
        return chartHeight;
    }

    public void setChartHeight(int chartHeight) {
        this.chartHeight = chartHeight;
    }

    public float getMarginWidth() {
        return marginWidth;
    }

    public void setMarginWidth(float marginWidth) {
        this.marginWidth = marginWidth;
    }

    public float getxAxisWidth() {
        return xAxisWidth;
    }

    public void setxAxisWidth(float xAxisWidth) {
        this.xAxisWidth = xAxisWidth;
    }

    public float getyAxisWidth() {
        return yAxisWidth;
    }

    public void setyAxisWidth(float yAxisWidth) {
        this.yAxisWidth = yAxisWidth;
    }

    public float getyAxisNum() {
        return yAxisNum;
    }

    public void setyAxisNum(float yAxisNum) {
        this.yAxisNum = yAxisNum;
    }

    public float getxAxisNum() {
        return xAxisNum;
    }

    public void setxAxisNum(float xAxisNum) {
        this.xAxisNum = xAxisNum;
    }

    public float getxAxisUnitWidth() {
        // Derived from xAxisWidth and xAxisNum rather than the field computeRawX reads, so
        // setxAxisUnitWidth does not affect it.
        return xAxisWidth / xAxisNum;
    }

    public void setxAxisUnitWidth(float xAxisUnitWidth) {
        this.xAxisUnitWidth = xAxisUnitWidth;
    }

    public float getyAxisMix() {
        return yAxisMix;
    }

    public void setyAxisMix(float yAxisMix) {
        this.yAxisMix = yAxisMix;
    }

    public float getMarginWidthX() {
        return marginWidthX;
    }

    public void setMarginWidthX(float marginWidthX) {
        this.marginWidthX = marginWidthX;
    }

    public float getMarginWidthY() {
        return marginWidthY;
    }

    public void setMarginWidthY(float marginWidthY) {
        this.marginWidthY = marginWidthY;
    }
}
