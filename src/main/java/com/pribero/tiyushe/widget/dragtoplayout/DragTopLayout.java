/*
 * The first two children are bound in onFinishInflate. onMeasure sizes the content to the layout
 * height minus the collapse offset, and onLayout puts the header at the top and the content at
 * contentTop. A ViewDragHelper callback moves the content vertically, copies its top into
 * contentTop and reports the ratio; on release it settles the content at the header height or the
 * collapse offset, with computeScroll driving each frame. wantOpen records the target, so any
 * relayout while the helper is idle puts the content back at the open or collapsed position.
 */
package com.pribero.tiyushe.widget.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Two-child layout: the first child is a header ("top view"), the second the content, which sits
 * below the header and can be dragged up over it until only {@link #getCollapseOffset()} pixels
 * of the header show, and down again to open it. The listener gets the open ratio (1 open, 0
 * collapsed) once after the first layout and while sliding, and the state when the drag settles.
 * {@link #setTouchMode(boolean)} lets the content's list say whether a drag may start (true when
 * the list is at its top).
 */
public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    private final ViewDragHelper dragHelper;
    private View topView;
    private View dragContentView;
    private int topViewHeight;
    /**
     * Current top of the content in pixels. After layout, clamp keeps it between the collapse
     * offset and the header height, while an over-drag can carry it past the header height.
     */
    private int contentTop;
    private int collapseOffset;
    private boolean overDrag = true;
    private boolean touchMode = true;
    private boolean shouldIntercept = true;
    /**
     * Where an idle relayout puts the content: open means the header height, closed means the
     * collapse offset.
     */
    private boolean wantOpen = true;
    private boolean reported;
    private PanelState panelState = PanelState.EXPANDED;
    private PanelListener panelListener;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            throw new IllegalStateException("DragTopLayout needs a top view and a content view");
        }
        topView = getChildAt(0);
        dragContentView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dragContentView != null) {
            // With a 1000 px layout and a 150 px collapse offset, the content is 850 px tall, so
            // when collapsed at top 150 it ends exactly at the bottom edge.
            int height = getMeasuredHeight() - collapseOffset;
            dragContentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (topView == null || dragContentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        topViewHeight = topView.getMeasuredHeight();
        topView.layout(0, 0, right - left, topViewHeight);
        // Only an idle helper resets the position, so a relayout during a drag or settle does not
        // make the content jump.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            contentTop = wantOpen ? topViewHeight : collapseOffset;
        }
        contentTop = clamp(contentTop);
        dragContentView.layout(0, contentTop, right - left, contentTop + dragContentView.getMeasuredHeight());
        if (!reported) {
            reported = true;
            dispatchSliding();
        }
    }

    private int clamp(int top) {
        // min guards against an offset larger than the header: with a 400 px header and a 500 px
        // offset, the content is pinned at 400.
        int min = Math.min(collapseOffset, topViewHeight);
        return Math.max(min, Math.min(top, topViewHeight));
    }

    private float ratio() {
        int range = topViewHeight - collapseOffset;
        if (range <= 0) {
            return 1f;
        }
        // A 400 px header and a 100 px offset give a range of 300, so a content top of 250 gives
        // 0.5. With no positive range the ratio is 1.
        return Math.max(0f, Math.min(1f, (float) (contentTop - collapseOffset) / range));
    }

    public DragTopLayout listener(PanelListener listener) {
        this.panelListener = listener;
        return this;
    }

    public DragTopLayout setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
        return this;
    }

    public DragTopLayout setCollapseOffset(int px) {
        collapseOffset = px;
        // The relayout remeasures the content for the new offset and, when the helper is idle,
        // moves it to the matching position.
        requestLayout();
        return this;
    }

    public int getCollapseOffset() {
        return collapseOffset;
    }

    public DragTopLayout setTouchMode(boolean shouldIntercept) {
        this.touchMode = shouldIntercept;
        this.shouldIntercept = shouldIntercept;
        return this;
    }

    public PanelState getState() {
        return panelState;
    }

    public void openTopView(boolean anim) {
        moveTo(true, anim);
    }

    private void moveTo(boolean open, boolean anim) {
        wantOpen = open;
        // Before the first layout only the target is recorded; onLayout applies it.
        if (dragContentView == null || getHeight() == 0) {
            requestLayout();
            return;
        }
        int target = open ? topViewHeight : collapseOffset;
        // When the helper starts a slide, the state and ratio come from the drag callback.
        // Otherwise the content jumps to the target and both are reported here.
        if (anim && dragHelper.smoothSlideViewTo(dragContentView, 0, target)) {
            postInvalidateOnAnimation();
        } else {
            contentTop = target;
            requestLayout();
            dispatchSliding();
            setState(open ? PanelState.EXPANDED : PanelState.COLLAPSED);
        }
    }

    private void dispatchSliding() {
        if (panelListener != null) {
            panelListener.onSliding(ratio());
        }
    }

    private void setState(PanelState state) {
        if (panelState != state) {
            panelState = state;
            if (panelListener != null) {
                panelListener.onPanelStateChanged(state);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch mode off, any drag in progress is cancelled and the children get the touches.
        if (!touchMode || !shouldIntercept) {
            dragHelper.cancel();
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == dragContentView;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // ViewDragHelper uses this range in its touch-slop test; a zero header height would
            // keep vertical drags from starting.
            return topViewHeight;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (overDrag) {
                // Over-drag lets the content be pulled below the header, down to the layout's
                // bottom edge.
                return Math.max(Math.min(collapseOffset, topViewHeight), Math.min(top, getHeight()));
            }
            return clamp(top);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentTop = top;
            // Settle frames also come through here, so the state stays SLIDING until the helper
            // turns idle.
            setState(PanelState.SLIDING);
            dispatchSliding();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A 400 px header and a 100 px offset put the middle at 250. A downward fling opens,
            // an upward one closes, and with no vertical speed a top below 250 on screen (a value
            // above 250) opens.
            int middle = (topViewHeight + collapseOffset) / 2;
            boolean open = yvel > 0 || (yvel == 0 && contentTop > middle);
            // Releasing past the header with over-drag on asks the listener to refresh; the
            // content still settles at one of the two positions.
            if (overDrag && contentTop > topViewHeight && panelListener != null) {
                panelListener.onRefresh();
            }
            wantOpen = open;
            if (dragHelper.settleCapturedViewAt(0, open ? topViewHeight : collapseOffset)) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // A content top of at most the collapse offset counts as collapsed, and any larger
                // top counts as expanded.
                setState(contentTop <= collapseOffset ? PanelState.COLLAPSED : PanelState.EXPANDED);
            }
        }
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        /** ratio: 1 when the top view is fully open, 0 when collapsed. */
        void onSliding(float ratio);

        void onRefresh();
    }
}
