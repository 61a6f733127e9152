// Stand-in for SwipeBackLayout (me.imid, not served): a FrameLayout that wraps the activity's window
// content. No swipe gesture is tracked here; the settings are kept and scrollToFinishActivity() finishes
// the activity at once.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Layout holding the activity content for swipe-to-go-back. */
public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private int edgeFlags;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /** Moves the decor view's child into this layout and puts this layout in the decor view. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) return;
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        decor.addView(this);
    }

    /**
     * Ignored in this stub; the library turns the swipe gesture on or off.
     */
    public void setEnableGesture(boolean enable) {
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void scrollToFinishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
