// Replacement for OnLoadMoreListener of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the content is pulled up, or scrolled, past its end; end it with RefreshLayout.finishLoadMore.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
