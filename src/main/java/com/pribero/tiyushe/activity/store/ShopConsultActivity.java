/*
 * Lists customer questions about one product, one page at a time, with pull-to-refresh and loading
 * of the next page when the last item comes into view. The page field drives the paging: refresh
 * resets it to 1, a successful page advances it, and it becomes 0 once the server reports the last
 * page, which stops further loads. A footer view shows whether more data exists or the last load
 * failed, and its retry asks for the same page again. The title bar button opens the submit screen
 * for the same goods id.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.ConsultAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.store.ConsultData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

public class ShopConsultActivity extends BaseActivity implements HttpCallBackListener,ListFooterView.ListFooterListener{
    private PullToRefreshListView mRefreshListView;
    private ConsultAdapter consultAdapter;
    private StoreHttprequest httpRequest;
    /**
     * Next page to request; 0 means every page has been loaded.
     */
    private int page;
    /**
     * True while a next-page request started by scrolling is in flight. Every success or failure
     * clears it.
     */
    private boolean loadingMore;
    private String goodsId = "";
    private LinearLayout mLlNoData;
    private TextView mTvMsg;
    private ListFooterView footerView;

    public static void startAction(Context context, String goodsId){
        Intent it = new Intent(context, ShopConsultActivity.class);
        it.putExtra("goodsId",goodsId);
        context.startActivity(it);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.view_pull_list_title;
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the extra is absent, which replaces the empty default.
        goodsId = getIntent().getStringExtra("goodsId");
        //titlebar
        TitleBarView barView = new TitleBarView(baseActivity);
        barView.setTitle("商品咨询");
        barView.setRight("我要咨询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopConsultSubmitActivity.startAction(baseActivity,goodsId);
            }
        });
        //view
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);

        mRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_list);
        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        mRefreshListView.getRefreshableView().addFooterView(footerView);

        consultAdapter = new ConsultAdapter(baseActivity,R.layout.item_shop_consult);
        mRefreshListView.setAdapter(consultAdapter);
        //data
        httpRequest = new StoreHttprequest(baseActivity);
        // Only registers the listeners; the first request comes from initData.
        refresh();
    }

    @Override
    public void initData() {
        page = 1;
        httpData();
    }

    private void httpData() {
        httpRequest.consultList(HttpRequestCode.STORE_GOODS_CONSULT,goodsId, page + "", this);
    }

    private void refresh(){
        // 设置刷新时的标签
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows when this pull happened, formatted as month-day hour:minute.
                String label = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis()+"","MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                page = 1;
                httpData();
            }
        });
        // 滑到底部时加载下一页
        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Skips loading once every page is in, and while a next-page request is in flight.
                if (page!= 0 && !loadingMore){
                    loadingMore = true;
                    httpData();
                }
            }
        });
    }

    @Override
    public void success(int requestCode, String data) {
        mRefreshListView.onRefreshComplete();
        loadingMore = false;
        if (requestCode == HttpRequestCode.STORE_GOODS_CONSULT){
            try {
                ConsultData consultData = JSONObject.parseObject(data, ConsultData.class);
                // Page 1 comes from the first load or a refresh and goes through addFirst, while
                // later pages are appended with addMore.
                if (page == 1){
                    if (AppUtil.isEmpty(consultData.getData())){
                        mLlNoData.setVisibility(View.VISIBLE);
                        mTvMsg.setText("此商品为新款暂时无人咨询来抢沙发吧");
                    }
                    consultAdapter.addFirst(consultData.getData());
                }else {
                    consultAdapter.addMore(consultData.getData());
                }
                // Example: curpage 1 of pagetotal 3 moves page to 2 and tells the footer more data
                // exists. When curpage reaches 3, page becomes 0 and the footer shows no more
                // data.
                if (consultData.getPages().getCurpage() < consultData.getPages().getPagetotal()){
                    page++;
                    footerView.hasMoreData();
                }else {
                    page = 0;
                    footerView.noMoreData();
                }
            } catch (Exception e) {
                // A parse failure leaves page unchanged, so a footer retry requests the same page
                // again.
                showShortToast("解析数据出错");
                footerView.addDataFail();
            }
        }
    }

    @Override
    public void fail(int requestCode, String errorCode, String errorMsg) {
        mRefreshListView.onRefreshComplete();
        loadingMore = false;
        footerView.addDataFail();
        showShortToast(errorMsg);
    }

    @Override
    public void footerFail() {
        // Retries with the current page, which only advances on success, so a failed page is
        // requested again rather than skipped.
        httpData();
    }

}
