/*
 * Shows a pull-to-refresh list of circle videos, loaded page by page from the url argument and
 * played through the shared GSYVideoManager. initViews builds the adapter, footer and request
 * object and reads the url. initEvents installs the refresh, last-item and scroll listeners, and
 * the scroll listener stops playback once the playing row leaves the screen. success replaces the
 * rows for page 1 or appends them otherwise, then moves the page on. isStartNet allows only one
 * load-more request at a time. The lifecycle callbacks pause, resume and release the player, and
 * isPause stops rotation handling while the fragment is paused.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.ListNormalAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.cricle.CircleListVideoData;
import com.pribero.tiyushe.model.cricle.CircleVideoEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.widget.nestedview.NestedListView;
import com.pribero.tiyushe.widget.nestedview.PullToRefreshNestedListView;

import java.util.ArrayList;
import java.util.List;

public class CircleVideoFragment extends BaseFragment implements ListFooterView.ListFooterListener, HttpCallBackListener {
    /**
     * Holds the most recent instance made by newInterest.
     */
    private static CircleVideoFragment mFragment;
    private PullToRefreshNestedListView mRefreshListView;
    private ListView mListView;
    private ListFooterView footerView;
    private LoadFailView loadFailView;
    private ListNormalAdapter mAdapter;
    private boolean isStartNet = true;//使下拉不能同时多次刷新
    List<CircleVideoEntity> dataList = new ArrayList<CircleVideoEntity>();
    private String url;
    private QuanZiHttpRequest httpRequest;
    /**
     * Page to request next: 1 makes success replace the rows, and success sets it to 0 once the
     * last page has arrived.
     */
    private int page;

    /**
     * The url goes into the arguments Bundle, so initViews can read it back even after the
     * fragment is recreated.
     */
    public static CircleVideoFragment newInterest(String url) {
        mFragment = new CircleVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected void initViews() {
        mAdapter = new ListNormalAdapter(getActivity());
        mRefreshListView = (PullToRefreshNestedListView) findViewById(R.id.lv_top_line);
        // The footer is attached to the inner ListView, and it is added before the adapter is set,
        // which ListView needs on older platform versions.
        mListView = mRefreshListView.getRefreshableView();
        footerView = new ListFooterView(getActivity());
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        mRefreshListView.setAdapter(mAdapter);
        httpRequest = new QuanZiHttpRequest(getActivity());
        Bundle bundle = getArguments();
        url = bundle.getString("url");
    }

    @Override
    protected void initEvents() {
        refresh();

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // One past the last visible row: first 3 with 4 visible gives 7, so a video
                // playing at row 7 still counts as visible and is kept.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                int playPosition = -1;
                // A play position of 0 or more means some video is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    playPosition = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")) {
                        // This only acts when the playing video carries this list's tag, so a
                        // video playing in another list is left alone.
                        if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                            //如果滑出去了上面和下面
                            //是否全屏
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                // The redraw lets the rows drop their stopped players.
                                mAdapter.notifyDataSetChanged();
                            }

                        }

                    }
                }
            }


        });
    }

    @Override
    protected void initData() {
        // The first load asks for page 1, so success replaces the adapter's contents.
        page = 1;
        httpData();
    }
    /**
     * 网络请求
     * */
    private void httpData() {
        // Request code 0 is used; success does not check the code.
        httpRequest.circleList(0, page, url, 0,this);
    }


    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        // onConfigurationChanged reads isPause to skip rotation handling while the fragment is in
        // the background.
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player is released when the fragment is destroyed; the adapter is cleaned up
        // only if initViews created it.
        GSYVideoManager.releaseAllVideos();
        if (mAdapter != null)
            mAdapter.onDestroy();
    }

    @Override
    public void fail(int requestCode, String result, String message) {

    }

    @Override
    public void footerFail() {

    }

    private void refresh(){
        // 下拉刷新数据
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        AppUtil.getUpdataTime(mActivity));
                // Refresh restarts at page 1, so success replaces the list instead of appending to
                // it.
                page = 1;
                httpData();
            }
        });
        // 上拉拖动加载更多
        mRefreshListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // isStartNet is cleared before the request, so repeated last-item
                        // callbacks cannot send duplicate requests; success sets it again only
                        // while more pages remain.
                        if (page != -1 ) {
                            if(isStartNet){
                                isStartNet = false;
                                httpData();
                            }
                        }
                    }
                });
    }

    private void resolveData() {
        for (int i = 0; i < 19; i++) {
            CircleVideoEntity entity = new CircleVideoEntity();
            dataList.add(entity);
        }
    }

    boolean isPause;


    @Override
    public void success(int requestCode, String result) {
        try{
            // The refresh indicator is stopped before parsing, so it stops even when parsing
            // throws and the exception is swallowed.
            mRefreshListView.onRefreshComplete();
            CircleListVideoData data = JSONObject.parseObject(result, CircleListVideoData.class);
            if(page == 1){
                mAdapter.addFirst(data.getList());
            }else{
                mAdapter.addMore(data.getList());
            }
            PageEntity pageData = data.getPage();
            // For example, curpage 2 of pagetotal 5 moves page on and allows load-more again;
            // curpage 5 of 5 sets page to 0.
            if(pageData.getCurpage() < pageData.getPagetotal()){
                isStartNet = true;
                page = page + 1;
                footerView.hasMoreData();
            }else{
                page = 0;
                footerView.hasMoreData();
            }
        }catch(Exception e){

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 如果旋转了就全屏
        if (mAdapter != null && mAdapter.getListNeedAutoLand() && !isPause) {
            mAdapter.onConfigurationChanged(getActivity(), newConfig);
        }
    }

}
