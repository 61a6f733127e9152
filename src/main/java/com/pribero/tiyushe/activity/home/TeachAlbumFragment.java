/*
 * Shows a two-column grid of video items with a footer row, inside a pull-to-refresh container.
 * Pull-to-refresh, reaching the last item, the footer's retry and initData all funnel into
 * httpData. page is the only paging state they share. The static newInterest hands out one shared
 * instance per Activity.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.MoreVideoAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;

/**
 * 首页教学
 */
public class TeachAlbumFragment extends BaseFragment implements ListFooterView.ListFooterListener{
    /**
     * Reset to 1 by initData and by pull-to-refresh; the last-item listener only loads when it is
     * not 0.
     */
    private int page = 1;
    private GridViewWithHeaderAndFooter mFooter;
    private HttpRequest httpRequest;
    private PullToRefreshGridView mPGridView;
    private MoreVideoAdapter mMoreVideoAdapter;
    /**
     * Shared instance, replaced whenever newInterest is called with a different Activity.
     */
    private static TeachAlbumFragment mTeachAlbumFragment;
    private ListFooterView footerView;
    /**
     * Pixel size of the margin_ten dimension, used for both grid gaps and passed to the adapter so
     * item sizing can allow for them.
     */
    private int imgPadding;

    /**
     * Returns the cached instance when it belongs to the same Activity; otherwise creates a new one.
     */
    public static TeachAlbumFragment newInterest(Activity mActivity, Context context) {
        if (mTeachAlbumFragment == null || mTeachAlbumFragment.mActivity != mActivity) {
            mTeachAlbumFragment = new TeachAlbumFragment(mActivity, context);
        }
        return mTeachAlbumFragment;
    }

    public TeachAlbumFragment(Activity mActivity, Context context) {
        super(mActivity, context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_teach_album;
    }

    @Override
    protected void initViews() {
        mPGridView = (PullToRefreshGridView) findViewById(R.id.pgv_more_video);
        mFooter = mPGridView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        // The footer is registered as its own listener target, so its retry action comes back
        // through footerFail.
        mFooter.addFooterView(footerView);
        footerView.setFooterListener(this);
        imgPadding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_ten);
        // Two columns with equal horizontal and vertical gaps.
        mFooter.setNumColumns(2);
        mFooter.setVerticalSpacing(imgPadding);
        mFooter.setHorizontalSpacing(imgPadding);
        mMoreVideoAdapter = new MoreVideoAdapter(mContext, R.layout.item_video_gridview,imgPadding,1);
        mPGridView.setAdapter(mMoreVideoAdapter);
        // Only registers the refresh and last-item listeners; no data is requested here.
        refresh();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
        httpRequest = new HttpRequest(mContext);
        page = 1;
        httpData();
    }

    private void httpData() {
    }

    @Override
    public void footerFail() {
        httpData();
    }

    private void refresh() {
        mPGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                // Pull-to-refresh starts paging again from 1 before reloading.
                page = 1;
                httpData();
            }
        });
        mPGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Load-more is skipped when page is 0.
                if (page != 0) {
                    httpData();
                }
            }
        });
    }
}
