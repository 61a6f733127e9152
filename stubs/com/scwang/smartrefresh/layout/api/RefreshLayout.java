// Replacement for RefreshLayout of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * The refresh layout as seen by listeners and headers.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load and shows that there is nothing more; the next finished refresh clears it. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Shows the header and starts a refresh; false when a refresh or load is already running. */
    boolean autoRefresh();
}
