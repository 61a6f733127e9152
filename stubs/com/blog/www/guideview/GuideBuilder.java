// Replacement for GuideBuilder of the GuideView library (com.blog.www.guideview, not served).
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a {@link Guide}: the target view to highlight, the mask's alpha
 * (0-255), the highlight shape (0 rectangle, 1 circle), whether the mask also covers the target,
 * whether a tap dismisses it, whether touches pass through it, and the components to show.
 */
public class GuideBuilder {

    View mTargetView;
    int mAlpha = 255;
    int mGraphStyle;
    boolean mOverlayTarget;
    boolean mAutoDismiss = true;
    boolean mOutsideTouchable;
    final List<Component> mComponents = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        mTargetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        mGraphStyle = style;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        mOverlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        // Unlike the library, this builder stays usable after this call, and the guide reads its
        // fields live, so later setter calls change the guide.
        return new Guide(this);
    }
}
