/*
 * Shows one paged list of circle articles with a header of groups, loading ten items per page and
 * fetching more when the last row becomes visible. The data source depends on which argument the
 * factory stored: a numeric type selects the articles endpoint, and a URL selects a generic circle
 * list. Pull-to-refresh restarts from page 1. Page-1 responses from the network are cached in
 * preferences, and on a page-1 network error the cached response is shown instead. The fields
 * page, isStartNet, maxsCore and totalCount carry the paging state between requests and responses.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.CricleNewNow2Adapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.cricle.ArticleEntity;
import com.pribero.tiyushe.model.cricle.HotOrNewCricleObj;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.circle.CircleGroup2View;
import com.pribero.tiyushe.widget.nestedview.NestedListView;
import com.pribero.tiyushe.widget.nestedview.PullToRefreshNestedListView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 最热，最新
 */
public class FragmentNewCircle extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener{
    private QuanZiHttpRequest quanZiHttpRequest;
    /**
     * 最新
     */
    public static final int NEW_CIRCLE = 1;
    /**
     * 最热
     */
    public static final int HOT_CIRCLE = 2;

    private PullToRefreshNestedListView mPListView;
    private CircleGroup2View mGroupView;
    private CricleNewNow2Adapter mCricleNewAdapter;
    private LoadFailView loadFailView;
    private ListFooterView footerView;
    private int page = 1;
    /**
     * Stops a second load-more request from starting while one is pending. It is cleared when a
     * request starts and set again only when a response reports more pages.
     */
    private boolean isStartNet = true;
    /**
     * Score cursor that the server returns for type 1 lists and that is sent back with the next
     * page request; pull-to-refresh clears it.
     */
    private String maxsCore = "";
    private ListView mListView;
    protected Handler mHandler = new Handler();
    private int totalCount;
    public static FragmentNewCircle fragmentHotCircle;
    private String url; //数据接口地址

    public FragmentNewCircle(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    public FragmentNewCircle() {
    }

    /**
     * Stores only the type, so getUrl returns null and httpData uses the articles endpoint.
     */
    public static FragmentNewCircle newInterest(Activity mActivity, Context mContext, int type) {
        fragmentHotCircle = new FragmentNewCircle(mActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("table", type);
        fragmentHotCircle.setArguments(bundle);
        return fragmentHotCircle;
    }

    /**
     * Stores only the URL, so getType falls back to 1 for this instance.
     */
    public static FragmentNewCircle newInterest(Activity mActivity, Context mContext, String url) {
        fragmentHotCircle = new FragmentNewCircle(mActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        fragmentHotCircle.setArguments(bundle);
        return fragmentHotCircle;
    }


    private int getType(){
        // Returns 1 when no type was stored; for URL-built instances this also makes the cache key
        // suffix 1.
        return getArguments().getInt("table", 1);
    }

    private String getUrl(){
        return getArguments().getString("url");

    }
    @Override
    protected void initViews() {
        mPListView = (PullToRefreshNestedListView) findViewById(R.id.lv_top_line);
        mGroupView = new CircleGroup2View(mContext);
        loadFailView = new LoadFailView(mView, mActivity);
        footerView = new ListFooterView(mContext);
        footerView.setFoolterBg(R.color.bg_ui_color);
        footerView.setFooterListener(this);
        mListView = mPListView.getRefreshableView();
        // The footer and header are added before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        mListView.addFooterView(footerView);
        mListView.addHeaderView(mGroupView);
        //适配器
        mCricleNewAdapter = new CricleNewNow2Adapter(mContext);
        mListView.setAdapter(mCricleNewAdapter);
    }

    @Override
    protected void initEvents() {
        refresh();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                page = 1;
                httpData();
            }
        });
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions include the header, so the header and footer rows map to a null item
                // and are ignored here.
                ArticleEntity obj = (ArticleEntity) adapterView.getItemAtPosition(i);
                if (obj != null) {
                    WebViewActivity.startAction(mContext,"",obj.getUrl(),"","","",0);
                }

            }
        });
    }

    @Override
    protected void initData() {
        quanZiHttpRequest = new QuanZiHttpRequest(mContext);
        loadFailView.loadStart();
        // The first load runs 200 ms later through this fragment's handler; meanwhile the loading
        // state set just above stays visible.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                httpData();
            }
        },200);
    }

    /**
     * 请求列表数据
     */
    private void httpData() {
        // A URL argument takes precedence. When a URL is present, the type, page size and score
        // cursor are not sent.
        if (getUrl() == null){
            quanZiHttpRequest.articlesNew(HttpRequestCode.ARTICLES_HOT_OR_NEW, getType(), page, 10, maxsCore, totalCount, this);
        }else {
            quanZiHttpRequest.circleList(HttpRequestCode.ARTICLES_HOT_OR_NEW,page,getUrl(),totalCount,this);
        }
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    public void success(int what, String response) {
        switch (what) {
            case HttpRequestCode.ARTICLES_HOT_OR_NEW:
                // true marks fresh network data, which showUiData saves to the cache when it is
                // page 1.
                showUiData(response,true);
                break;
        }
    }


    @Override
    public void fail(int what, String errMsg, String msg) {
        mPListView.onRefreshComplete();
        if (page == 1) {
            // Only a network error on page 1 falls back to the cached response; any other page-1
            // error shows the failure view.
            if (HttpResultCode.CODE_NET_ERRCODE.equals(errMsg)) {
                String data = SharedPreUtil.getStringData(mContext, "HotOrNewCircle_" + getType());
                if (!AppUtil.isEmpty(data)) {
                    // false keeps the cached text from being written back to preferences.
                    showUiData(data,false);
                }else {
                    loadFailView.loadFail();
                }
            } else {
                loadFailView.loadFail();
                footerView.addDataFail();
            }
        } else {
            // On later pages the rows already shown stay in place, and the footer offers a retry.
            footerView.addDataFail();
        }
        showLongToast(mContext, msg);
    }

    private void showUiData(String response, boolean isCache) {
        try {
            HotOrNewCricleObj circleObj = JSON.parseObject(response, HotOrNewCricleObj.class);
            totalCount = circleObj.getTotalCount();
            ArrayList<ArticleEntity> newEntities = circleObj.getArticle_list();
            PageEntity mPageEntity = circleObj.getPage();
            // Page 1 replaces the list and ends any pull-refresh animation; later pages append to
            // it.
            if (page == 1) {
                mPListView.onRefreshComplete();
                mCricleNewAdapter.addFirst(newEntities);
                if (isCache){
                    SharedPreUtil.saveString(mContext, "HotOrNewCircle_" + getType(),response);
                }
            } else {
                mCricleNewAdapter.addMore(newEntities);
            }
            mGroupView.setGroupData(circleObj.getGroups());
            if (getType() == 1) {
                maxsCore = circleObj.getMaxscore();
            }
            // A next link of "#" marks the last page: page becomes -1, so the last-item listener
            // stops loading. Otherwise, after page 2 arrives for example, page becomes 3 and
            // loading may resume.
            if (!"#".equals(mPageEntity.getNext())) {
                isStartNet = true;
                page++;
                footerView.hasMoreData();
            } else {
                page = -1;
                footerView.noMoreData();
            }
            // A page total below 1 means the list is empty, so the empty state replaces it.
            if (mPageEntity.getPagetotal() < 1){
                loadFailView.noData("");
                footerView.noData();
            }else {
                loadFailView.loadCancle();
            }
        } catch (Exception e) {
            // Any parse error, such as a missing page object, shows the failure view even when
            // rows are already listed.
            e.printStackTrace();
            showShortToast(mContext, R.string.data_err);
            loadFailView.loadFail();
        }
    }

    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedListView> refreshView) {
                String label = AppUtil.getUpdataTime(mActivity);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // totalCount and maxsCore are reset as well, so the request matches a first load.
                page = 1;
                totalCount = 0;
                maxsCore = "";
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page -1 means there are no more pages; isStartNet false means a request is
                // already pending.
                if (page != -1 && isStartNet) {
                    isStartNet = false;
                    httpData();
                }
            }
        });
    }

    @Override
    public void footerFail() {
        // The footer retry calls httpData directly for the page that failed, without checking
        // isStartNet.
        httpData();
    }

    public void slideTop() {
        // Errors are caught, for example when this is called before the views exist and mListView
        // is still null.
        try {
            mListView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
