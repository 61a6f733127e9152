/*
 * Image span for mixing images into text that sizes the line to the image and draws it centered
 * vertically between the line's top and bottom.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Sets the line metrics so the span is as tall as the drawable and raised by a quarter of the
     * font height. Example: font top -32 and bottom 8 give height 40 and a quarter of 10; a
     * 30-high drawable gives half 15, so ascent and top become -25, and descent and bottom become
     * 5.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHalfHeight = (rect.bottom - rect.top) / 2;
            int fontQuarter = fontHeight / 4;
            fm.ascent = -(drHalfHeight + fontQuarter);
            fm.bottom = drHalfHeight - fontQuarter;
            fm.top = fm.ascent;
            fm.descent = fm.bottom;
        }
        // Width is the bounds' right edge, which equals the drawable width when its left edge is
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        // Centers the drawable in the line box: top 0, bottom 40 and a drawable bottom of 30 give
        // (40 - 30) / 2 + 0 = 5.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
