// Replacement for the Android-PullToRefresh fork's ILoadingLayout (com.handmark.pulltorefresh.library, not served).
package com.handmark.pulltorefresh.library;

/**
 * The labels of the pull header, as reached through {@link PullToRefreshBase#getLoadingLayoutProxy()}.
 */
public interface ILoadingLayout {

    /** Sets the "last updated" line shown under the pull label; null or empty hides it. */
    void setLastUpdatedLabel(CharSequence label);
}
