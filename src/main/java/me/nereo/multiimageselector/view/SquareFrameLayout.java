package me.nereo.multiimageselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This layout is always square. This will ensure that
 * all the views in this layout is a square.
 *
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width. Children keep the sizes measured against the
        // original height spec and are not measured again.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
