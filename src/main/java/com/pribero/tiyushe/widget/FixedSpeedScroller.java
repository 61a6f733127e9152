package com.pribero.tiyushe.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that ignores the duration asked for and always scrolls in a fixed time; put into a
 * ViewPager by reflection to slow its page changes.
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * The asked-for duration is dropped, so every scroll, including a ViewPager page change, takes
     * mDuration ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Read when a scroll starts, so a scroll already running keeps its old time.
     */
    public void setmDuration(int time) {
        mDuration = time;
    }
}
