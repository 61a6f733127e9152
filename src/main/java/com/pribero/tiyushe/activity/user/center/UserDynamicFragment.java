/*
 * Shows one user's activity list with pull-to-refresh and automatic loading of further pages when
 * the last row comes into view. Every load goes through httpData, which sends the current uid and
 * page, and success or fail is called back on this fragment. The page field carries the paging
 * state: 1 restarts, and each full page advances it. 0 marks the end and stops automatic loads.
 * isStartNet lets only one automatic load run at a time until a success reopens it.
 */
package com.pribero.tiyushe.activity.user.center;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.UserDynamicNewAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.usercenter.UserInfoData;
import com.pribero.tiyushe.myinterface.ScrollIntercept;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.AttachUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;

public class UserDynamicFragment extends BaseFragment implements ListFooterView.ListFooterListener, HttpCallBackListener {

    private String uid;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private ListFooterView footerView;
    private ScrollIntercept scrollIntercept;
    private int page = 1;
    private UserDynamicNewAdapter dynamicAdapter;
    private UserHttpRequest userHttpRequest;
    /**
     * Cleared when an automatic load starts and set again only by a successful response that has
     * more pages.
     */
    private boolean isStartNet = true;//防止重复刷新

    public UserDynamicFragment() {
    }

    public static UserDynamicFragment userDynamicFragment;

    public UserDynamicFragment(Activity activity, Context context) {
        super(activity, context);
    }

    public static UserDynamicFragment newInterest(Activity activity, Context context) {
        return new UserDynamicFragment(activity, context);
    }

    @Override
    protected void initViews() {
        userHttpRequest = new UserHttpRequest(getActivity());
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.user_dynamic_list);
        mListView = mRefreshListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        mListView.setDividerHeight(0);
        dynamicAdapter = new UserDynamicNewAdapter(mActivity);
        mRefreshListView.setAdapter(dynamicAdapter);
        // Only registers the refresh and last-item listeners and starts no request itself.
        refresh();
    }

    @Override
    protected void initEvents() {
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // On every scroll, reports to the scroll interceptor the result of
                // AttachUtil.isAdapterViewAttach for this list.
                if (scrollIntercept != null)
                    scrollIntercept.TouchMode(AttachUtil.isAdapterViewAttach(absListView));
            }
        });
    }

    @Override
    protected void initData() {
        // The first load always starts from page 1.
        page = 1;
        httpData();
    }

    public void setScrollIntercept(ScrollIntercept scrollIntercept) {
        this.scrollIntercept = scrollIntercept;
    }

    @Override
    public void footerFail() {
        // Retries with the page value as it stands, so the same page is requested again.
        httpData();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNoMoreData() {
        footerView.noMoreData();
    }

    private void httpData() {
        // Uses whatever uid holds at the time of the call, so setUid has to come before the first
        // load.
        userHttpRequest.userDynamicList(HttpRequestCode.USER_CENTER_INFO, uid, page, this);
    }

    private void refresh() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        AppUtil.getUpdataTime(mActivity));
                // 更新数据
                page = 1;
                httpData();
            }
        });
        // 滚动到底自动加载
        mRefreshListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        Log.d("", "=====page==fff===" + page);
                        // Page 0 means the last page has already arrived, so nothing is requested.
                        if (page == 0) {

                        } else if (isStartNet) {
                            isStartNet = false;
                            httpData();
                        }
                    }
                });
    }

    @Override
    public void success(int requestCode, String successInfo) {
        try {
            // Stops the pull-to-refresh spinner before parsing, so it also stops when parsing
            // throws.
            mRefreshListView.onRefreshComplete();
            switch (requestCode) {
                case HttpRequestCode.USER_CENTER_INFO:
                    UserInfoData infoData = JSONObject.parseObject(successInfo, UserInfoData.class);
                    if (infoData != null) {
                        // The adapter gets the page number the rows belong to, not the next one.
                        dynamicAdapter.addData(page, infoData.getMessageList());
                        // For example, curpage 2 of pagetotal 3 moves page to 3 and reopens
                        // automatic loading, while curpage 3 of 3 sets page to 0 and shows the end
                        // footer.
                        if (infoData.getPage().getCurpage() < infoData.getPage().getPagetotal()) {
                            ++page;
                            isStartNet = true;
                        } else {
                            page = 0;
                            footerView.noMoreData();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // A parse or runtime error is shown like a failed load, with a retry footer and a
            // toast.
            e.printStackTrace();
            footerView.addDataFail();
            showShortToast(mContext, R.string.data_err);
        }

    }

    @Override
    public void fail(int requestCode, String failInfo, String state) {
        mRefreshListView.onRefreshComplete();
        footerView.addDataFail();
        showShortToast(mContext, state);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_user_dynamic;
    }
}
