/*
 * Shows a two-column, pull-to-refresh grid of videos, fetched page by page from a url and type
 * passed in the intent. initView builds the header, footer and load-state views and hooks the
 * refresh and scroll-to-end callbacks. initData then picks an adapter variant by type and sends
 * the first request. Every request goes through httpData, and its outcome comes back to success or
 * fail. Those two fill the adapter and update the shared page counter that the callbacks read. The
 * class and search buttons open other screens.
 */
package com.pribero.tiyushe.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.LocalServiceView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

public class ActMoreVideo extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private String url;
    private LocalServiceView localServiceView;
    private PullToRefreshGridView mPGridView;
    /**
     * The grid inside mPGridView; the header and footer views are added to it.
     */
    private GridViewWithHeaderAndFooter mFooter;
    private ListFooterView footerView;
    private HttpRequest httpRequest;
    /**
     * Items from the most recent response only, not everything shown so far.
     */
    private ArrayList<News> moreList;
    /**
     * The next page to request, starting at 1. A value of 0 means the last page has arrived, and
     * scroll loading stops.
     */
    private int page = 1;
    private MoreVideoAdapter mMoreVideoAdapter;
    private int imgPadding;
    private TextView mBtnClass;
    private RelativeLayout mRlShearch;
    private TextView mTvShearch;
    /**
     * Counts successful first-page loads and is sent as a string with every request.
     */
    private int tiems = 0;
    private Context mContext;
    private String title;
    private String type;
    private TitleBarView titleBarView;
    private LoadFailView loadFailView;


    /**
     * Also stores this activity as mContext, which initView reads when building its views.
     */
    @Override
    public int bindLayoutResID() {
        mContext = this;
        return R.layout.activity_more_video;
    }

    @Override
    public void initView() {
        // Created here because initData calls loadStart on it, so initView must run before
        // initData.
        loadFailView = new LoadFailView(ActMoreVideo.this);
        localServiceView = new LocalServiceView(baseActivity);
        title = getIntent().getStringExtra("title");
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle(title);

        mPGridView = (PullToRefreshGridView) findViewById(R.id.pgv_more_video);
        mFooter = mPGridView.getRefreshableView();
        // The header is added before the adapter is set, so it sits above the grid items. The
        // footer shows the load-more state at the bottom.
        mFooter.addHeaderView(localServiceView);
        footerView = new ListFooterView(mContext);
        mFooter.addFooterView(footerView);
        footerView.setFooterListener(this);
        imgPadding = mContext.getResources().getDimensionPixelSize(com.pribero.tiyushe.R.dimen.margin_ten);
        // Two columns, with the same ten-margin dimension used for both spacings; the adapter
        // receives it too.
        mFooter.setNumColumns(2);
        mFooter.setVerticalSpacing(imgPadding);
        mFooter.setHorizontalSpacing(imgPadding);
        mBtnClass = (TextView) findViewById(R.id.tv_class);
        mTvShearch = (TextView) findViewById(R.id.tv_search);
        mRlShearch = (RelativeLayout) findViewById(R.id.rl_search);
        mBtnClass.setOnClickListener(this);
        mTvShearch.setOnClickListener(this);
        // The listeners are registered before initData sends the first request.
        refresh();
        // Retrying from the failure view repeats the request for the current page, which is still
        // 1 after a failed first load.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        httpRequest = new HttpRequest(mContext);
        // Reset so the first response is treated as a fresh list.
        page = 1;
        loadFailView.loadStart();
        // Every branch shows the search bar; they differ only in the last adapter argument. That
        // is 3 for PAST, 4 for Amateur or Funny, and 0 for any other type, including a missing
        // one.
        if ("PAST".equals(type)) {
            mRlShearch.setVisibility(View.VISIBLE);
            mMoreVideoAdapter = new MoreVideoAdapter(mContext, com.pribero.tiyushe.R.layout.item_video_gridview, imgPadding, 3);
        } else if ("Amateur".equals(type) || "Funny".equals(type)) {
            mRlShearch.setVisibility(View.VISIBLE);
            mMoreVideoAdapter = new MoreVideoAdapter(mContext, com.pribero.tiyushe.R.layout.item_video_gridview, imgPadding, 4);
        } else {
            mRlShearch.setVisibility(View.VISIBLE);
            mMoreVideoAdapter = new MoreVideoAdapter(mContext, com.pribero.tiyushe.R.layout.item_video_gridview, imgPadding, 0);
        }
        mPGridView.setAdapter(mMoreVideoAdapter);
        httpData();
    }

    /**
     * Sends the current page, the type as a string such as "type=PAST", and the tiems count as a
     * string. The reply returns to success or fail under the HTTP_MORE_VIDEO_REQUEST code.
     */
    private void httpData() {
        httpRequest.moreVideo(HttpRequestCode.HTTP_MORE_VIDEO_REQUEST, url, page + "", "type=" + type, tiems + "", this);

    }


    @Override
    public void success(int type, String result) {
        // Other request codes and empty bodies are ignored.
        if (type == HttpRequestCode.HTTP_MORE_VIDEO_REQUEST && !TextUtils.isEmpty(result)) {
            try {
                MoreViedoEntity moreViedoEntity = JSON.parseObject(result, MoreViedoEntity.class);
                PageEntity pageEntity = moreViedoEntity.getPage();
                moreList = moreViedoEntity.getList();
                // Page 1, from the first load or a pull-to-refresh, goes to addFirst, updates the
                // header data and ends the pull animation. Later pages are appended through
                // addMore.
                if (page == 1) {
                    tiems++;
                    localServiceView.setLocalData(moreViedoEntity.getAround());
                    mMoreVideoAdapter.addFirst(moreList);
                    mPGridView.onRefreshComplete();
                } else {
                    mMoreVideoAdapter.addMore(moreList);
                }
                // For example, curpage 1 of pagetotal 3 sets page to 2 and shows that more data is
                // available. Curpage 3 of 3 sets page to 0, which stops scroll loading.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    footerView.hasMoreData();
                } else {
                    page = 0;
                    footerView.noMoreData();
                }
                // A total below 1 switches both the load view and the footer to their empty state.
                if (pageEntity.getTotal() < 1) {
                    loadFailView.noData("暂无视频");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
            }

        }
    }


    /**
     * 列表下拉刷新及加载更多的触发事件代码
     */
    private void refresh() {
        mPGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                // The returned time is not used.
                System.currentTimeMillis();
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                // Pulling down always restarts from page 1, even after page reached 0.
                page = 1;
                httpData();
            }
        });
        mPGridView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // Page 0 marks the end, so reaching the last item sends nothing further.
                        if (page != 0) {
                            httpData();
                        }
                    }
                });
    }

    @Override
    public void fail(int type, String errorNo, String strMsg) {
        showShortToast(strMsg);
        if (type == HttpRequestCode.HTTP_MORE_VIDEO_REQUEST) {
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
        httpData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The class button maps type to a class type: 2 for Training; 1 for PAST, Tournaments,
        // Funny or Amateur; 0 otherwise. It passes that number to
        // ClassificationActivity.startAction.
        switch (v.getId()) {
            case R.id.tv_class:
                Bundle bundle = new Bundle();
                int classType = 0;
                if ("PAST".equals(type)) {
                    classType = 1;
                    bundle.putInt("class_type", 1);
                    bundle.putString("title", "赛事");
                } else if ("Training".equals(type)) {
                    classType = 2;
                    bundle.putInt("class_type", 2);
                    bundle.putString("title", "教学视频");
                } else if ("Tournaments".equals(type)) {
                    classType = 1;
                    bundle.putInt("class_type", 1);
                    bundle.putString("title", "比赛视频");
                } else if ("Funny".equals(type)) {
                    classType = 1;
                    bundle.putInt("class_type", 1);
                    bundle.putString("title", "趣味视频");
                } else if ("Amateur".equals(type)) {
                    classType = 1;
                    bundle.putInt("class_type", 1);
                    bundle.putString("title", "业余视频");
                }
                ClassificationActivity.startAction(ActMoreVideo.this, classType);
                break;
            case R.id.tv_search:
                // Opens the search screen with no extras.
                startActivity(ActSearch.class, null, false);
                break;
            default:
                break;
        }
    }
}
