// Replacement for RefreshHeader of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A pull-down header of a SmartRefreshLayout: it provides its view and may follow the pull
 * through the callbacks, which do nothing unless overridden.
 */
public interface RefreshHeader {

    /** The view shown above the content while pulled or refreshing. */
    View getView();

    /** Called as the pull changes; percent is offset / height. */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    default void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Called when the refresh starts. */
    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Called when the refresh ends; returns how long (ms) to keep the header shown. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
