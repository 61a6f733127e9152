// Replacement for Guide of the GuideView library (com.blog.www.guideview, not served).
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide overlay laid over the whole activity window (on its decor view): a dark mask with a
 * hole around the target view, and the components placed around the target.
 */
public class Guide {

    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /** true: place by window coordinates; false: by screen coordinates. */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mMask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mMask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.mComponents) {
            View view = component.getView(inflater);
            if (view != null) {
                mMask.addComponent(view, component);
            }
        }
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mMask != null && mMask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMask.getParent()).removeView(mMask);
        }
        mMask = null;
    }

    private class MaskView extends ViewGroup {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final Rect mTarget = new Rect();
        private final List<Component> mComponents = new ArrayList<>();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            mPaint.setColor(mBuilder.mAlpha << 24);
        }

        void addComponent(View view, Component component) {
            mComponents.add(component);
            addView(view);
        }

        private void updateTarget() {
            View target = mBuilder.mTargetView;
            if (target == null) {
                mTarget.setEmpty();
                return;
            }
            int[] t = new int[2];
            int[] m = new int[2];
            if (mShouldCheckLocInWindow) {
                target.getLocationInWindow(t);
                getLocationInWindow(m);
            } else {
                target.getLocationOnScreen(t);
                getLocationOnScreen(m);
            }
            mTarget.set(t[0] - m[0], t[1] - m[1], t[0] - m[0] + target.getWidth(), t[1] - m[1] + target.getHeight());
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = mComponents.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int left;
                int top;
                int anchor = c.getAnchor();
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    left = anchor == Component.ANCHOR_LEFT ? mTarget.left - w : mTarget.right;
                    top = fit(c.getFitPosition(), mTarget.top, mTarget.bottom, h);
                } else if (anchor == Component.ANCHOR_TOP || anchor == Component.ANCHOR_BOTTOM) {
                    top = anchor == Component.ANCHOR_TOP ? mTarget.top - h : mTarget.bottom;
                    left = fit(c.getFitPosition(), mTarget.left, mTarget.right, w);
                } else {
                    left = mTarget.centerX() - w / 2;
                    top = mTarget.centerY() - h / 2;
                }
                left += dp(c.getXOffset());
                top += dp(c.getYOffset());
                child.layout(left, top, left + w, top + h);
            }
        }

        private int fit(int fit, int start, int end, int size) {
            if (fit == Component.FIT_END) {
                return end - size;
            }
            if (fit == Component.FIT_CENTER) {
                return (start + end - size) / 2;
            }
            return start;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            updateTarget();
            mPath.reset();
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mBuilder.mOverlayTarget && !mTarget.isEmpty()) {
                if (mBuilder.mGraphStyle == 1) {
                    float radius = Math.max(mTarget.width(), mTarget.height()) / 2f;
                    mPath.addCircle(mTarget.exactCenterX(), mTarget.exactCenterY(), radius, Path.Direction.CW);
                } else {
                    mPath.addRect(mTarget.left, mTarget.top, mTarget.right, mTarget.bottom, Path.Direction.CW);
                }
                mPath.setFillType(Path.FillType.EVEN_ODD);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && mBuilder.mAutoDismiss) {
                dismiss();
            }
            return !mBuilder.mOutsideTouchable;
        }
    }
}
