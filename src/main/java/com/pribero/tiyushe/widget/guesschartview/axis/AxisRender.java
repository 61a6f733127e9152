/*
 * Abstract base for one chart layer; each subclass paints its part onto the canvas it is given.
 */
package com.pribero.tiyushe.widget.guesschartview.axis;

import android.graphics.Canvas;

/**
 * @Package com.pribero.tiyushe.widget.guesschartview.axis
 * @Description: 坐标轴
 */

public abstract class AxisRender {

    public abstract void drawGraph(Canvas canvas);
}
