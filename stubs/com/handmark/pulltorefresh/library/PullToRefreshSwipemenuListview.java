// Replacement for the Android-PullToRefresh fork's PullToRefreshSwipemenuListview (com.handmark.pulltorefresh.library, not served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import com.threehalf.swipemenulistview.SwipeMenuListView;

/**
 * Pull-to-refresh list whose rows open swipe menus.
 */
public class PullToRefreshSwipemenuListview extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshSwipemenuListview(Context context) {
        super(context);
    }

    public PullToRefreshSwipemenuListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, attrs);
    }
}
