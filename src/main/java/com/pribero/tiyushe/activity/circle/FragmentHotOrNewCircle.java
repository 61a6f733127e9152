/*
 * Shows a paged list of circle articles for one tab kind, read from the "table" argument (1 to 4,
 * default 1) and passed both to the adapter and to each request. The first page loads at once in
 * initData. Pull-down and the retry button reset page to 1; reaching the last row or tapping the
 * footer retry requests the current page. For kind 1 the maxscore of each reply is sent with the
 * next request and cleared on pull-down. Replies pass through showUiData, which rebuilds or
 * appends the list, moves page on or sets it to -1, and saves the first page's JSON under
 * "HotOrNewCircle_" plus the kind for replay after a first-page network error.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.CricleHotOrNewAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.cricle.ArticleEntity;
import com.pribero.tiyushe.model.cricle.HotOrNewCricleObj;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.AykBannerView;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class FragmentHotOrNewCircle extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener {

    /**
     * Values for the "table" argument and so for getType and the request.
     */
    public static final int NEW_CIRCLE = 1;
    public static final int HOT_CIRCLE = 2;
    public static final int OLD_CIRCLE = 3;
    public static final int ELITE_CIRCLE = 4;
    /**
     * 下拉刷新listview
     */
    private PullToRefreshListView mPListView;
    private ListView mListView;
    /**
     * 脚布局view
     */
    private ListFooterView footerView;
    /**
     * 分页
     */
    private int page = 1;

    private boolean isStartNet = true;
    /**
     * 请求数据对象
     */
    private QuanZiHttpRequest quanZiHttpRequest;
    /**
     * 加载失败view
     */
    private LoadFailView loadFailView;
    /**
     * 轮播图
     */
    private AykBannerView bannerView;
    /**
     * 最新
     */
    private String maxsCore = "";

    private CricleHotOrNewAdapter mCricleHotOrNewAdapter;


    public FragmentHotOrNewCircle() {
    }

    public FragmentHotOrNewCircle(Activity activity, Context context) {
        super(activity, context);
    }

    /**
     * Holds the most recently created instance; each newInterest call overwrites it.
     */
    public static FragmentHotOrNewCircle fragmentHotCircle;

    public static FragmentHotOrNewCircle newInterest(Activity activity, Context context, int type) {

        fragmentHotCircle = new FragmentHotOrNewCircle(activity, context);
        Bundle bundle = new Bundle();
        bundle.putInt("table", type);
        fragmentHotCircle.setArguments(bundle);
        return fragmentHotCircle;
    }
    /**
     * Same as the overload above, but also stores showPublish in the arguments.
     */
    public static FragmentHotOrNewCircle newInterest(Activity activity, Context context, int type, int showPublish) {
        fragmentHotCircle = new FragmentHotOrNewCircle(activity, context);
        Bundle bundle = new Bundle();
        bundle.putInt("table", type);
        bundle.putInt("showPublish",showPublish);
        fragmentHotCircle.setArguments(bundle);
        return fragmentHotCircle;
    }

    /**
     * 获取属于那种类型 最新 精品 热门
     */
    private int getType() {
        // Needs arguments to be set, so the fragment must be made through newInterest; a missing
        // "table" key gives 1, NEW_CIRCLE.
        return getArguments().getInt("table", 1);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_top_line;
    }

    @Override
    protected void initViews() {
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_top_line);
        bannerView = new AykBannerView(mContext);
        loadFailView = new LoadFailView(mView, mActivity);
        /**
         * 增加脚布局，注意重新设置背景颜色
         */
        footerView = new ListFooterView(mContext);
        footerView.setFoolterBg(R.color.bg_ui_color);
        footerView.setFooterListener(this);
        mListView = mPListView.getRefreshableView();
        mListView.addFooterView(footerView);
        mListView.setDividerHeight(0);
        // The adapter gets the tab kind as well, so it is fixed when the views are built.
        mCricleHotOrNewAdapter = new CricleHotOrNewAdapter(mContext, getType());
        mListView.setAdapter(mCricleHotOrNewAdapter);
    }

    @Override
    protected void initEvents() {
        refresh();
        /**
         * 加载错误时候刷新
         */
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                page = 1;
                httpData();
            }
        });
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleEntity articleEntity = (ArticleEntity) parent.getItemAtPosition(position);
                if (articleEntity == null)
                    return;
                WebViewActivity.startAction(mContext, "", articleEntity.getUrl(), "", "", "", 0);

            }
        });
    }

    @Override
    protected void initData() {
        quanZiHttpRequest = new QuanZiHttpRequest(mContext);
        loadFailView.loadStart();
        page = 1;
        httpData();
    }

    /**
     * 请求网络数据
     */
    private void httpData() {
        // Clearing the gate on every request blocks load-more until a reply with more pages sets
        // it back.
        isStartNet = false;
        // maxsCore is empty on a first load and after pull-down, and for kind 1 it holds the last
        // reply's maxscore.
        quanZiHttpRequest.articlesHotOrNew(HttpRequestCode.ARTICLES_HOT_OR_NEW, getType(), page, 10, maxsCore, this);
    }

    @Override
    public void success(int type, String content) {
        if (type == HttpRequestCode.ARTICLES_HOT_OR_NEW) {
            // Every live reply is parsed with caching on, and parse errors are handled inside
            // showUiData.
            showUiData(content, true);
        }

    }

    @Override
    public void fail(int type, String errorCode, String errorMessage) {
        mPListView.onRefreshComplete();
        if (page == 1) {
            // On a first-page network error the copy saved for this tab kind is shown with caching
            // off; other errors, or no saved copy, show the failure view.
            if (HttpResultCode.CODE_NET_ERRCODE.equals(errorCode)) {
                String articlesList = SharedPreUtil.getStringData(mContext, "HotOrNewCircle_" + getType());
                if (!AppUtil.isEmpty(articlesList)) {
                    showUiData(articlesList, false);
                } else {
                    loadFailView.loadFail();
                }
            } else {
                loadFailView.loadFail();
                footerView.addDataFail();
            }

        } else {
            // Failures on later pages keep the loaded rows and switch only the footer to its retry
            // state.
            footerView.addDataFail();
        }
        // The error message is shown for every failure, first page or not.
        showLongToast(mContext, errorMessage);
    }

    /**
     * 3004 展示数据
     */
    private void showUiData(String content, boolean iscache) {
        try {
            HotOrNewCricleObj info = JSON.parseObject(content, HotOrNewCricleObj.class);
            PageEntity pageEntity = info.getPage();
            // The first page rebuilds the list and banner and saves the raw JSON per tab kind;
            // later pages only append articles.
            if (page == 1) {
                mPListView.onRefreshComplete();
                mCricleHotOrNewAdapter.addFirst(info.getArticle_list());
                showData(info.getAd_list());
                if (iscache)
                    SharedPreUtil.saveString(mContext, "HotOrNewCircle_" + getType(), content);
            } else {
                mCricleHotOrNewAdapter.addMore(info.getArticle_list());
            }
            // Only kind 1 (NEW_CIRCLE) keeps the server's maxscore for the next request.
            if (getType() == 1) {
                maxsCore = info.getMaxscore();
            }
            // Any next marker other than "#" means more data; for example, next "3" after page 2
            // moves page to 3 and re-arms load-more, while "#" sets page to -1.
            if (!"#".equals(pageEntity.getNext())) {
                isStartNet = true;
                page++;
                footerView.hasMoreData();
            } else {
                page = -1;
                footerView.noMoreData();
            }

            // pagetotal below 1 shows the no-data view and footer even if articles were added
            // above.
            if (pageEntity.getPagetotal() < 1) {
                loadFailView.noData("");
                footerView.noData();
            } else {
                loadFailView.loadCancle();
            }

        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(mContext, R.string.data_err);
            loadFailView.loadFail();
        }

    }

    /**
     * 刷新和加载
     */
    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                page = 1;
                // Clearing the score keeps the first-page request from carrying the value from the
                // last loaded page.
                maxsCore = "";
                httpData();
            }
        });
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page is -1 after the last page, so scrolling to the end sends nothing more.
                if (page != -1) {
                    if (isStartNet) {
                        isStartNet = false;
                        httpData();
                    }
                }
            }
        });
    }

    /**
     * 显示轮播图
     */
    private void showData(ArrayList<VideoSpecial> list) {
        // The banner is removed before it is added back so repeated first-page loads never stack
        // it; removing a header that is not present does nothing.
        mListView.removeHeaderView(bannerView);
        if (!AppUtil.isEmpty(list)) {
            mListView.addHeaderView(bannerView);
            bannerView.upDateImage(list);
        }
    }


    @Override
    public void footerFail() {
        // Retries with the same page and maxsCore, since fail changes neither.
        httpData();
    }

    // 滑动到顶部
    public void slideTop() {
        // Scroll errors are caught and logged, so callers can use this at any time without
        // handling exceptions.
        try {
            mListView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop, and only once the banner exists.
        if (bannerView != null)
            bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null)
            bannerView.stopAutoPlay();
    }
}
