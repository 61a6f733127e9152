/*
 * Loads the video home page as a JSON array of sections and builds it inside a pull-to-refresh
 * scroll view. Each section becomes one grid added to a single vertical container, and the first
 * section's special list also feeds a banner placed above them. init builds the views and the
 * pull-to-refresh and retry listeners, initData sends the first request after a delay, and success
 * or fail then rebuild the container through showUi. A successful reply is cached under the tab's
 * title and id, and a network-error failure rebuilds from that cache. Header buttons open search
 * and classification screens.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshObservableScrollView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.classification.ActClassification;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.video.HomeVideoEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.AykBannerView;
import com.pribero.tiyushe.view.GeneralVerticalGridView;
import com.pribero.tiyushe.view.LoadFailView;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements HttpCallBackListener {

    private PullToRefreshObservableScrollView mListView;          //视频Listview

    private LinearLayout mContainer; //容器

    private LoadFailView loadFailView;       //无数据时界面

    private AykBannerView bannerView;        //图片轮播条

    private int page = 1;   //请求数据的页数

    private HttpRequest httpRequest;

    private List<HomeVideoEntity> mHomeVideoList;

    private GeneralVerticalGridView mGridView;

    /**
     * Filled from the first section of each reply; the banner is shown only when it is non-empty.
     */
    private ArrayList<VideoSpecial> slideImageList = new ArrayList<>();

    private List<GeneralVerticalGridView>  mGridList = new ArrayList<>();

    private int num = 0;

    private static VideoFragment mVideoFragment;

    /**
     * Stores url, title and id in the arguments; getUrl and getTitle read them, and the title is
     * also part of the cache key.
     */
    public static VideoFragment newInterest(Activity mContext, Context context, String url, String mTitle,String mId) {
        mVideoFragment = new VideoFragment(mContext, context);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", mTitle);
        bundle.putString("id", mId);
        Log.e(" url->",url);
        mVideoFragment.setArguments(bundle);
        return mVideoFragment;
    }

    public VideoFragment() { }

    public VideoFragment(Activity mContext, Context context) {
        super(mContext, context);
    }

    private Handler mHandler = new Handler();

    @Override
    protected void initViews() {
        Log.e(" initViews->","initViews");
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(){
        loadFailView = new LoadFailView(mView,mActivity);
        mListView = (PullToRefreshObservableScrollView) findViewById(R.id.sv_video);
        mScrollView = mListView.getRefreshableView();
        // A scroll view holds a single child, so all sections go into this one container instead
        // of the scroll view itself.
        mContainer = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_container_layout,null);
        mScrollView.addView(mContainer);
        bannerView = new AykBannerView(mContext);
        findViewById(R.id.tv_class).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        refresh();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
        // Created here, before initData's delayed call to httpData needs it.
        httpRequest = new HttpRequest(mContext);
        page = 1;
        loadFailView.loadStart();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id =view.getId();
        switch (id){
            case R.id.tv_search:
                startActivity(mContext, ActSearch.class, null);
                break;
            case R.id.tv_class:
                Bundle bundle = new Bundle();
                // class_type 0 together with this tab's title is passed to the classification
                // screen.
                bundle.putInt("class_type",0);
                bundle.putString("title",getTitle());
                startActivity(mContext, ActClassification.class, bundle);
                break;
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
        Log.e(" initData->","initData");
        // The first request waits 500 ms; pull-to-refresh and the retry view also call httpData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                httpData();
            }
        },500);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_video;
    }

    private void httpData(){
        // Only the HTTP_HOME_VIDEO_REQUEST code is handled in success; fail does not check the
        // code.
        httpRequest.homeVideo(HttpRequestCode.HTTP_HOME_VIDEO_REQUEST,getUrl(),page+"",times + "", this);
    }

    @Override
    public void success(int reqeustCode, String jsonData) {
        if(reqeustCode == HttpRequestCode.HTTP_HOME_VIDEO_REQUEST){
            mListView.onRefreshComplete();
            if(!TextUtils.isEmpty(jsonData)) {
                try {
                    // times counts replies and goes out with the next request; it is incremented
                    // before parsing, so a reply that fails to parse still counts.
                    times ++;
                    mHomeVideoList = JSONArray.parseArray(jsonData,HomeVideoEntity.class);
                    // Cached only after parseArray succeeds, so the cache never holds JSON that
                    // failed here.
                    SharedPreUtil.saveString(mContext,getTitle() + "_" + getId(),jsonData);
                    showUi();
                } catch (Exception e) {
                    showShortToast(mContext, R.string.data_err);
                    loadFailView.loadFail();
                }
            } else {
                loadFailView.loadFail();
            }
        }
    }

    private void showUi(){
        // Clearing first makes a refresh replace the sections instead of appending; it also
        // detaches the banner so it can be added again.
        mContainer.removeAllViews();
        if(mHomeVideoList != null && mHomeVideoList.size() > 0){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = AppUtil.dip2px(mContext,20);
            for (int i = 0; i < mHomeVideoList.size(); i++) {
                HomeVideoEntity mHomeVideoEntity = mHomeVideoList.get(i);
                // Only the first section's special list drives the banner; every section, the
                // first included, still gets its own grid.
                if(i == 0){
                    slideImageList = mHomeVideoEntity.getSpecial();
                    if(slideImageList != null && slideImageList.size() > 0){
                        mContainer.addView(bannerView);
                        bannerView.upDateImage(slideImageList);
                    }
                }else {
                    param.setMargins(0,0,0,0);
                }

                mGridView = new GeneralVerticalGridView(mContext);
                mGridView.setMediaList(mHomeVideoEntity);
                // Each grid receives its section, that section's specials and its index i.
                mGridView.setDatas(mHomeVideoEntity,true,mHomeVideoEntity.getSpecial(),i);
                mGridView.setLayoutParams(param);
                mContainer.addView(mGridView);
                mGridList.add(mGridView);
            }

            loadFailView.loadCancle();
        }else{
            // Shown for an empty or null list.
            loadFailView.noData("暂无视频");
        }
    }

    private String getUrl(){
        return getArguments().getString("url");
    }
    private String getTitle(){
        return getArguments().getString("title");
    }
    @Override
    public void fail(int reqeustCode, String errorCode, String msg) {
            mListView.onRefreshComplete();
            // Only a network error falls back to the cache; other errors show the server message
            // and the failure view.
            if(HttpResultCode.CODE_NET_ERRCODE.equals(errorCode)){
                String jsonData = SharedPreUtil.getStringData(mContext,getTitle() + "_" +getId());
                if(!TextUtils.isEmpty(jsonData)) {
                    try {
                        mHomeVideoList = JSONArray.parseArray(jsonData,HomeVideoEntity.class);
                        showUi();

                    } catch (Exception e) {
                        showShortToast(mContext, R.string.data_err);
                        loadFailView.loadFail();
                    }
                }else{
                    loadFailView.loadFail();
                }
            }
            else {
                showLongToast(mContext,msg);
                loadFailView.loadFail();
            }

    }

    private void refresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ObservableScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                // Always reloads page 1; this screen never requests later pages.
                page = 1;
                httpData();
            }
        });
    }

    private ObservableScrollView mScrollView;

    private int scrolledDistance = 0;
    private static final int SEARCH_HIDE = 40;

    private boolean searchVisible = true;

    private int times = 0;

    public void slideTop() {
        try {
            if (mScrollView != null) {
                // FOCUS_UP scrolls the view to its top; any exception is printed and ignored.
                mScrollView.fullScroll(View.FOCUS_UP);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // bannerView is created in init, so these checks cover onStart or onStop running before
        // init.
        if(bannerView != null){
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }
}
