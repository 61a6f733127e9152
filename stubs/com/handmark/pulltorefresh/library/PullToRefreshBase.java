// Replacement for the Android-PullToRefresh fork's PullToRefreshBase (com.handmark.pulltorefresh.library, not served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding a pull header and the refreshable view V made by
 * {@link #createRefreshableView}. Pulling down while V is scrolled to its top shows the header;
 * releasing it past its full height calls the {@link OnRefreshListener} until
 * {@link #onRefreshComplete()}. When V is an AbsListView, reaching the last item (and the scroll
 * coming to rest) calls the {@link OnLastItemVisibleListener}. Children given in XML go into V
 * when V is a ViewGroup (e.g. a ScrollView).
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

    /** Which pull gestures are allowed. */
    public enum Mode {
        /** No pull to refresh. */
        DISABLED,
        /** Pull down from the top to refresh (the default). */
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final float FRICTION = 2.0f;

    private final HeaderLayout mHeader;
    private final V mRefreshableView;
    private final int mTouchSlop;
    private final int mRefreshHeight;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private OnRefreshListener<V> mOnRefreshListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    /** Scroll listener of the caller, called from the internal one when V is an AbsListView. */
    AbsListView.OnScrollListener mOnScrollListener;
    private boolean mLastItemVisible;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeader = new HeaderLayout(context);
        super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshableView = createRefreshableView(context, attrs);
        // V is made with our attributes, so it must not keep our id, nor a visibility set for us.
        if (mRefreshableView.getId() == getId()) {
            mRefreshableView.setId(mRefreshableView instanceof AbsListView ? android.R.id.list : View.NO_ID);
        }
        mRefreshableView.setVisibility(VISIBLE);
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (mRefreshableView instanceof AbsListView) {
            ((AbsListView) mRefreshableView).setOnScrollListener(new InternalScrollListener());
        }
    }

    /** Creates the view that is pulled; called once from the constructor. */
    protected abstract V createRefreshableView(Context context, AttributeSet attrs);

    /** True when V shows its top, so a downward pull starts the refresh gesture. */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    public final V getRefreshableView() {
        return mRefreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mHeader;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<V> listener) {
        mOnRefreshListener = listener;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    /** Ends a refresh: hides the header and allows the next pull. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mBeingDragged = false;
        mHeader.setState(HeaderLayout.PULL);
        // The header drops to zero height at once; the library scrolls it back with an animation
        // instead.
        setHeaderHeight(0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        mHeader.setState(HeaderLayout.REFRESHING);
        setHeaderHeight(mRefreshHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mHeader.setLayoutParams(lp);
        }
    }

    private boolean canPull() {
        return isEnabled() && mMode != Mode.DISABLED && !mRefreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialY > mTouchSlop && isReadyForPullStart()) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (!mBeingDragged && dy > mTouchSlop && isReadyForPullStart()) {
                    mBeingDragged = true;
                }
                if (mBeingDragged) {
                    // The pull changes the header's layout height, pushing V down, where the
                    // library scrolls the whole layout instead.
                    int height = (int) Math.max(0, dy / FRICTION);
                    mHeader.setState(height >= mRefreshHeight ? HeaderLayout.RELEASE : HeaderLayout.PULL);
                    setHeaderHeight(height);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mHeader.getLayoutParams().height >= mRefreshHeight) {
                        startRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /** Last-item detection for list refreshable views; forwards to the caller's scroll listener. */
    private class InternalScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
                mOnLastItemVisibleListener.onLastItemVisible();
            }
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    /** The pull header: a state label and the optional "last updated" line. */
    private static class HeaderLayout extends LinearLayout implements ILoadingLayout {
        static final int PULL = 0;
        static final int RELEASE = 1;
        static final int REFRESHING = 2;

        private final TextView mLabel;
        private final TextView mSubLabel;

        HeaderLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(0, 0, 0, pad);
            mLabel = new TextView(context);
            mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mLabel.setTextColor(0xff666666);
            mSubLabel = new TextView(context);
            mSubLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mSubLabel.setTextColor(0xff999999);
            mSubLabel.setVisibility(GONE);
            addView(mLabel);
            addView(mSubLabel);
            setState(PULL);
        }

        void setState(int state) {
            mLabel.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE ? "松开刷新" : "下拉刷新");
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mSubLabel.setText(label);
            mSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        }
    }
}
