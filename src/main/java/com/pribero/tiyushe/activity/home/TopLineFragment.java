/*
 * Shows a paged news feed in a pull-to-refresh list, with banner, live-video and local-service
 * rows added as list headers. Every news request goes through httpData, which sends page,
 * havingid, times and totalCount. A successful reply goes to showUiData, which on page 0 reloads
 * the list and its headers and caches the raw JSON, and on later pages appends. The page field
 * doubles as state: 0 means first page or refresh, a positive value is the next page to fetch, and
 * -1 means the server reported no further page. Tapping a live row calls liveRefresh, which stores
 * the row position so the HTTP_LIVE_REFRESH reply can update that row; a network error on page 0
 * falls back to the cached JSON.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.adapter.TopLineAdapter1;
import com.pribero.tiyushe.adapter.TopLiveAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.TopNewEntity;
import com.pribero.tiyushe.model.home.SearchInfoEntity;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.AykBannerView;
import com.pribero.tiyushe.view.HomeSearchView;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LiveListView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.LocalServiceView;
import com.pribero.tiyushe.widget.nestedview.NestedListView;
import com.pribero.tiyushe.widget.nestedview.PullToRefreshNestedListView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class TopLineFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener, AdapterView.OnItemClickListener ,TopLiveAdapter.LiveReFresh{

    /**
     * Request code for the news-list call; success and fail use it to tell news replies from
     * live-row refreshes.
     */
    private static final int HTTP_REQUEST = 2000;

    private static final int HTTP_LIVE_REFRESH = 2005;

    private PullToRefreshNestedListView mListView;      //新闻Listview

    private ListView listView;

    private SearchInfoEntity searchInfo;

    private TopLineAdapter1 mTopLineAdapter;        //新闻Listview的Adapter

    private int num = 0;

    private LoadFailView loadFailView;       //无数据时界面

    private ArrayList<VideoSpecial> slideImageList;  //轮播信息

    private AykBannerView bannerView;        //图片轮播条

    /**
     * Reset to 0 by initData and pull-to-refresh; showUiData moves it to the next page or to -1
     * when the reply's next marker is "#".
     */
    private int page = 1;   //请求数据的页数

    private HttpRequest httpRequest;

    private ArrayList<News> newList;   //资讯列表

    private ArrayList<BarrageListEntity> videoLiveInfo ; // 视频直播信息

    private int totalCount;              //数据的总条数

    private ListFooterView footerView;              //Listview底部的视图

    /**
     * Sent with each news request; cleared on refresh and then taken from the first-page reply, so
     * later pages carry the value the server gave for page 0.
     */
    private String havingid = "";

    /**
     * Gate for scroll-triggered loading: cleared when a request starts and set again only when a
     * reply shows more pages, so one bottom-of-list event cannot fire duplicate requests.
     */
    private boolean isStartNet = true;

    /**
     * Counts parsed first-page replies (network or cache) and is sent with every news request.
     */
    private int times = 0;

    private static TopLineFragment mTopLineFragment;

    private LocalServiceView localServiceView;

    protected Handler mHandler = new Handler();

    private HomeSearchView mViewSearch;

    /**
     * Stores url, title and id in the arguments; getUrl and getTitle read them back, and the title
     * also forms part of the cache key for offline data.
     */
    public static TopLineFragment newInterest(Activity mContext, Context context, String url, String mTitle,String mId) {
        mTopLineFragment = new TopLineFragment(mContext, context, url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", mTitle);
        bundle.putString("id", mId);
        mTopLineFragment.setArguments(bundle);
        return mTopLineFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public TopLineFragment() { }

    public TopLineFragment(Activity mContext, Context context, String url) {
        super(mContext, context);
    }

    @Override
    protected void initViews() {
        loadFailView = new LoadFailView(mView, mActivity);
        mListView = (PullToRefreshNestedListView) findViewById(R.id.lv_top_line);
        bannerView = new AykBannerView(getActivity());
        footerView = new ListFooterView(mContext);
        listView = mListView.getRefreshableView();
        // The footer shows more/no-more/failed states; footerFail is its retry hook.
        listView.addFooterView(footerView);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(true);
        localServiceView = new LocalServiceView(mActivity);
        liveListView  = new LiveListView(mContext);
        mTopLineAdapter = new TopLineAdapter1(mContext,null);
        mListView.setAdapter(mTopLineAdapter);
        httpRequest = new HttpRequest(mContext);
        // Registers this fragment as the live-row callback, so a tap in the live list reaches
        // liveRefresh.
        liveListView.liveRefresh(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        // Page 0 makes the first reply take the reload path in showUiData instead of appending.
        page = 0;
        havingid = "";
        loadFailView.loadStart();
        // The first request and all listeners are attached after a 200 ms delay, so scroll and
        // refresh events cannot start a request before this first one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                httpData();
                footerView.setFooterListener(TopLineFragment.this);
                loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
                    @Override
                    public void refresh() {
                        httpData();
                    }
                });
                mListView.setOnItemClickListener(TopLineFragment.this);
                refresh();
            }
        },200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_home_top_line;
    }

    /**
     * 请求新闻列表数据
     */
    private void httpData() {
        httpRequest.topLineNews(HTTP_REQUEST, getUrl(), page + "", havingid, times + "",totalCount, TopLineFragment.this);
    }

    @Override
    public void success(int reqeustCode, String jsonData) {
        if(reqeustCode == HTTP_REQUEST){
            if(!TextUtils.isEmpty(jsonData)) {
               showUiData(jsonData, true);
            }
        }else if(reqeustCode == HTTP_LIVE_REFRESH){
            dismissLoadingDialog();
            // livePosition is the row recorded by the most recent liveRefresh call; the reply is
            // written back to that row.
            LiveEntityData liveEntity = JSONObject.parseObject(jsonData,LiveEntityData.class);
            if (liveEntity != null) {
                liveListView.notifyLive(livePosition,liveEntity.getDetail());
            }
        }
    }
    @Override
    public void fail(int reqeustCode, String errorCode, String msg) {
        if(reqeustCode == HTTP_REQUEST){
            mListView.onRefreshComplete();
            // Only the first page falls back to cache, because later pages have nothing cached to
            // append.
            if(page == 0){
                if(HttpResultCode.CODE_NET_ERRCODE.equals(errorCode)){
                    // Loads the JSON saved by the last successful first-page load; isNetData false
                    // keeps it from being saved again, and an empty cache ends in loadFail inside
                    // showUiData.
                    showUiData(SharedPreUtil.getStringData(mContext,getTitle() + "_" + getId()),false);
                    footerView.noData();
                }else{
                    showShortToast(mContext,msg);
                    loadFailView.loadFail();
                }
            } else {
                // Leaves page unchanged, so the footer retry via footerFail requests the same page
                // again.
                footerView.addDataFail();
                showShortToast(mContext, msg);
            }
        }else if(reqeustCode == HTTP_LIVE_REFRESH){
            dismissLoadingDialog();
        }
    }
    /**
     * listView的item监听, 跳转到视频、图集或网页
     * @param parent        view
     * @param view          item view
     * @param position      position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has header and footer views, so the adapter here wraps them; those rows carry
        // no News item and yield null, which the check below skips.
        News news = (News) parent.getAdapter().getItem(position);
        if (news != null) {
            // Videos and photo sets open native screens by id; any other table type opens its url
            // in a web view.
            if (News.VIDEO.equals(news.getTable())) {
                NewsVideoActivity.startAction(mContext, news.getId());
            } else if (News.PLUGIN_PHOTOS.equals(news.getTable())) {
                NewsPictureActivity.startAction(mContext, news.getId());
            } else {
                WebViewActivity.startAction(mContext, news.getUrl());
            }
        }
    }

    /**
     * 将返回的数据更新ui
     * @param jsonData  返回的数据
     * @param isNetData 是否是网络加载的
     */
    private void showUiData(String jsonData, boolean isNetData) {
        if(!AppUtil.isEmpty(jsonData)){
            try {
                TopNewEntity json = JSON.parseObject(jsonData, TopNewEntity.class);
                totalCount = json.getTotalCount();
                newList = json.getNewsList();
                videoLiveInfo = json.getVideoliveInfo();
                PageEntity pageEntity = json.getPage();
                // Page 0 covers both the first load and a pull-to-refresh, so headers, havingid,
                // search info and cache are refreshed only here.
                if (page == 0) {
                    times ++;
                    slideImageList = json.getSlideImage();
                    mTopLineAdapter.addFirst(newList);
                    mListView.onRefreshComplete();
                    havingid = json.getHavingid();
                    searchInfo = json.getSearchInfo();
                    localServiceView.setLocalData(json.getAround());


                    // Only network data is cached, keyed by title and id, so a later offline start
                    // on this tab can show it.
                    if(isNetData) {
                        SharedPreUtil.saveString(mContext, "search_infoentity", JSONObject.toJSONString(searchInfo));
                        SharedPreUtil.saveString(mContext, getTitle() + "_" + getId(), jsonData);
                    }
                    showData();
                    json.getServiceAd();
                } else {
                    mTopLineAdapter.addMore(newList);
                }
                // A next marker of "#" means this is the last page; page becomes -1 and
                // scroll-loading stops until a refresh sets it back to 0.
                if(!pageEntity.getNext().equals("#")){
                    page += 1;
                    isStartNet = true;
                    footerView.hasMoreData();
                }else{
                    page = -1;
                    footerView.noMoreData();
                }
                // A total below 1 switches to the empty-data screen even when parsing succeeded.
                if (pageEntity.getTotal() < 1) {
                    loadFailView.noData("");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
                // When the first network page returns fewer than 10 items but more pages exist,
                // the list may be too short to scroll to its end, so page 2 is fetched at once.
                // Example: 6 items, curpage 1 of 3, page just became 1, so httpData runs with
                // isStartNet false to block a duplicate scroll request.
                if (isNetData && page == 1 && pageEntity.getCurpage() < pageEntity.getPagetotal() &&
                        newList != null && newList.size() > 0 && newList.size() < 10) {
                    isStartNet = false;
                    httpData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                loadFailView.loadFail();
            }
        }else{
            loadFailView.loadFail();
        }
    }

    @Override
    public void footerFail() {
        httpData();
    }

    private void showData(){
        // All three headers are removed first so repeated refreshes do not stack duplicates; they
        // are re-added in the fixed order banner, live list, local service.
        listView.removeHeaderView(bannerView);
        listView.removeHeaderView(liveListView);
        listView.removeHeaderView(localServiceView);
        if(!AppUtil.isEmpty(slideImageList)){
            listView.addHeaderView(bannerView);
            bannerView.upDateImage(slideImageList);
        }
        if(!AppUtil.isEmpty(videoLiveInfo)){
            // The live list is added only while three or fewer headers exist.
            if (listView.getHeaderViewsCount() <=3){
                listView.addHeaderView(liveListView);
                liveListView.setDateAdapter(videoLiveInfo);
            }
            listView.setHeaderDividersEnabled(false);
        }else {
            listView.setHeaderDividersEnabled(false);
        }
        // The local-service row is always added, even when its data is empty.
        listView.addHeaderView(localServiceView);
    }

    private void refresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                // Clears paging state so the reply follows the first-page path and the server gets
                // a fresh havingid and totalCount.
                page = 0;
                havingid = "";
                totalCount = 0;
                httpData();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Skips loading when no pages remain or a request is still pending; after a failed
                // page the gate stays closed and only the footer retry asks again.
                if (page != -1 && isStartNet) {
                    httpData();
                    isStartNet = false;
                }
            }
        });
        // Starts the list at position 1.
        listView.setSelection(1);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    public void slideTop() {
        try {
            if (listView != null) {
                listView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop.
        bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopAutoPlay();
    }

    private LiveListView liveListView;

    /**
     * Row index from the latest liveRefresh call, read when the HTTP_LIVE_REFRESH reply arrives.
     */
    private int livePosition;

    @Override
    public void liveRefresh(int position,BarrageListEntity liveItem) {
        livePosition = position;
        httpLiveRefresh(liveItem.getInfoid());
    }

    private void httpLiveRefresh(String mID){
        // success and fail for HTTP_LIVE_REFRESH both dismiss this dialog.
        showLoadingDialog("刷新中",false);
        httpRequest.newsLiveRefresh(HTTP_LIVE_REFRESH,mID,this);
    }

    private String getUrl() {
        // Assumes newInterest set the arguments; the default constructor alone leaves them null.
        return getArguments().getString("url");
    }

    private String getTitle() {
        return getArguments().getString("title");
    }
}
