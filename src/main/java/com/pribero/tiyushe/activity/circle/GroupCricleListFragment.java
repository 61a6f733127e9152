/*
 * Lists the articles of one circle group, ten per page, with pull-to-refresh and automatic loading
 * when the last row appears. The factory stores the group id and the list type as arguments, and
 * initViews reads them before it builds the request, the footer and the adapter. Each response
 * passes its page number and rows to the adapter, then either advances page or sets it to 0 to
 * stop further loads. An optional ScrollIntercept receives the result of
 * AttachUtil.isAdapterViewAttach on every scroll, and refreshData lets the host reload from page
 * 1.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.CricleNewNowAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.cricle.HotOrNewCricleObj;
import com.pribero.tiyushe.myinterface.ScrollIntercept;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.AttachUtil;
import com.pribero.tiyushe.view.ListFooterView;

/**
 * 圈子帖子列表
 */
public class GroupCricleListFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener {
    private QuanZiHttpRequest quanZiHttpRequest;
    private PullToRefreshListView mRefreshListView;
    private CricleNewNowAdapter cricleNewNowAdapter;
    private ListFooterView footerView;
    private int page = 1;
    /**
     * Most recently created instance; each newInterest call replaces it.
     */
    public static GroupCricleListFragment groupCricleListFragment;
    private ListView mListView;
    /**
     * Blocks a second load-more request until a response reports further pages.
     */
    private boolean isStartNet = true;
    private String uid;
    private ScrollIntercept scrollIntercept;
    private int type = 1;
    private String groupId;

    public GroupCricleListFragment() {
    }

    public GroupCricleListFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    public static GroupCricleListFragment newInterest(Activity mActivity, Context mContext, int type,String groupId) {
        groupCricleListFragment = new GroupCricleListFragment(mActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("table", type);
        bundle.putString("groupId",groupId);
        groupCricleListFragment.setArguments(bundle);
        return groupCricleListFragment;
    }

    @Override
    protected void initViews() {
        groupId = getArguments().getString("groupId");
        // The type defaults to 1 when the argument is absent.
        type = getArguments().getInt("table", 1);
        quanZiHttpRequest = new QuanZiHttpRequest(getActivity());
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.user_dynamic_list);
        mListView = mRefreshListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        //适配器
        cricleNewNowAdapter = new CricleNewNowAdapter(mActivity);
        mRefreshListView.setAdapter(cricleNewNowAdapter);
        // Called only after mRefreshListView is assigned, because it registers listeners on it.
        refresh();
    }

    @Override
    protected void initEvents() {
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollIntercept != null) {
                    // Runs on every scroll callback, so the host receives TouchMode updates
                    // continuously while the list moves.
                    scrollIntercept.TouchMode(AttachUtil.isAdapterViewAttach(view));
                }
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        httpData();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_user_dynamic;

    }

    @Override
    public void footerFail() {
        httpData();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void refreshData() {
        page = 1;
        httpData();
    }

    private void httpData() {
        // Request code 1018 and a page size of 10 are fixed; the response arrives in success or
        // fail.
        quanZiHttpRequest.groupArticlesList(1018,groupId,  type, page, 10, this);
    }

    @Override
    public void success(int what, String response) {
        try {
            mRefreshListView.onRefreshComplete();
            HotOrNewCricleObj circleObj = JSON.parseObject(response, HotOrNewCricleObj.class);
            PageEntity mPageEntity = circleObj.getPage();
            // The rows are passed along with the page they belong to, before page is advanced
            // below.
            cricleNewNowAdapter.addData(page, circleObj.getArticle_list());
            if (page == 1) {
                // After a page-1 load, the list jumps back to its first row.
                mListView.setSelection(0);
            }
            // More pages exist while curpage is below pagetotal. For example, curpage 2 of 3 sets
            // page to 3, while 3 of 3 sets page to 0 and loading stops.
            if (mPageEntity.getCurpage() < mPageEntity.getPagetotal()) {
                isStartNet = true;
                page++;
                footerView.hasMoreData();
            } else {
                page = 0;
                footerView.noMoreData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error keeps the rows already shown and offers a retry in the footer.
            footerView.addDataFail();
            showShortToast(mContext, R.string.data_err);

        }
    }


    @Override
    public void fail(int what, String errMsg, String msg) {
        // Ends the pull animation whether the failed request was a refresh or a load-more.
        mRefreshListView.onRefreshComplete();
        footerView.addDataFail();
        showShortToast(mContext, msg);
    }

    public void setScrollIntercept(ScrollIntercept scrollIntercept) {
        this.scrollIntercept = scrollIntercept;
    }

    private void refresh() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                System.currentTimeMillis();
                String label = AppUtil.getUpdataTime(mActivity);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull reloads page 1 with the same group and type.
                page = 1;
                httpData();
            }

        });

        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                Log.d("", "=====page==fff===" + page);
                // page 0 means there are no more pages; isStartNet false means a request is
                // already pending.
                if (page != 0 && isStartNet) {
                    isStartNet = false;
                    httpData();
                }
            }
        });
    }
}
