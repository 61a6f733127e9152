/*
 * Lists upcoming events from "Event.GetAllFutureList", a page at a time, with pull-to-refresh,
 * load-more on scroll and a retry button in the footer. initView builds the list, footer, adapter
 * and listeners. initData creates the HttpRequest, shows the loading state and asks for page 1.
 * Replies return to success or fail under request id 2005. Page 1 replaces the adapter's data and
 * later pages are appended. The field page is the next page to request, and 0 once the last page
 * has been loaded.
 */
package com.pribero.tiyushe.activity.home;

import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.EventArrangeAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.event.ArrangeEntity;
import com.pribero.tiyushe.model.event.MoreTrailerListEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

public class ActTrailerList extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private PullToRefreshListView mPListView;
    private ListView mListView;
    private HttpRequest httpRequest;
    private EventArrangeAdapter arrangeAdapter;
    private ListFooterView footerView;
    private LoadFailView loadFailView;

    private ArrayList<ArrangeEntity> trailerList;
    /**
     * Next page to request: 1 for the first page, then increased after each reply that has more
     * pages, and 0 when none remain.
     */
    private int page;
    private TitleBarView titleBarView;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_trailer_list;
    }

    @Override
    public void initView() {
        loadFailView = new LoadFailView(this);
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle("未来赛事安排");

        mPListView = (PullToRefreshListView) findViewById(R.id.lv_trailer_list);
        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        mListView = mPListView.getRefreshableView();
        mListView.addFooterView(footerView);
        // Hides the divider drawn above the footer view.
        mListView.setFooterDividersEnabled(false);
        arrangeAdapter = new EventArrangeAdapter(this);
        mPListView.setAdapter(arrangeAdapter);
        refresh();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
    }

    @Override
    public void initData() {
        httpRequest = new HttpRequest(mContext);
        page = 1;
        // Shows the loading state before the first request. A pull-to-refresh reload does not call
        // it.
        loadFailView.loadStart();
        httpData();
    }

    private void httpData() {
        // Request id 2005 is what success and fail check to recognise this reply.
        httpRequest.homeNews(2005, "Event.GetAllFutureList", page + "", this);
    }

    @Override
    public void success(int requestId, String message) {
        if (requestId == 2005 && !TextUtils.isEmpty(message)) {
            try {
                MoreTrailerListEntity entity = JSON.parseObject(message, MoreTrailerListEntity.class);
                trailerList = entity.getList();
                PageEntity pageInfo = entity.getPage();
                // A first-page reply replaces the list and ends the pull-to-refresh spinner. Any
                // other page is appended.
                if (page == 1) {
                    arrangeAdapter.addFirst(trailerList);
                    mPListView.onRefreshComplete();
                } else {
                    arrangeAdapter.addMore(trailerList);
                }
                // For example, curpage 1 of pagetotal 4 moves page to 2. Curpage 4 of 4 sets page
                // to 0, so scrolling to the end sends nothing more.
                if (pageInfo.getCurpage() < pageInfo.getPagetotal()) {
                    page++;
                    footerView.hasMoreData();
                } else {
                    page = 0;
                    footerView.noMoreData();
                }
                // A total below 1 shows the empty state in both the failure view and the footer.
                if (pageInfo.getTotal() < 1) {
                    loadFailView.noData("暂无赛事");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int requestId, String status, String message) {
        showShortToast(message);
        if (requestId == 2005) {
            mPListView.onRefreshComplete();
            // A failed first page shows the full failure view. A failed later page marks the
            // footer, whose retry calls footerFail.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        }
    }

    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                long currentTimeMillis = System.currentTimeMillis();
                // The last-updated label text comes from AppUtil.getUpdataTime.
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                // Resetting to 1 makes the next reply replace the list, not add to it.
                page = 1;
                httpData();
            }
        });
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page 0 means the last page has already been loaded
                if (page != 0) {
                    // Each last-item callback sends a request while page is not 0, and nothing
                    // here blocks a second call while one request is still pending.
                    httpData();
                }
            }
        });
    }

    @Override
    public void footerFail() {
        // Requests the same page again, because fail leaves page unchanged.
        httpData();
    }
}
