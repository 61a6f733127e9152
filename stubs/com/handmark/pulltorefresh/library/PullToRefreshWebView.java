// Replacement for the Android-PullToRefresh fork's PullToRefreshWebView (com.handmark.pulltorefresh.library, not served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import com.pribero.tiyushe.base.widget.MyWebView;

/**
 * Pull-to-refresh web view; the refreshable view is the app's MyWebView.
 */
public class PullToRefreshWebView extends PullToRefreshBase<MyWebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyWebView(context, attrs);
    }
}
