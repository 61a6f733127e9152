/*
 * Shows one order type's training orders as a paged, pull-to-refresh list, loading each page
 * through orderList and handling the reply in success or fail. The page and isStartNet fields are
 * shared by the refresh listener, the last-item listener, the footer retry and the reply
 * callbacks, and they decide which page is asked for next. Pulling down resets to page 1, and
 * reaching the last row asks for the next page. Refund and comment events from the event bus
 * change a row in place when orderType is 2. httpRequest is only created in initData, so httpData
 * cannot run before it.
 */
package com.pribero.tiyushe.activity.train;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainOrderAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.Event;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.train.TrainOrderData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainOrderListFragment extends BaseFragment implements ListFooterView.ListFooterListener,HttpCallBackListener{
    private PullToRefreshListView mPullListView;
    private ListFooterView footerView;
    private ListView listView;
    private PeiXunHttpRequest httpRequest;
    private TrainOrderAdapter mOrderAdapter;
    /**
     * Next page to request: reset to 1 by a pull refresh or resetData, raised by one after each
     * reply that is not the last page, and set to -1 once the last page has arrived.
     */
    private int page;
    private int orderType;
    /**
     * Lets only one scroll-triggered load run at a time: cleared when that load starts, and set
     * back to true only by a reply that reports more pages. After a failure it stays false, so
     * only the footer retry asks again.
     */
    private boolean isStartNet=true;

    /**
     * The type is stored in the arguments under "orderType", and initData reads it back with 0 as
     * the default.
     */
    public static TrainOrderListFragment newInterest(int type) {
        TrainOrderListFragment fragment = new TrainOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int setLayoutResId() {
        return R.layout.train_fragmentorder_list;
    }

    @Override
    protected void initViews() {
        mPullListView = (PullToRefreshListView) findViewById(R.id.fragment_order_list);
        mOrderAdapter = new TrainOrderAdapter(getActivity());
        listView=mPullListView.getRefreshableView();
        footerView=new ListFooterView(getActivity());
        footerView.setFooterListener(this);
        // The footer is added before the adapter is set, which older ListView versions require.
        listView.addFooterView(footerView);
        mPullListView.setAdapter(mOrderAdapter);


    }

    @Override
    protected void initEvents() {
        // This only installs the refresh and last-item listeners; the first load comes from
        // initData.
        refresh();
    }


    @Override
    protected void initData() {
        httpRequest=new PeiXunHttpRequest(getActivity());
        orderType=getArguments().getInt("orderType",0);
        // Registered here and unregistered in onDestroy, so events reach this fragment only while
        // it exists.
        EventBusUtil.register(this);
        page=1;
        httpData();
    }

    /**
     * POSTING delivers on the thread that posted the event, so the adapter refresh below runs on
     * that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveEvent(Event event) {
        try {
            // The event data must be an Integer row position in this list. Null or other data, or
            // a position out of range, throws and is caught below, and the event is then ignored.
            int pos = (Integer) event.getData();
            switch (event.getCode()) {
                case EventCode.TRAIN_ORDER_REFUND:
                    // Only the list whose orderType is 2 reacts. The row at the given position
                    // gets type 3 and is redrawn.
                    if (orderType==2&&mOrderAdapter!=null){
                        mOrderAdapter.getItem(pos).setType(3);
                        mOrderAdapter.notifyDataSetChanged();
                    }
                    break;
                //评论订单
                case EventCode.TRAIN_ORDER_COMMENT:
                    if (orderType==2&&mOrderAdapter!=null){
                        mOrderAdapter.getItem(pos).setIsCommented(1);
                        mOrderAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void httpData(){
        // The first argument is always 0. The page field picks the page, orderType filters the
        // list, and replies come back to success or fail.
        httpRequest.orderList(0,page,orderType,this);
    }

    private void refresh() {
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                page = 1;
                httpData();
            }
        });
        mPullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example: with 3 pages in total, after page 2 arrives page is 3 and isStartNet is
                // true, so scrolling loads page 3. That reply sets page to -1, which blocks
                // further loads.
                if (page!=-1&&isStartNet) {
                    isStartNet=false;
                    httpData();
                }
            }
        });
    }

    /**
     * Scrolls to the top and reloads page 1. Unlike a pull refresh, it does not update the
     * last-updated label.
     */
    public void resetData() {
        page=1;
        listView.setSelection(0);
        httpData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void footerFail() {
        // Retries whatever page is current, since a failure leaves page unchanged.
        httpData();
    }

    @Override
    public void success(int code, String data) {
        try {
            if (mPullListView != null) {
                // The refresh spinner is stopped before parsing, so it stops even when parsing
                // throws.
                mPullListView.onRefreshComplete();
            }
            TrainOrderData orderData= JSONObject.parseObject(data,TrainOrderData.class);
            // page is passed before it is advanced, so the adapter gets the number of the page
            // just loaded.
            mOrderAdapter.addData(page,orderData.getData());
            PageEntity pageEntity=orderData.getPage();
            // The next page comes from the local counter, not from curpage. For example, curpage 1
            // of pagetotal 3 moves page from 1 to 2, while curpage 3 of 3 sets page to -1 and
            // shows the no-more-data footer.
            if (pageEntity.getCurpage()<pageEntity.getPagetotal()) {
                page++;
                isStartNet=true;
                footerView.hasMoreData();
            }else{
                page=-1;
                isStartNet=false;
                footerView.noMoreData();
            }
        } catch (Exception e) {
            // Any parse failure, including a missing page entity, marks the footer as failed and
            // shows a toast.
            e.printStackTrace();
            footerView.addDataFail();
            showShortToast(getActivity(),"解析数据出错");
        }

    }

    @Override
    public void fail(int code, String data,String message) {
        if (mPullListView!=null){
            mPullListView.onRefreshComplete();
        }
        // page is left as it was, so the footer retry asks for the same page again.
        footerView.addDataFail();
        showShortToast(getActivity(),message);
    }
}
