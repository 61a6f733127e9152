/*
 * Shows the home teaching news feed as a pull-to-refresh list. Above the news rows sit optional
 * header views: a banner, a teach/category shortcut bar, a live list and a local service panel.
 * Every request goes through httpData, which sends page, havingid, times and totalCount. Each
 * response is parsed in showUiData. A page-0 response rebuilds the headers and replaces the rows,
 * while later pages are appended. page is 0 while the first page is requested, positive for the
 * next page to load, and -1 once no more pages exist. If the first page fails with a network
 * error, the last first-page JSON cached in shared preferences is shown instead. A pinned copy of
 * the shortcut bar appears once the header copy has scrolled away.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.classification.ClassificationActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.adapter.TopLineAdapter1;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.TopNewEntity;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.AykBannerView;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LiveListView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.LocalServiceView;
import com.pribero.tiyushe.widget.nestedview.NestedListView;
import com.pribero.tiyushe.widget.nestedview.PullToRefreshNestedListView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 首页教学
 */
public class TeachFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener {
    private PullToRefreshNestedListView mPListView;
    private ListFooterView footerView;
    private HttpRequest httpRequest;
    /**
     * Taken from each parsed response and sent back with the next request; pull-to-refresh resets
     * it to 0.
     */
    private int totalCount;
    private ListView mListView;
    private AykBannerView bannerView;
    private View mViewAv;
    private TopLineAdapter1 mTopLineAdapter;
    private ArrayList<News> mTeachList;
    private LocalServiceView localServiceView;

    /**
     * The shortcut bar exists twice: mLlTeach/mLlTeachClass in the pinned overlay tView, and
     * mLlLvTeach/mLlLvTeachClass in the list header hView; both pairs share ids, so onClick
     * handles either copy.
     */
    private LinearLayout mLlTeach, mLlTeachClass, tView, mLlLvTeach, mLlLvTeachClass;
    private View hView;
    private LoadFailView loadFailView;
    private LiveListView liveListView;
    private ArrayList<VideoSpecial> slideImageList;
    private ArrayList<BarrageListEntity> videoLiveInfo;
    /**
     * Replaced from every parsed response and echoed in the following request.
     */
    private String havingid = "";//新闻ID
    /**
     * Cleared when a load-more request is sent or an automatic refill starts, and set again when a
     * response reports a next page, so only one page request is in flight.
     */
    private boolean isStartNet = true;//是否开始加载数据
    /**
     * Increased on every first-page parse and sent with every request; pull-to-refresh does not
     * reset it.
     */
    private int times = 0;

    public TeachFragment() {
    }

    public TeachFragment(Activity mActivity, Context context) {
        super(mActivity, context);
    }

    public static TeachFragment newInterest(Activity mActivity, Context context, String url, String title, String id) {
        TeachFragment tab = new TeachFragment(mActivity, context);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("id", id);
        tab.setArguments(bundle);
        return tab;
    }


    @Override
    protected void initViews() {
        loadFailView = new LoadFailView(mView, mActivity);
        mPListView = (PullToRefreshNestedListView) findViewById(R.id.lv_home_tech);
        tView = (LinearLayout) findViewById(R.id.ll_teach_top);
        mLlTeach = (LinearLayout) findViewById(R.id.ll_suspend_top_tech);
        mLlTeachClass = (LinearLayout) findViewById(R.id.ll_suspend_top_class);

        // Inflated without a parent because showData adds it to the list as a header.
        hView = getActivity().getLayoutInflater().inflate(R.layout.include_tech_suspend, null);
        mLlLvTeach = (LinearLayout) hView.findViewById(R.id.ll_suspend_top_tech);
        mLlLvTeachClass = (LinearLayout) hView.findViewById(R.id.ll_suspend_top_class);

        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);

        mListView = mPListView.getRefreshableView();
        mListView.addFooterView(footerView);

        localServiceView = new LocalServiceView(mContext);

        // Starts without data; showData fills it with addFirst and later pages append with
        // addMore.
        mTopLineAdapter = new TopLineAdapter1(mContext, null);
        liveListView = new LiveListView(mContext);
        mListView.setAdapter(mTopLineAdapter);

        bannerView = new AykBannerView(mContext);
        refresh();
    }

    @Override
    protected void initEvents() {
        mLlTeach.setOnClickListener(this);
        mLlTeachClass.setOnClickListener(this);
        mLlLvTeach.setOnClickListener(this);
        mLlLvTeachClass.setOnClickListener(this);

        mPListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With slide images, showData puts the banner header ahead of hView, so the pinned
                // bar appears one row later than when there is no banner.
                if (slideImageList != null && slideImageList.size() > 0) {
                    if (firstVisibleItem >= 2) {
                        tView.setVisibility(View.VISIBLE);
                    } else {
                        tView.setVisibility(View.GONE);
                    }
                }else{
                    if (firstVisibleItem >= 1) {
                        tView.setVisibility(View.VISIBLE);
                    } else {
                        tView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Retry from the failure view repeats the request with the current page value.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter, so header and footer rows added
                // without data return null and the check ignores them.
                News news = (News) parent.getAdapter().getItem(position);
                if (news != null) {
                    // Video items open the video screen and photo items open the picture screen;
                    // every other table opens the item's url in a web view.
                    if (News.VIDEO.equals(news.getTable())) {
                        NewsVideoActivity.startAction(mContext, news.getId());
                    } else if (News.PLUGIN_PHOTOS.equals(news.getTable())) {
                        NewsPictureActivity.startAction(mContext, news.getId());
                    } else {
                        WebViewActivity.startAction(mContext, news.getUrl());
                    }
                }
            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_teach;
    }

    @Override
    protected void initData() {
        httpRequest = new HttpRequest(mContext);
        loadFailView.loadStart();
        // The loading state shows at once, while the first-page request (page 0) is posted 200 ms
        // later on the main thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                httpData();
            }
        }, 200);
    }

    /**
     * 0 means the first page is being requested, a positive value is the next page to fetch, and
     * -1 means no more pages.
     */
    private int page = 1;

    private void httpData() {
        // page and times are sent as strings; havingid and totalCount come from the previous
        // response.
        httpRequest.homeNews(HttpRequestCode.HTTP_HOME_TEACH_REQUEST, getUrl(), page + "", havingid, times + "", totalCount, this);
    }

    private String getUrl() {
        return getArguments().getString("url");
    }

    private String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    public void footerFail() {
        httpData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the teach case puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_suspend_top_tech:
                // Opens ActTeach with type 1 and the album title "教学专辑".
                bundle.putInt("type", 1);
                bundle.putString("title", "教学专辑");
                startActivity(mContext, ActTeach.class, bundle);
                break;
            case R.id.ll_suspend_top_class:
                ClassificationActivity.startAction(mContext,2);
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HttpRequestCode.HTTP_HOME_TEACH_REQUEST) {
            // Empty bodies are dropped without touching any state; success results are always
            // parsed with isNet true.
            if (!TextUtils.isEmpty(result)) {
                showUiData(result,true);
                Log.e("page============>", page + "");
            }
        }
    }

    @Override
    public void fail(int requestCode, String error_type, String error_msg) {
        if (requestCode == HttpRequestCode.HTTP_HOME_TEACH_REQUEST) {
            mPListView.onRefreshComplete();
            // A first-page failure with a network error replays the cached first page (isNet
            // false, so it is not stored again). Other error types show the message and the
            // failure view. A later-page failure marks the footer, whose retry calls footerFail
            // with the same page.
            if (page == 0) {
                String teach = null;
                if (HttpResultCode.CODE_NET_ERRCODE.equals(error_type)) {
                    // The cache key joins the title argument and the fragment's id, matching the
                    // key used when saving in showUiData.
                    teach = SharedPreUtil.getStringData(mContext, getTitle() + "_" + getId());
                    showUiData(teach,false);
                    footerView.noData();
                } else {
                    showLongToast(mContext, error_msg);
                    loadFailView.loadFail();
                }
            } else {
                footerView.addDataFail();
            }
        }
    }

    private void showUiData(String result,boolean isNet) {
        if (!TextUtils.isEmpty(result)) {
            TopNewEntity mTopMode;
            try {
                mTopMode = JSON.parseObject(result, TopNewEntity.class);
                totalCount = mTopMode.getTotalCount();
                mTeachList = mTopMode.getNewsList();
                havingid = mTopMode.getHavingid();
                PageEntity mPage = mTopMode.getPage();
                // Only the first page refreshes headers, ends the refresh animation and replaces
                // rows; other pages append to the adapter.
                if (page == 0) {
                    slideImageList = mTopMode.getSlideImage();
                    videoLiveInfo = mTopMode.getVideoliveInfo();
                    times++;
                    localServiceView.setLocalData(mTopMode.getAround());
                    mPListView.onRefreshComplete();
                    showData();
                    // Only network responses are cached, so replaying the cache never rewrites it.
                    if(isNet){
                        SharedPreUtil.saveString(mContext, getTitle() + "_" + getId(), result);
                    }
                } else {
                    mTopLineAdapter.addMore(mTeachList);
                }
                // A next link of "#" marks the last page. For example, a page-0 response with a
                // real next link sets page to 1, and the next load-more fetches 1 and advances to
                // 2.
                if (!mPage.getNext().equals("#")) {
                    isStartNet = true;
                    page++;
                    footerView.hasMoreData();
                } else {
                    page = -1;
                    footerView.noMoreData();
                }
                // An empty news list stops paging even when a next link was returned.
                if (AppUtil.isEmpty(mTopMode.getNewsList())) {
                    page = -1;
                    footerView.noMoreData();
                }
                // A total below 1 shows the empty-state text "暂无教学" and a no-data footer;
                // otherwise the loading overlay is removed.
                if (mPage.getTotal() < 1) {
                    loadFailView.noData("暂无教学");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
                //首次进入，服务器数据小于10条，再次读取新的数据
                if (isNet && page == 1 && mPage.getCurpage() < mPage.getPagetotal()
                        && mTopMode.getNewsList() != null && mTopMode.getNewsList().size() > 0 && mTopMode.getNewsList().size() < 10) {
                    // Runs after a network first page advanced page to 1 with 1 to 9 rows while
                    // curpage is below pagetotal. For example, 6 rows on page 1 of 3 fetch page 1
                    // at once. Clearing isStartNet keeps load-more from sending the same request
                    // until that response sets it back.
                    isStartNet = false;
                    httpData();
                }
            } catch (Exception e) {
                // Parse errors always toast; only network data also switches the footer and
                // failure view, so a bad cache does not hide a visible list.
                e.printStackTrace();
                if(isNet){
                    footerView.noData();
                    loadFailView.loadFail();
                }
                showShortToast(mContext, R.string.data_err);
            }
            Log.e("page============>", page + "");
        } else {
            // Only reachable with an empty cache from fail, since success filters out empty
            // bodies.
            loadFailView.loadFail();
        }
    }

    private void showData() {
        // All four headers are removed first, so repeated first-page loads do not stack
        // duplicates; removing a view that is not a header has no effect.
        mListView.removeHeaderView(bannerView);
        mListView.removeHeaderView(hView);
        mListView.removeHeaderView(liveListView);
        mListView.removeHeaderView(localServiceView);
        int count = mListView.getHeaderViewsCount();
        Log.e("==", "count==" + count);
        if (slideImageList != null && slideImageList.size() > 0) {
            // The banner header is added ahead of the teach bar whenever there are slide images.
            mListView.addHeaderView(bannerView);
            mListView.addHeaderView(hView);
            mListView.setHeaderDividersEnabled(false);
            bannerView.upDateImage(slideImageList);
        } else {
            mListView.addHeaderView(hView);
        }
        // The live list header is added only when live info is present.
        if (!AppUtil.isEmpty(videoLiveInfo)) {
            mListView.addHeaderView(liveListView);
            liveListView.setDateAdapter(videoLiveInfo);
        }
        // The local service panel is always the last header, directly above the news rows.
        mListView.addHeaderView(localServiceView);
        mTopLineAdapter.addFirst(mTeachList);
        mListView.setSelection(1);
    }

    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedListView> refreshView) {
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                // Pull-to-refresh restarts from the first page and clears totalCount, but keeps
                // havingid and times.
                page = 0;
                totalCount = 0;
                httpData();
            }
        });
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Skips loading past the last page (-1), while a first-page request (0) is
                // pending, and while a page request is already pending.
                if (page > 0) {
                    if (isStartNet) {
                        httpData();
                        // Cleared right after sending; the next page-advancing response sets it
                        // true again.
                        isStartNet = false;
                    }
                }
            }
        });
    }

    public void slideTop() {
        try {
            // Guards calls that arrive before initViews has set up the list.
            if (mListView != null) {
                mListView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play follows the fragment's start and stop; the null check covers calls
        // before initViews creates the banner.
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }
}
