/*
 * Shows circle videos in a RecyclerView inside a SmartRefreshLayout, paged from the url argument
 * and played through the shared GSYVideoManager. initData starts an automatic refresh after 200
 * ms. That refresh resets page and totalCount and requests data. success tags ad rows, replaces or
 * appends the rows, closes the refresh and load-more indicators, and either moves page on or marks
 * that no more data exists. A scroll listener releases playback once the playing row leaves the
 * screen. Lifecycle calls, the visibility hint and MainTabChangeEvent pause the player, and
 * isCircleTab decides whether onResume may restart it.
 */
package com.pribero.tiyushe.activity.circle;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.CircleVideoListAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.MainTabChangeEvent;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.cricle.CircleListVideoData;
import com.pribero.tiyushe.model.cricle.CircleVideoEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CircleVideoRecycleFragment extends BaseFragment implements HttpCallBackListener{

    /**
     * Holds the most recent instance made by newInterest.
     */
    private static CircleVideoRecycleFragment mFragment;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private CircleVideoListAdapter mAdapter;
    private QuanZiHttpRequest httpRequest;
    private LinearLayoutManager linearLayoutManager;
    private String url;
    /**
     * Total count from the last response, sent back with each request and reset to 0 on refresh.
     */
    private int totalCount;
    /**
     * Next page to request: 1 means replace the rows, any higher number means append. It goes up
     * only after a page has parsed without error.
     */
    private int page;
    /**
     * This stays false until a tab event reports the circle tab, so onResume does not resume
     * playback before then.
     */
    private boolean isCircleTab = false;

    @Override
    protected boolean useEventBus() {
        return true;
    }
    public static CircleVideoRecycleFragment newInterest(String url) {
        mFragment = new CircleVideoRecycleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_circle_video_list;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_item_recycler);
        mAdapter = new CircleVideoListAdapter(getActivity());
        //创建默认的线性LayoutManager
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        httpRequest = new QuanZiHttpRequest(getActivity());
    }

    @Override
    protected void initEvents() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem,lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The visible range is read again on every scroll and compared with the player's
                // position below.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // A video in full screen keeps playing while the list scrolls behind it.
                        if(GSYVideoManager.isFullState(getActivity())){
                            return;
                        }
                        //如果滑出去了上面和下面
                        GSYVideoManager.releaseAllVideos();
                        // The redraw lets the rows drop their released players.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 with a zero total count, so success replaces
                // the rows.
                totalCount = 0;
                page = 1;
                httpData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRecyclerView.stopScroll();
                httpData();
            }
        });
    }

    @Override
    protected void initData() {
        // The Handler posts to the thread that runs initData. After 200 ms, autoRefresh shows the
        // indicator and fires the refresh listener, which loads page 1.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();
            }
        },200);
    }
    private void httpData() {
        // Request code 0 is used; success and fail ignore it.
        httpRequest.circleList(0,page,url,totalCount,this);
    }
    @Override
    public void success(int requestCode, String result) {
        try{
            CircleListVideoData data = JSONObject.parseObject(result, CircleListVideoData.class);
            totalCount = data.getTotalCount();
            List<CircleVideoEntity> listData = data.getList();
            for (CircleVideoEntity entity : listData) {
                // An entry with serviceAd 2 gets item type 1; serviceAd 1 and any other value keep
                // their parsed item type.
                if(entity.getServiceAd() == 1){

                }else if(entity.getServiceAd() == 2){
                    entity.setItemType(1);
                }
            }
            if(page == 1){
                mAdapter.replaceData(listData);
            }else{
                mAdapter.addData(listData);
            }
            // Both indicators are closed whichever one started the request; the load-more one
            // closes after a 300 ms delay.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore(300);
            PageEntity pageData = data.getPage();
            // For example, curpage 1 of pagetotal 3 moves page to 2, while curpage 3 of 3 leaves
            // page as it is and turns off load-more.
            if(pageData.getCurpage() < pageData.getPagetotal()){
                page = page + 1;
            }else{
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }catch(Exception e){
            e.printStackTrace();
            ToastUtils.showShortToast("解析数据出错");
            // page still holds the page that failed to parse, so page 1 closes the refresh
            // indicator with failure and a higher page closes the load-more one.
            if(page == 1){
                mRefreshLayout.finishRefresh(false);
            }else{
                mRefreshLayout.finishLoadMore(false);
            }
        }

    }

    @Override
    public void fail(int requestCode, String result, String message) {
        ToastUtils.showShortToast(message);
        // page is 1 only while the first page is pending or was also the last, so it picks the
        // refresh indicator; any other page picks load-more.
        if(page == 1){
            mRefreshLayout.finishRefresh(false);
        }else{
            mRefreshLayout.finishLoadMore(false);
        }
    }
    public boolean onBackPressed() {
        // Returns true when the back press was used to leave full-screen playback.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Subscribe
    public void onTabChangeEvent(MainTabChangeEvent event) {
        isCircleTab = event.isCircle();
        // Leaving the circle tab pauses the player; coming back does not resume it here.
        if(!isCircleTab){
            GSYVideoManager.onPause();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the fragment is visible and the circle tab is current.
        if (getUserVisibleHint() && isCircleTab) {
            GSYVideoManager.onResume();
        }
    }
    //fragment停止显示时停止展示视频
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only pausing happens here; resuming is left to onResume.
        if(!isVisibleToUser){
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player is released so no video keeps playing after the fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
