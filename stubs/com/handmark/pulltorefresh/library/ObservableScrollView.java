// Replacement for the Android-PullToRefresh fork's ObservableScrollView (com.handmark.pulltorefresh.library, not served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView inside {@link PullToRefreshObservableScrollView}. The app only adds its content
 * and scrolls it (addView, fullScroll), which ScrollView does.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
