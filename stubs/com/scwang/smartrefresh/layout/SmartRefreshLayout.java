// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout around one content view (given in XML), with a header above it and a footer
 * line below it. Pulling down while the content is at its top shows the header and, released past
 * the header's height, calls the {@link OnRefreshListener}; pulling up at the end (or, with auto
 * load more, scrolling a RecyclerView to its end) calls the {@link OnLoadMoreListener}. The
 * finish methods end them. Without {@link #setRefreshHeader} a text header is used.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final float FRICTION = 2.0f;

    private final FrameLayout mHeaderContainer;
    private final TextView mFooter;
    private RefreshHeader mHeader;
    private View mContent;
    private final int mTouchSlop;
    private int mHeaderHeight;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableAutoLoadMore = true;
    private boolean mScrollContentWhenLoaded = true;
    private boolean mNoMoreData;
    private boolean mBeingDragged;
    private boolean mDraggingUp;
    private float mInitialY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderContainer = new FrameLayout(context);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mFooter.setTextColor(0xff999999);
        int pad = dp(14);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setVisibility(GONE);
        setRefreshHeader(new TextHeader(context));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachParts();
    }

    /** Puts the header first and the footer last around the content child. */
    private void attachParts() {
        if (mHeaderContainer.getParent() != null) {
            return;
        }
        // A header given in XML becomes the refresh header; the first other child is the content.
        View header = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (header != null) {
            removeView(header);
            setRefreshHeader((RefreshHeader) header);
        }
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            mContent.setLayoutParams(lp);
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        super.addView(mHeaderContainer, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(mFooter, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        mHeader = header;
        View view = header.getView();
        mHeaderContainer.removeAllViews();
        mHeaderContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : dp(60);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Whether scrolling the content to its end starts a load (RecyclerView content). */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Whether a successful load scrolls the content up by the footer's height to show new rows. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mScrollContentWhenLoaded = enabled;
        return this;
    }

    /** Kept for the callers: here the header pushes the content down rather than scrolling it. */
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void setHeaderOffset(int offset, boolean dragging) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        if (lp.height != offset) {
            lp.height = offset;
            mHeaderContainer.setLayoutParams(lp);
        }
        mHeader.onMoving(dragging, offset / (float) mHeaderHeight, offset, mHeaderHeight, mHeaderHeight * 2);
    }

    private void startRefresh() {
        setHeaderOffset(mHeaderHeight, false);
        setState(RefreshState.Refreshing);
        mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mState != RefreshState.None || mNoMoreData || mLoadMoreListener == null) {
            return;
        }
        setState(RefreshState.Loading);
        mFooter.setText("正在加载...");
        mFooter.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        // Here the header jumps straight to its full height and onRefresh runs before this
        // returns, whereas the library slides the header down in an animation and calls the
        // listener once refreshing begins.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            int delay = mHeader.onFinish(this, success);
            setState(RefreshState.RefreshFinish);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == RefreshState.RefreshFinish) {
                        setHeaderOffset(0, false);
                        setState(RefreshState.None);
                    }
                }
            }, Math.max(0, delay));
        }
        mNoMoreData = false;
        if (mState != RefreshState.Loading) {
            mFooter.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore(true);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            int footerHeight = mFooter.getHeight();
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            if (success && mScrollContentWhenLoaded && mContent != null && footerHeight > 0) {
                mContent.scrollBy(0, footerHeight);
            }
        }
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
            mFooter.setVisibility(VISIBLE);
        } else {
            mFooter.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(true);
    }

    private boolean contentAtTop() {
        return mContent == null || !mContent.canScrollVertically(-1);
    }

    private boolean contentAtEnd() {
        return mContent == null || !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY() - mInitialY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    private void startDragIfNeeded(float dy) {
        if (mBeingDragged) {
            return;
        }
        if (dy > mTouchSlop && contentAtTop()) {
            mBeingDragged = true;
            mDraggingUp = false;
        } else if (dy < -mTouchSlop && contentAtEnd() && mLoadMoreListener != null && !mNoMoreData) {
            mBeingDragged = true;
            mDraggingUp = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None && mState != RefreshState.PullDownToRefresh
                && mState != RefreshState.ReleaseToRefresh) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mInitialY;
                startDragIfNeeded(dy);
                if (mBeingDragged && !mDraggingUp) {
                    // The header grows by half the finger's travel and has no upper limit here,
                    // whereas the library damps the pull once it passes the header's height and
                    // caps it at a multiple of that height.
                    int offset = (int) Math.max(0, dy / FRICTION);
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    setHeaderOffset(offset, true);
                }
                return mBeingDragged;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // A pull up moves neither the content nor the footer here, and only the release
                // starts the load, whereas the library drags the footer into view with the finger.
                if (mDraggingUp) {
                    if (up) {
                        startLoadMore();
                    }
                } else if (up && mState == RefreshState.ReleaseToRefresh) {
                    mHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
                    startRefresh();
                } else {
                    setHeaderOffset(0, false);
                    setState(RefreshState.None);
                }
                return true;
        }
        return false;
    }

    /** The header used until one is set: one line of text following the state. */
    private static class TextHeader extends TextView implements RefreshHeader {
        TextHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setTextColor(0xff666666);
            int pad = (int) (20 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setText("下拉刷新");
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case ReleaseToRefresh:
                    setText("释放立即刷新");
                    break;
                case Refreshing:
                    setText("正在刷新...");
                    break;
                case RefreshFinish:
                    setText("刷新完成");
                    break;
                default:
                    setText("下拉刷新");
                    break;
            }
        }
    }
}
