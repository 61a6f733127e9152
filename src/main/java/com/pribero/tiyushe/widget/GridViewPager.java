/*
 * A ViewPager that takes over a drag for paging once it has moved more than distance pixels
 * sideways while staying under distance pixels vertically, so horizontal swipes page even over
 * child views that handle touches. Both constructors convert the 10 dp threshold to pixels once
 * with dip2px.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GridViewPager extends ViewPager {
    private float xPosition;
    private float yPosition;
    private final float MINIMUM_DISTANCE = 10;
    private int distance;

    public GridViewPager(Context context) {
        super(context);
        distance = dip2px(context, MINIMUM_DISTANCE);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        distance = dip2px(context, MINIMUM_DISTANCE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // After recording the start point, a down event falls through to super so ViewPager also
        // sets up its own drag state.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            xPosition = ev.getX();
            yPosition = ev.getY();
        }

        // Moves that are not clearly horizontal return false without consulting ViewPager, leaving
        // them to the children; both offsets are measured from the down position, not the previous
        // move.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(ev.getX() - xPosition) > distance && Math.abs(ev.getY() - yPosition) < distance) {
                return true;
            } else {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: density 2 gives 20 px, and
     * density 2.625 gives 26.25 + 0.5, truncated to 26.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
