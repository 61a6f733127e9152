/*
 * Image view that measures normally, then forces its height to equal the measured width.
 */
package me.nereo.multiimageselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * This view is always square
 *
 */
class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is overridden: for a width of 120 the result is 120x120 even if the
        // parent offered a height of 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
