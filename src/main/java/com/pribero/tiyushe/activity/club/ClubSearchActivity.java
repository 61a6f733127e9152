/*
 * Runs a keyword search for clubs of the type passed in through "clubType" and shows the results
 * in a pull-to-refresh list with a load-more footer. Tapping search stores the trimmed text in
 * keyword, resets page to 1 and sends request 2041; success replaces or extends the adapter and
 * then advances or ends paging. The fields page and isStartNet are shared by the search button,
 * the pull and last-item listeners, the text watcher and the callbacks. Pulling is enabled only
 * while the box text equals the searched keyword, so refreshes never mix a stale keyword with new
 * text.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyClubAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.ClubSearchData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.widget.ClearEditText;

import java.util.ArrayList;

/**
 * 搜索俱乐部
 */


public class ClubSearchActivity extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private TYSHttpRequest tysHttpRequest;
    private MyClubAdapter myClubAdapter;
    private PullToRefreshListView mPullListView;
    private ClearEditText etContent;
    private TextView txBack;
    /**
     * Gate for load-more: cleared while a next-page request is in flight and when the last page is
     * reached, so repeated last-item callbacks send one request.
     */
    private boolean isStartNet = true;
    /**
     * Next page to request; 0 (the initial value) means nothing to load, so scrolling does nothing
     * before the first search.
     */
    private int page;
    private ListFooterView footerView;
    private TextView txSearch;
    private int serarchType;
    /**
     * Starts as "" rather than null so the equals checks in the text watcher and in success work
     * before any search.
     */
    private String keyword = "";

    /**
     * 启动俱乐部搜索页，type 为俱乐部类型
     */
    public static void startAction(Context context, int type) {
        Intent intent = new Intent(
                context,
                ClubSearchActivity.class);
        intent.putExtra("clubType", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        txBack = (TextView)findViewById(R.id.tv_cancel);
        txSearch = (TextView)findViewById(R.id.tv_search);
        etContent = (ClearEditText)findViewById(R.id.et_search);
        mPullListView = (PullToRefreshListView)findViewById(R.id.club_search_list);

        txSearch.setOnClickListener(baseActivity);

        myClubAdapter = new MyClubAdapter(null, mContext);

        footerView = new ListFooterView(baseActivity);
        footerView.setFooterListener(this);

        ListView listView = mPullListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.addFooterView(footerView);
        // The footer starts in its no-data state, since nothing is shown until the user searches.
        footerView.noData();

        mPullListView.setAdapter(myClubAdapter);
        // Pull-to-refresh stays off until a search succeeds for the text currently in the box.
        mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);

        txBack.setOnClickListener(baseActivity);
    }

    @Override
    public void initData() {
        //设置下拉刷新和滑到底部方法
        refresh();
        // A missing extra gives type 0.
        serarchType = getIntent().getIntExtra("clubType", 0);
        tysHttpRequest = new TYSHttpRequest(baseActivity);
        etListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is applied only on the first resume, guarded by isFirstStart.
        if(isFirstStart){
            StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.green));
            isFirstStart = false;
        }
    }

    private void httpData() {
        // Sends the stored keyword, not the live box text, so refresh and load-more repeat the
        // last accepted search.
        tysHttpRequest.clubSearch(2041, serarchType, page + "", keyword, this);
    }

    /**
     * 下拉刷新加载更多
     */
    private void refresh() {
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(""
                        + AppUtil.getUpdataTime(baseActivity));
                // 重新加载
                page = 1;
                httpData();
            }
        });
        mPullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Example: a search succeeds with a next link, so page becomes 2; reaching the
                // list end clears the gate and requests page 2.
                if (page > 0 && isStartNet) {
                    isStartNet = false;
                    httpData();
                }
            }
        });
}


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == txBack.getId()){
            finish();
        }else if (view.getId() == txSearch.getId()){

            keyword = etContent.getText().toString().trim();
            // A trimmed entry under two characters, such as "a", only shows a toast and sends no
            // request.
            if (AppUtil.isEmpty(keyword) || keyword.length() < 2){
                showShortToast("请输入最少两个关键字");
                return;
            }
            showLoadingDialog();
            AppUtil.clearInputMethod(etContent);
            page = 1;
            httpData();
        }
    }

    /**
     * 监听输入框文字
     */
    private void etListener(){
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that makes the box differ from the searched keyword turns pulling off
                // and blocks load-more. Typing the same keyword back restores both, but page 0
                // still blocks load-more once the last page was reached.
                if (AppUtil.isEmpty(s.toString()) || s.toString().length() < 2 || !s.toString().equals(keyword)){
                    mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    isStartNet = false;
                }else {
                    mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    isStartNet = true;
                }
            }
        });
    }

    @Override
    public void success(int requestCode, String data) {
        dismissLoadingDialog();
        mPullListView.onRefreshComplete();

        // Compared after trimming, the same way onClick trims the keyword.
        if (keyword.equals(etContent.getText().toString().trim())){
            //输入框内容与当前搜索关键字一致时才允许下拉刷新
            mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (requestCode == 2041){
            try {
                ClubSearchData clubSearchData = JSON.parseObject(data, ClubSearchData.class);
                // Page 1 results go through addFirst and later pages through addMore.
                if (page == 1){
                    myClubAdapter.addFirst((ArrayList) clubSearchData.getData());
                } else {
                    myClubAdapter.addMore((ArrayList) clubSearchData.getData());
                }

                // A next link of "#" marks the last page. Otherwise page is incremented for the
                // following request.
                if(!clubSearchData.getPages().getNext().equals("#")){
                    page++;
                    isStartNet = true ;
                    footerView.hasMoreData();
                }else{
                    page = 0 ;
                    isStartNet = false ;
                    footerView.noMoreData();
                }
            }catch (Exception e){
                e.printStackTrace();
                // A parse failure keeps the current list and paging state and only shows a toast.
                showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int requestCode, String status, String data) {
        dismissLoadingDialog();
        mPullListView.onRefreshComplete();

        // The footer switches to its failed state, and tapping it calls footerFail to retry.
        footerView.addDataFail();
        showShortToast(data);

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_search;
    }

    /**
     * 底部加载失败的时候
     */
    @Override
    public void footerFail() {
        // Retries the same page with the stored keyword.
        httpData();
    }
}
