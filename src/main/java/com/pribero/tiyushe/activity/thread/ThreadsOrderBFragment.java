/*
 * Shows one page at a time of orders with a single status in a pull-to-refresh list, and lets the
 * user act on each order. The list comes from threadsOrderBList when orderType is 1, otherwise
 * from threadsOrderCList. initData, pull-to-refresh and the fail view's retry all reset page to 1
 * and call httpData. success then either advances page and arms isStartNet for the next load-more,
 * or sets page to 0. Row buttons are routed by the order's status to payment, refund, a
 * confirm-completion dialog or commenting. A completion result is broadcast through the event bus,
 * and returning from payment reloads the list in onResume.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsOrderBAdapter;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.threads.ThreadsOrderData;
import com.pribero.tiyushe.model.threads.ThreadsOrderEntity;
import com.pribero.tiyushe.model.threads.ThreadsOrderUserEntity;
import com.pribero.tiyushe.model.threads.ThreadsStatusEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.webview.WebViewActivity;

/**
* @description:订单列表
*/

public class ThreadsOrderBFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener, LoadFailView.LoadRefreshLister, ThreadsOrderBAdapter.ThreadsOrderBtnOnclick {

    private PullToRefreshListView mListView;
    private ThreadsOrderBAdapter mAdapter;
    /**
     * Next page number to request: 1 after any refresh, incremented by success while more pages
     * remain, and 0 once the last page has loaded.
     */
    private int page;
    private ListFooterView footerView;
    private LoadFailView loadFailView;
    /**
     * Load-more gate, set true by success only when more pages remain and cleared as soon as
     * onLastItemVisible fires a request, so repeated bottom-reached callbacks send one request.
     */
    private boolean isStartNet;
    private static ThreadsOrderBFragment mFragment;
    private int status;
    private ThreadsHttpRequest httpRequest;
    private int selectPosition;
    /**
     * Set after opening the payment page so that the next onResume reloads the list from page 1,
     * once.
     */
    private boolean isRresh;
    /**
     * 1 selects the threadsOrderBList endpoint and any other value threadsOrderCList; it is also
     * handed to the adapter and the detail screen.
     */
    private int orderType;

    /**
     * Puts status and orderType into the arguments bundle; initViews reads them back with 0 as the
     * default.
     */
    public static ThreadsOrderBFragment newInterest(int orderType, int status) {
        mFragment = new ThreadsOrderBFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("orderType", orderType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override protected void initViews() {
        orderType = getArguments().getInt(
                "orderType", 0);
        status = getArguments().getInt("status", 0);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_list);
        mAdapter = new ThreadsOrderBAdapter(getActivity(), orderType);
        mAdapter.setOnclick(this);
        ListView refreshableView = mListView.getRefreshableView();
        refreshableView.setDividerHeight(0);
        footerView = new ListFooterView(getActivity());
        refreshableView.addFooterView(footerView);
        footerView.setFooterListener(this);
        mListView.setAdapter(mAdapter);
        httpRequest = new ThreadsHttpRequest(getActivity());

        // The fail view stays in its loading state until success calls loadCancle; its retry
        // callback is refresh() below.
        loadFailView = new LoadFailView(mView, getActivity());
        loadFailView.refresh(this);
        loadFailView.loadStart();
    }

    @Override protected void initEvents() {
        pullRefresh();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The footer view was added without data, so tapping it yields null and the check
                // skips it.
                ThreadsOrderEntity entity = (ThreadsOrderEntity) adapterView.getItemAtPosition(i);
                if (entity != null) {
                    // Clears the row's red marker locally before the detail screen opens with the
                    // order serialised as JSON.
                    entity.setRed_bar(false);
                    mAdapter.notifyDataSetChanged();
                    ThreadsOrderBDetailActivity.startAction(getActivity(),orderType,JSON.toJSONString(entity));
                }
            }
        });
    }

    @Override protected void initData() {
        refreshData();

    }

    /**
     * Retries the same page that failed, because page is advanced only after a successful parse.
     */
    @Override public void footerFail() {
        //重试

        httpData();
    }

    @Override public void refresh() {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRresh) {
            refreshData();
            isRresh = false;
        }
    }

    /**
     * Does nothing until initViews has created the request object and list, so calling it early is
     * harmless.
     */
    public void refreshData() {
        if (httpRequest != null && mListView != null) {
            page = 1;
            httpData();
        }
    }

    private void pullRefresh() {
        //刷新监听
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                page = 1;
                httpData();
            }
        });
        //加载下一页
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override public void onLastItemVisible() {
                // isStartNet is cleared right after the request is sent, so further callbacks wait
                // for the next successful page.
                if (page != -1) {
                    if (isStartNet) {
                        httpData();
                        isStartNet = false;
                    }
                }
            }
        });
    }

    /**
     * Both endpoints use the THREADS_ORDER_LIST request id, so success and fail handle them
     * identically.
     */
    private void httpData() {
        if (orderType == 1) {
            httpRequest.threadsOrderBList(HttpRequestCode.THREADS_ORDER_LIST, page, status, this);
        }else{
            httpRequest.threadsOrderCList(HttpRequestCode.THREADS_ORDER_LIST, page, status, this);

        }
    }


    @Override public void success(int requestId, String content) {
        dismissLoadingDialog();

        if (requestId == HttpRequestCode.THREADS_ORDER_LIST) {
            try {
                mListView.onRefreshComplete();
                loadFailView.loadCancle();
                ThreadsOrderData data = JSONObject.parseObject(content, ThreadsOrderData.class);
                // page still holds the number of the page just loaded here, because it is advanced
                // only after this call.
                mAdapter.addData(page, data.getData());

                PageEntity pageEntity = data.getPage();
                // With curpage 1 of pagetotal 3, page becomes 2 and the footer offers more; with
                // curpage 3 of 3, page becomes 0 and the footer shows no more data.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    footerView.hasMoreData();
                    isStartNet = true;
                } else {
                    page = 0;
                    footerView.noMoreData();
                }
                // An empty result (pagetotal 0) also takes the no-more-data branch above, and
                // additionally shows the empty message over the list.
                if (pageEntity.getPagetotal() == 0) {
                    loadFailView.noData("暂无数据");
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failure on the first page replaces the list with the fail view; a later page
                // only marks the footer, whose retry calls footerFail.
                if (page == 1) {
                    loadFailView.loadFail();
                } else {
                    footerView.addDataFail();
                }
                showShortToast(getActivity(), "解析数据出错");

            }
        } else if (requestId == HttpRequestCode.THREADS_ORDER_COMPETE) {
            ThreadsStatusEntity entity = JSONObject.parseObject(content, ThreadsStatusEntity.class);
            // Broadcasts the order's new status as a string in an update event so other screens
            // can react.
            EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_ORDER_UPDATE,"", entity.getStatus()+"", ""));
            ToastUtils.showShortToast(entity.getMsg());
        }
    }

    @Override public void fail(int requestId, String errorCode, String errorMsg) {
        dismissLoadingDialog();
        ToastUtils.showShortToast(errorMsg);
        // Only list requests touch the list UI; a failed completion request just shows the toast.
        if (requestId == HttpRequestCode.THREADS_ORDER_LIST) {
            mListView.onRefreshComplete();
            if (page == 1) {
                loadFailView.loadFail();
            } else {
                footerView.addDataFail();
            }
        }

    }

    /**
     * status 1 opens payment; status 2 opens refund when type is 1, otherwise asks to confirm
     * completion; status 5 opens commenting when user info is present. Any other status does
     * nothing.
     */
    @Override public void btnOnclick(int type, int position, ThreadsOrderEntity entity) {
        if (entity ==null) {
            return;
        }
        selectPosition = position;
        // The order's own status, which shadows the fragment's status filter field.
        int status = entity.getStatus();
        if (status == 1) {
            //去支付
            WebViewActivity.startAction(getActivity(),entity.getPay_url());
            isRresh = true;
        } else if (status == 2) {
            if (type == 1) {
                //退款
                ThreadsRefundActivity.startAction(getActivity(),JSON.toJSONString(entity));
            } else {
                //确认完成
                showToast(1, entity.getOrder_id(), "确定完成穿线服务？");

            }
        } else if (status == 5) {
            ThreadsOrderUserEntity user_info = entity.getUser_info();
            if (user_info!=null) {
                //评论
                ThreadsCommentPublishActivity.startAction(getActivity(),entity.getOrder_id(),user_info.getName(),user_info.getAvatar());
            }
        }



    }

    /**
     * Shows the loading dialog, which success or fail dismisses once the completion request
     * returns.
     */
    private void httpComplete(String order_id) {
        showLoadingDialog();
        httpRequest.threadsOrderComplete(HttpRequestCode.THREADS_ORDER_COMPETE,order_id,this);

    }

    /**
     * Shows a cancel/confirm dialog; confirming sends the completion request only when type is 1.
     */
    public void showToast(final int type, final String order_id, String content) {
        BaseDialog.getDialog(getActivity(), "操作提示", content, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type == 1) {
                    //确认完成
                    httpComplete(order_id);
                }

            }
        }).show();

    }
}
