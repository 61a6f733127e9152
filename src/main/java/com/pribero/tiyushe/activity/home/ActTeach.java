/*
 * Shows teaching videos in a two-column pull-to-refresh grid, loaded page by page through
 * HttpRequest.moreVideo with request code 2006. The radio group picks the order ("new", "top" or
 * "comment"), and any pull, tab change or first load restarts at page 1. The page field holds the
 * next page to fetch; 0 means the last page was reached, and isStartNet allows only one load-more
 * request per page. success() replaces the grid on page 1 and appends otherwise, then updates the
 * footer and the load-fail view; fail() picks which of the two shows the error.
 */
package com.pribero.tiyushe.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.classification.ClassificationActivity;
import com.pribero.tiyushe.adapter.MoreVideoAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.video.MoreViedoEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.LocalServiceView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

public class ActTeach extends BaseActivity implements ListFooterView.ListFooterListener, HttpCallBackListener {

    private RadioGroup mGroup;
    private TitleBarView titleBarView;
    private LinearLayout itemLocal;
    private LocalServiceView localServiceView;

    /**
     * The inner grid of mPGridView; it receives the footer, the column count and the spacing.
     */
    private GridViewWithHeaderAndFooter mFooter;
    private ListFooterView footerView;
    private LoadFailView loadFailView;
    private MoreVideoAdapter mMoreVideoAdapter;
    private int imgPadding;
    private PullToRefreshGridView mPGridView;
    private Context mContext;
    private HttpRequest httpRequest;

    private TextView mBtnClass;
    private TextView mTvShearch;
    private int type;
    private String titleStr;

    /**
     * Next page to request. It is reset to 1 on refresh, tab change and initData, and set to 0
     * once the last page has loaded.
     */
    private int page = 1;
    /**
     * Order key sent as "&function=", changed by the radio group.
     */
    private String function = "new";
    /**
     * Counts successful page-1 loads; it is sent with every request.
     */
    private int times = 0;
    /**
     * Cleared when a scroll-triggered load starts and set again only when a reply reports more
     * pages, so reaching the end repeatedly sends one request per page.
     */
    private boolean isStartNet=true;

    private int selectedColor;
    private int unSelectedColor;

    @Override
    public int bindLayoutResID() {
        // Set here because initView and initData build their views and the HttpRequest from
        // mContext.
        mContext = this;
        return R.layout.activity_teach;
    }

    @Override
    public void initView() {
        loadFailView = new LoadFailView(this);
        type = getIntent().getIntExtra("type", 0);
        titleStr = getIntent().getStringExtra("title");

        selectedColor = getResources().getColor(R.color.tab_tx_selector);
        unSelectedColor = getResources().getColor(R.color.tab_tx_selector_up);

        itemLocal = (LinearLayout) findViewById(R.id.teach_local);
        localServiceView = new LocalServiceView(baseActivity);
        itemLocal.addView(localServiceView);


        mGroup = (RadioGroup) findViewById(R.id.radioGroup);
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle(titleStr);


        // A type of 0 (the default when the extra is missing) opens ClassificationActivity with 2
        // at once, as the tv_class button does.
        cursorTitle(type);
        mPGridView = (PullToRefreshGridView) findViewById(R.id.pgv_more_video);
        mFooter = mPGridView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        mFooter.addFooterView(footerView);
        footerView.setFooterListener(this);
        imgPadding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_ten);
        mFooter.setNumColumns(2);
        mFooter.setVerticalSpacing(imgPadding);
        mFooter.setHorizontalSpacing(imgPadding);
        mBtnClass = (TextView) findViewById(R.id.tv_class);
        mTvShearch = (TextView) findViewById(R.id.tv_search);
        mMoreVideoAdapter = new MoreVideoAdapter(mContext, R.layout.item_video_gridview, imgPadding, 1);
        mPGridView.setAdapter(mMoreVideoAdapter);


        refresh();


        initEvent();
    }

    @Override
    public void initData() {
        // httpRequest is created here, not in initView, so every path that calls httpData depends
        // on initData having run.
        httpRequest = new HttpRequest(mContext);
        page=1;
        loadFailView.loadStart();
        httpData();
    }

    private void initEvent() {
        mBtnClass.setOnClickListener(this);
        mTvShearch.setOnClickListener(this);
        // Retries the current page.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves function unchanged but still reloads page 1.
                switch (checkedId) {
                    case R.id.main_tab_one:
                        function = "new";
                        break;
                    case R.id.main_tab_two:
                        function = "top";
                        break;
                    case R.id.main_tab_three:
                        function = "comment";
                        break;
                }
                page = 1;
                httpData();
            }
        });

    }

    private void cursorTitle(int type) {
        switch (type) {
            case 0:
                ClassificationActivity.startAction(ActTeach.this, 2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_class:
                ClassificationActivity.startAction(ActTeach.this, 2);
                break;
            case R.id.tv_search:
                startActivity(ActSearch.class, null, false);
                break;
        }
    }

    private void httpData() {
        // For type 3 and function "top", the extra argument is "&type=3&function=top". The page
        // and times values are sent as strings.
        httpRequest.moreVideo(2006, "Tech.Group", page + "", "&type=" + type + "&function=" + function, times + "", this);
    }


    private void refresh() {
        mPGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                page = 1;
                httpData();

            }
        });
        mPGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page 为 0 表示已无更多数据
                if (page==0){
                    return;
                }
                if (isStartNet) {
                    httpData();
                    isStartNet=false;
                }
            }
        });
    }

    @Override
    public void success(int code, String result) {
        if (code == 2006 && !TextUtils.isEmpty(result)) {
            try {
                MoreViedoEntity moreViedoEntity = JSON.parseObject(result, MoreViedoEntity.class);
                PageEntity pageEntity = moreViedoEntity.getPage();
                ArrayList<News> newsList = moreViedoEntity.getList();
                // Only page 1 increments times, loads the nearby-service data and ends the
                // pull-to-refresh animation. Later pages are appended to the grid.
                if (page == 1) {
                    times = times + 1;
                    mMoreVideoAdapter.addFirst(newsList);
                    localServiceView.setLocalData(moreViedoEntity.getAround());
                    mPGridView.onRefreshComplete();
                } else {
                    mMoreVideoAdapter.addMore(newsList);
                }

                // With curpage 2 of pagetotal 5, page becomes 3 and the footer offers more. With
                // curpage 5 of 5, page becomes 0, which blocks further scroll loads.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    isStartNet = true;
                    footerView.hasMoreData();
                } else {
                    page = 0;
                    footerView.noMoreData();
                }
                // A total below 1 shows the "暂无教学" empty view; otherwise the loading view is
                // dismissed.
                if (pageEntity.getTotal() < 1) {
                    loadFailView.noData("暂无教学");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse error, or a missing page object, ends up here as a data-error toast.
                showShortToast(R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int code, String msgCode, String msg) {
        // A failed page-1 load shows the full fail view; a failed later page marks only the
        // footer. isStartNet stays false after a failed load-more, so the footer retry through
        // footerFail is what fetches that page again.
        showShortToast(msg);
        if (code == 2006) {
            mPGridView.onRefreshComplete();
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        }
    }

    @Override
    public void footerFail() {
        // Retries the same page, since page was not advanced after the failure.
        httpData();
    }
}
