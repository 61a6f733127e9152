// Replacement for RefreshKernel of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout.api;

/**
 * Handed to a header in {@link RefreshHeader#onInitialized}: gives it its refresh layout.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
