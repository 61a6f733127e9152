/*
 * Plugs NestedListView into the pull-to-refresh base, so the refreshable list also takes part in
 * nested scrolling.
 */
package com.pribero.tiyushe.widget.nestedview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * Pull-to-refresh wrapper around a {@link NestedListView}.
 */
public class PullToRefreshNestedListView extends PullToRefreshAdapterViewBase<NestedListView> {

    public PullToRefreshNestedListView(Context context) {
        super(context);
    }

    public PullToRefreshNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base class calls this to create the wrapped list, passing the same attributes.
     */
    @Override
    protected NestedListView createRefreshableView(Context context, AttributeSet attrs) {
        return new NestedListView(context, attrs);
    }
}
