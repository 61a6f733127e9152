/*
 * Lists store orders of one status, with pull-to-refresh and paging. The type given to the
 * constructor travels in the arguments Bundle and is read in initViews. initData loads page 1, and
 * each successful reply hands the page number and items to OrderListAdapter, then either advances
 * page or sets it to 0. page 0 means there are no more pages, so reaching the last row stops
 * requesting, while pull-to-refresh and updatereFresh restart from 1.
 */
package com.pribero.tiyushe.activity.store;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.OrderListAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.store.OrderListData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment implements HttpCallBackListener {

    private PullToRefreshListView mRefreshListView;

    private OrderListAdapter orderAdapter;

    /**
     * 1 requests a fresh first page, a value above 1 is the next page to append, and 0 means the
     * last page has been loaded.
     */
    private int page ; //页码

    private ListFooterView footerView;

    private StoreHttprequest httpRequest;

    private int orderType;//订单状态
    public OrderFragment() {
    }

    /**
     * Storing the type in the arguments rather than a field lets it survive when the framework
     * recreates the fragment through the empty constructor.
     */
    public OrderFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type);
        setArguments(bundle);
    }

    /**
     * 刷新订单
     */
    public void updatereFresh(){
        // Reloads from page 1, so the answer replaces the list.
        page = 1;
        refresh();
        httpData();
    }

    @Override
    protected void initViews() {
        orderType = getArguments().getInt("orderType");
        mRefreshListView = (PullToRefreshListView)findViewById(R.id.order_list);

        footerView = new ListFooterView(getActivity());
        footerView.setFooterListener(new ListFooterView.ListFooterListener() {
            @Override
            public void footerFail() {
                // Retry from the footer repeats the request with the unchanged page, so the failed
                // page is fetched again.
                httpData();
            }
        });
        mRefreshListView.getRefreshableView().addFooterView(footerView);

        orderAdapter = new OrderListAdapter(getActivity(), orderType);
        mRefreshListView.setAdapter(orderAdapter);

        httpRequest = new StoreHttprequest(getActivity());
        refresh();


    }

    @Override
    protected void initData() {
        page = 1;
        httpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the adapter to remove its notification when the fragment is destroyed.
        if (orderAdapter != null) {
            orderAdapter.removeNotification();
        }
    }

    /**
     * 刷新数据
     */
    private void httpData() {
        httpRequest.orderList(HttpRequestCode.STORE_ORDER_LIST, page + "", orderType, this);
    }
    /**
     * 刷新
     */
    private void refresh(){
        // 刷新/加载更多
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Records the refresh time, formatted as "MM-dd HH:mm", in the header label, then
                // restarts from page 1.
                String label = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                page = 1;
                httpData();
            }
        });

        // The last-row listener pages forward only while page is not 0; after the final page it
        // does nothing.
        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // 最后一条可见
                if (page != 0) {
                    httpData();
                }
            }
        });
    }

    @Override
    public void success(int type, String result) {
        // Stops the pull-to-refresh spinner for any reply before handling it.
        mRefreshListView.onRefreshComplete();

        switch (type) {
            case HttpRequestCode.STORE_ORDER_LIST:
                try{
                    OrderListData entity = JSONObject.parseObject(result, OrderListData.class);
                    // 刷新数据
                    orderAdapter.addData(page, entity.getOrder_list());
                    // Example: curpage 1 of pagetotal 3 sets page to 2 and shows the has-more
                    // footer; at curpage 3 of 3, page becomes 0 and the footer shows no more data.
                    // The next page counts up from the local page, not from curpage.
                    if (entity.getPage_list().getCurpage() < entity.getPage_list().getPagetotal()) {
                        page++;
                        footerView.hasMoreData();
                    } else {
                        page = 0;
                        footerView.noMoreData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showShortToast(getContext(), "解析数据出错");
                    footerView.addDataFail();
                }
                break;
        }
    }

    @Override
    public void fail(int type, String errorId, String result) {
        mRefreshListView.onRefreshComplete();
        // The toast needs an attached activity; once detached, only the footer changes.
        if (getActivity() != null) {
            showLongToast(getActivity(), "" + result);
        }
        switch (type) {
            case HttpRequestCode.STORE_ORDER_LIST:
                footerView.addDataFail();
                break;
        }
    }

    @Override
    protected void initEvents() {

    }

    public void update(int id,int des){


    }
    @Override
    public int setLayoutResId() {
        return R.layout.fragment_order;
    }
}
