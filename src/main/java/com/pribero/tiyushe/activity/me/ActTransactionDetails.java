/*
 * Shows a paged list of transaction records fetched with tradeDetails under request id 2045.
 * Pulling down reloads page 1, and reaching the last item loads the next page. The field page
 * holds the next page to request: success replaces the content on page 1 and appends otherwise,
 * then advances page or sets it to 0 once the last page has arrived, and 0 stops further loads.
 * LoadFailView covers the first load and empty or failed results, and its retry sends the same
 * request, while ListFooterView reports more, none or a failed next page. Tapping a row with a
 * detail URL opens it in WebViewActivity.
 */
package com.pribero.tiyushe.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.TransactionDetailAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.RetTransactionDetail;
import com.pribero.tiyushe.model.me.TransactionDetailEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class ActTransactionDetails extends BaseActivity implements HttpCallBackListener{


    private PullToRefreshListView mPListView;
    private ListFooterView footerView;
    private UserHttpRequest httpRequest;
    /**
     * Next page to request, starting at 1; 0 means the last page has been loaded, and a pull-down
     * sets it back to 1.
     */
    private int page = 1;
    private TransactionDetailAdapter transactionDetailAdapter;
    private LoadFailView loadFailView;
    private TitleBarView mTitleBar;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initView() {
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("交易明细");
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_detail);
        footerView = new ListFooterView(mContext);
        transactionDetailAdapter = new TransactionDetailAdapter(mContext, R.layout.item_transaction_detail);
        mPListView.setAdapter(transactionDetailAdapter);
        ListView refreshableView = mPListView.getRefreshableView();
        // The footer goes on the inner ListView, so it is also among the positions the item click
        // listener sees.
        refreshableView.addFooterView(footerView);
        refreshableView.setFooterDividersEnabled(false);
        loadFailView = new LoadFailView(this);
        // Only registers the refresh and last-item listeners; no request is sent here.
        refresh();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                // Retry reuses the current page value, so a failed first page is requested again
                // as page 1.
                httpData();
            }
        });
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransactionDetailEntity entity = (TransactionDetailEntity) parent.getItemAtPosition(position);
                // Rows with no entity or an empty detail_url do nothing.
                if (entity == null || TextUtils.isEmpty(entity.getDetail_url())) {
                    return;
                }

                // 跳转到web详情
                WebViewActivity.startAction(mContext, "", entity.getDetail_url(), "", "", "", 0);
            }
        });
    }

    @Override
    public void initData() {
        // httpData depends on this request object, so it is created before the first call.
        httpRequest = new UserHttpRequest(mContext);
        loadFailView.loadStart();
        httpData();
    }

    private void httpData() {
        // The page number is sent as a string; the second argument is always empty.
        httpRequest.tradeDetails(2045, page + "", "", this);
    }

    @Override
    public void success(int request, String msg) {
        if (request == 2045) {
            // An empty body returns without touching the list, footer or fail view.
            if (TextUtils.isEmpty(msg)) return;
            try {
                RetTransactionDetail ret = JSON.parseObject(msg, RetTransactionDetail.class);
                ArrayList<TransactionDetailEntity> list = ret.getList();
                // This local shadows the field, so the field is reached as this.page.
                PageEntity page = ret.getPage();
                // 下拉刷新
                if (this.page == 1) {
                    // Page 1 goes through addFirst and ends the pull-down indicator; later pages
                    // go through addMore.
                    transactionDetailAdapter.addFirst(list);
                    mPListView.onRefreshComplete();
                } else {
                    transactionDetailAdapter.addMore(list);
                }

                // With curpage 1 of pagetotal 3 the field becomes 2 and the footer shows more;
                // with curpage 3 of 3 it becomes 0 and loading stops.
                if (page.getCurpage() < page.getPagetotal()) {
                    this.page++; // 页码加一
                    footerView.hasMoreData();
                } else {
                    this.page = 0; // 页码归零
                    footerView.noMoreData();
                }
                // A total below 1 shows the empty state whatever page was loaded.
                if (page.getTotal() < 1) {
                    loadFailView.noData("暂无交易明细");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
                mPListView.onRefreshComplete();
                loadFailView.loadCancle();
            }
        }
    }

    @Override
    public void fail(int request, String errorCode, String msg) {
        showShortToast(msg);
        if (request == 2045) {
            mPListView.onRefreshComplete();
            // A failed first page shows the full fail view with its retry; a failed later page
            // only marks the footer and leaves page unchanged, so reaching the end again requests
            // the same page.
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
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the current time as MM-dd HH:mm in the pull-down header.
                String label = "上次刷新时间： " +
                        AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 1 makes the response replace the list rather than append to it.
                page = 1;
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Page 0 means the last page is already in, so no request is sent.
                if (page != 0) {
                    httpData(); // 加载下一页
                }
            }
        });
    }
}
