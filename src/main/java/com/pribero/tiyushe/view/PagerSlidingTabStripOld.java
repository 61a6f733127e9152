package com.pribero.tiyushe.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The earlier tab strip kept for the order list; it behaves as {@link PagerSlidingTabStrip}.
 */
public class PagerSlidingTabStripOld extends PagerSlidingTabStrip {

    /**
     * Both constructors only pass through, so all styling and behaviour come from
     * PagerSlidingTabStrip.
     */
    public PagerSlidingTabStripOld(Context context) {
        super(context);
    }

    public PagerSlidingTabStripOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
