/*
 * Lists service items loaded for one info id in a pull-to-refresh list, totals the quantities the
 * user picks, and hands the picks to the order screen. newInterest stores id, name, avatar and tel
 * as arguments, initViews reads them back, and initData creates the request object and starts the
 * first load. Pull-to-refresh and the fail view's retry repeat the same request. success gives the
 * adapter the fresh list and zeroes the totals. The adapter reports each pick change to
 * orderUpdate, which recomputes the totals and keeps the picks for submit.
 */
package com.pribero.tiyushe.activity.thread;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsServiceAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.threads.ThreadsOrderPlcedData;
import com.pribero.tiyushe.model.threads.ThreadsServiceEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.BigDecimalUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.LoadFailView;

import java.text.DecimalFormat;
import java.util.List;

public class ThreadsServiceFragment extends BaseFragment implements
        HttpCallBackListener,
        ThreadsServiceAdapter.ThreadsOrderPlaceUpdateListener,
        LoadFailView.LoadRefreshLister {

    private PullToRefreshListView mListView;
    private TextView tvSubmit, tvPrice, tvCount;
    private ThreadsServiceAdapter mAdapter;
    private DecimalFormat df;
    private ThreadsHttpRequest httpRequest;
    private LoadFailView loadFailView;
    /**
     * Total of the picked items as a two-decimal string, reset to "0" on each successful load and
     * sent with the order.
     */
    private String price;
    /**
     * Latest pick list reported by the adapter; it is null before the first pick and after
     * onDestroy, and submit refuses to go on while it is null or empty.
     */
    private List<ThreadsServiceEntity> buyOrders;

    private String id, avatar, name, tel;

    /**
     * Each call creates a new instance, which reads these values when initViews runs.
     */
    public static ThreadsServiceFragment newInterest(String id, String url, String tel, String name) {
        ThreadsServiceFragment serviceFragment = new ThreadsServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("infoId", id);
        bundle.putString("name", name);
        bundle.putString("avatar", url);
        bundle.putString("tel", tel);
        serviceFragment.setArguments(bundle);
        return serviceFragment;
    }


    @Override
    protected void initViews() {
        // The fail view gets this fragment as its retry listener, so its retry calls refresh and
        // reloads the list.
        loadFailView = new LoadFailView(mView, getActivity());
        loadFailView.refresh(this);
        tvSubmit = findViewById(R.id.th_service_submit);
        mListView = findViewById(R.id.pull_list);
        tvPrice = findViewById(R.id.th_service_price);
        tvCount = findViewById(R.id.th_service_num);

        mAdapter = new ThreadsServiceAdapter(getActivity());
        mAdapter.setListener(this);

        ListView listView = mListView.getRefreshableView();
        // An empty footer of screen width and 50 dp height lets the list scroll that far past its
        // last row.
        TextView textView = new TextView(getActivity());

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AppUtil.getWidth(getActivity()),
                AppUtil.dip2px(getActivity(), 50));
        textView.setLayoutParams(layoutParams);
        listView.addFooterView(textView);

        mListView.setAdapter(mAdapter);
        // Needs the arguments set by newInterest; a fragment created without them has null
        // arguments and the reads below throw.
        Bundle bundle = getArguments();
        id = bundle.getString("infoId");
        avatar = bundle.getString("avatar");
        name = bundle.getString("name");
        tel = bundle.getString("tel");
        // Two fixed decimals, so a total of 28 shows as 28.00 and 0 shows as 0.00.
        df = new DecimalFormat("#0.00");
    }

    /**
     * Replaces the contact values that submit sends; a call made before initViews is overwritten
     * when initViews reads the arguments.
     */
    public void setUserData(String avatar, String name, String tel) {
        this.avatar = avatar;
        this.name = name;
        this.tel = tel;
    }


    @Override
    protected void initEvents() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                httpData();
            }
        });
    }

    @Override
    protected void initData() {
        loadFailView.loadStart();
        httpRequest = new ThreadsHttpRequest(getActivity());
        httpData();
    }

    @Override
    public void refresh() {
        httpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        buyOrders = null;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_threds_service;
    }

    /**
     * Relies on httpRequest, which initData creates; the result comes back to success or fail.
     */
    private void httpData() {
        httpRequest.threadsServiceList(HttpRequestCode.THREADS_SERVICE, id, this);
    }

    @Override
    public void success(int requestCode, String jsonStr) {
        try {
            // The refresh indicator stops before parsing, so it ends even when parsing throws.
            mListView.onRefreshComplete();
            List<ThreadsServiceEntity> list = JSONArray.parseArray(jsonStr, ThreadsServiceEntity.class);
            mAdapter.addFirst(list);
            // Old picks are dropped along with the old list, which is why the totals below go back
            // to zero.
            mAdapter.clearOrders();
            price = "0";
            tvPrice.setText("总计：￥0.00");
            tvCount.setText("数量：0");
            loadFailView.loadCancle();
            // A null or empty result first hides the loading state and then shows the no-data
            // message.
            if (AppUtil.isEmpty(list)) {
                loadFailView.noData("暂无数据");
            }
        } catch (Exception e) {
            // Any exception in the block above, including a malformed response, ends here and
            // shows the fail view.
            ToastUtils.showShortToast("解析数据出错");
            loadFailView.loadFail();
        }
    }

    @Override
    public void fail(int requestCode, String jsonStr, String errorMessage) {
        mListView.onRefreshComplete();
        loadFailView.loadFail();
        ToastUtils.showShortToast(errorMessage);
    }

    /**
     * Sums the quantities and price times quantity over all picks with BigDecimalUtil, passing the
     * price string and the quantity as a string. For example, picks of 12.5 × 2 and 3 × 1 give num
     * 3, previous 25 + 3 = 28 and a price of 28.00.
     */
    @Override
    public void orderUpdate(List<ThreadsServiceEntity> orders) {
        this.buyOrders = orders;
        LogUtil.e("=====" + JSON.toJSONString(orders));
        double previous = 0;
        int num = 0;
        for (ThreadsServiceEntity order : orders) {
            int amount = order.getNumber();
            num += amount;
            previous = BigDecimalUtil.add(previous, BigDecimalUtil.mul(order.getPrice(), "" + amount));
        }

        price = "" + df.format(previous);
        tvPrice.setText("总计：￥" + price);
        tvCount.setText("数量：" + num);
    }

    /**
     * 提交订单
     */
    private void submit() {
        if (AppUtil.isEmpty(buyOrders)) {
            ToastUtils.showShortToast("请选择商品");
            return;
        }
        // The picks, the price and the contact fields go to the order screen as one JSON string.
        ThreadsOrderPlcedData data = new ThreadsOrderPlcedData();
        data.setOrders(buyOrders);
        data.setPrice(price);
        data.setTel(tel);
        data.setName(name);
        data.setAvatar(avatar);

        ThreadsPlaceOrderActivity.startAction(getActivity(), JSON.toJSONString(data));
    }
}
