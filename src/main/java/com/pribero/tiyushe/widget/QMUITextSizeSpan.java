package com.pribero.tiyushe.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that sets a text size in pixels and a typeface for its range, and shifts the baseline by a
 * vertical offset (pixels, positive moves down).
 */
public class QMUITextSizeSpan extends MetricAffectingSpan {

    private final int mTextSize;
    private final int mVerticalOffset;
    private final Typeface mTypeface;

    public QMUITextSizeSpan(int textSize, int verticalOffset) {
        this(textSize, verticalOffset, null);
    }

    public QMUITextSizeSpan(int textSize, int verticalOffset, Typeface typeface) {
        mTextSize = textSize;
        mVerticalOffset = verticalOffset;
        mTypeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring and drawing use the same size and typeface, so the measured widths match what
        // is drawn.
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        // Applied only at draw time, so line height is measured without the offset. += keeps
        // shifts already set by other spans.
        paint.baselineShift += mVerticalOffset;
    }

    private void apply(TextPaint paint) {
        paint.setTextSize(mTextSize);
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
        }
    }
}
