// Replacement for the Android-PullToRefresh fork's PullToRefreshScrollView (com.handmark.pulltorefresh.library, not served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * Pull-to-refresh NestedScrollView; children given in XML go into the scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new NestedScrollView(context, attrs);
    }
}
