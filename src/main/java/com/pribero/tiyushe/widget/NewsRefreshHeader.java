/*
 * Refresh header for SmartRefreshLayout built in code: a hidden 18dp spinner and a grey 13sp line
 * of text side by side. The layout reports drag states to onStateChanged, which swaps the text and
 * shows the spinner only while refreshing, and calls onFinish at the end, which shows the result
 * text.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-down header of the news list: a small spinner and a line of text that follows the pull
 * ("下拉刷新" / "释放立即刷新" / "正在刷新..." / "刷新完成").
 */
public class NewsRefreshHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTitle;
    private final ProgressBar mProgress;

    public NewsRefreshHeader(Context context) {
        this(context, null);
    }

    public NewsRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 15dp above and below sets the header's height when pulled.
        int pad = dp(15);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(dp(18), dp(18));
        lp.rightMargin = dp(8);
        mProgress.setVisibility(GONE);
        addView(mProgress, lp);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitle.setTextColor(Color.parseColor("#999999"));
        mTitle.setText("下拉刷新");
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to pixels for this screen, truncating; e.g. 18dp at density 3 gives 54.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mProgress.setVisibility(GONE);
                mTitle.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                // The spinner's visibility is left as the pull state before it set it.
                mTitle.setText("释放立即刷新");
                break;
            case Refreshing:
                mProgress.setVisibility(VISIBLE);
                mTitle.setText("正在刷新...");
                break;
            case RefreshFinish:
                mProgress.setVisibility(GONE);
                mTitle.setText("刷新完成");
                break;
            // Other states of the refresh layout leave the header unchanged.
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(GONE);
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        // The refresh layout waits this many milliseconds, so the result text stays in view
        // briefly before the header closes.
        return 300;
    }
}
