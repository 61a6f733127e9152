/*
 * Hands touch handling to a ViewDragHelper whose callback lets any direct child be dragged
 * horizontally. The callback records the child's left edge and, on release, settles it either off
 * the right edge or back to the left padding. computeScroll advances that settle each frame. When
 * the helper goes idle with the child fully off screen, finish() runs.
 */
package com.pribero.tiyushe.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Layout whose content can be dragged to the right to close it. Released past a third of the
 * width (or flung right, when fling-back is on) the content slides out and the listener's
 * finished() is called; with setFinishActivity(true) the host activity is finished too.
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private boolean enableFlingBack = true;
    private boolean finishActivity = true;
    private SwipeBackListener swipeBackListener;
    /**
     * Left edge of the dragged child from the latest position callback; the release and idle
     * decisions read it.
     */
    private int mDraggingLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setEnableFlingBack(boolean enableFlingBack) {
        this.enableFlingBack = enableFlingBack;
    }

    public void setFinishActivity(boolean finishActivity) {
        this.finishActivity = finishActivity;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If ViewDragHelper throws IllegalArgumentException, the event is not intercepted and the
        // exception goes no further.
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            mDragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps posting frames while a settle started by onViewReleased is still moving the child.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void finish() {
        if (swipeBackListener != null) {
            swipeBackListener.finished();
        }
        // The listener runs first. The activity is finished only when the layout's context is
        // itself an Activity.
        if (finishActivity && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child.getParent() == SwipeBackLayout.this;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child between the left padding and the full width. With a width of 900, a
            // drag to 1000 stops at 900 and a drag to -50 stops at the padding.
            return Math.max(getPaddingLeft(), Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mDraggingLeft = left;
            if (swipeBackListener != null && getWidth() > 0) {
                // At width 900 and left 300, the listener gets 0.333 and 0.667.
                float fraction = (float) left / getWidth();
                swipeBackListener.onViewPositionChanged(fraction, 1f - fraction);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // At width 900 the threshold is 300 px. A release at 250 closes only when fling-back
            // is on and the rightward speed ViewDragHelper reports is above 2000 px per second.
            boolean close = mDraggingLeft > getWidth() / 3
                    || (enableFlingBack && xvel > 2000);
            int finalLeft = close ? getWidth() : getPaddingLeft();
            if (mDragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop())) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && mDraggingLeft >= getWidth() && getWidth() > 0) {
                // Reset before finish() so that a later idle state does not finish a second time
                // unless the child is dragged out again.
                mDraggingLeft = 0;
                finish();
            }
        }
    }

    public interface SwipeBackListener {
        /** The content was swiped out. */
        void finished();

        /** fractionAnchor: dragged part of the width (0..1); fractionScreen: the rest. */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }
}
