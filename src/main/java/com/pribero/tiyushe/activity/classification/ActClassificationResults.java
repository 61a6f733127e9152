/*
 * Shows a paged two-column grid of videos from one of two search endpoints, chosen by the
 * class_type extra (0 for games, 1 for specials). The page field holds the next page to request: 1
 * restarts the list and 0 means every page has been loaded. Pull-to-refresh resets page to 1 and
 * requests again, and reaching the last item requests the next page. A footer retry re-requests
 * whatever page is pending. Each response either replaces or appends the adapter's items and
 * advances page based on the server's page info.
 */
package com.pribero.tiyushe.activity.classification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.ActSearch;
import com.pribero.tiyushe.adapter.MoreVideoAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.video.MoreViedoEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

public class ActClassificationResults extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private TitleBarView mTitleBar;
    private PullToRefreshGridView mPGridView;
    private MoreVideoAdapter mMoreVideoAdapter;
    private GridViewWithHeaderAndFooter mFooter;
    private HttpRequest httpRequest;
    private int imgPadding;
    /**
     * This is the next page to request, not the page on screen. The value 0 means no more pages.
     */
    private int page = 1;//加载页数
    /**
     * Selects the endpoint in httpData. Any value other than 0 or 1 leaves the api name empty and
     * the request id 0.
     */
    private int classType = 0;
    private PageEntity pageEntity;
    private ArrayList<News> moreList;
    private ListFooterView footerView;
    private TextView mTvShearch;
    private TextView mBtnClass;
    private String year;
    private String function;

    //游戏分类
    public static void startAction(Context context, String function, String year, String gamecate, String draws, String title) {
        Intent intent = new Intent(context, ActClassificationResults.class);
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("gamecate", gamecate);
        bundle.putString("draws", draws);
        bundle.putString("title", title);
        bundle.putString("function", function);
        bundle.putInt("class_type", 0);  //游戏分类
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //专题分类
    public static void startAction(Context context, String function, String year, String id, String title) {
        Intent intent = new Intent(context, ActClassificationResults.class);
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putInt("class_type", 1);  //专题分类
        bundle.putString("function", function);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        // year and function are read once here. The type-specific extras are read in httpData on
        // each call.
        year = getIntent().getStringExtra("year");
        function = getIntent().getStringExtra("function");
        classType = getIntent().getIntExtra("class_type", 0);
        String title = getIntent().getStringExtra("title");
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle(title);
        mPGridView = (PullToRefreshGridView) findViewById(R.id.pgv_more_video);
        mTvShearch = (TextView) findViewById(R.id.tv_search);
        mBtnClass = (TextView) findViewById(R.id.tv_class);
        mFooter = mPGridView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        mFooter.addFooterView(footerView);
        footerView.setFooterListener(this);
        // The same pixel gap is used for both grid spacings and passed to the adapter.
        imgPadding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_ten);
        mFooter.setNumColumns(2);
        mFooter.setVerticalSpacing(imgPadding);
        mFooter.setHorizontalSpacing(imgPadding);
        mMoreVideoAdapter = new MoreVideoAdapter(mContext, R.layout.item_video_gridview, imgPadding,0);
        mPGridView.setAdapter(mMoreVideoAdapter);
        initEvent();
        refresh();
    }

    @Override
    public void initData() {
        httpRequest = new HttpRequest(mContext);
        // Starting at page 1 makes the first response replace the adapter's content rather than
        // append to it.
        page = 1;
        httpData();
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_classification_results;
    }

    private void initEvent(){

        mBtnClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvShearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              startActivity(ActSearch.class, null);
            }
        });
    }

    /**
     * Builds the query from the intent extras and picks the api name and request id. Example: with
     * class_type 1, year Y, id 7 and function F, the query is "year=Y&id=7&function=F", the api is
     * Cate.SearchSpecial and the request id is 2012.
     */
    private void httpData() {

        String keyStr = "";
        String apiName ="";
        String  tag = "";
        int what=0;
        switch (classType){

            case 0:
                String gamecate = getIntent().getStringExtra("gamecate");
                String draws = getIntent().getStringExtra("draws");
                keyStr = "year=" + year + "&gamecate=" + gamecate + "&draws="+draws+"&function="+function;
                 apiName = "Cate.SearchGame";
                what = 2010;
                break;
            case 1:
                ///专题
                String id = getIntent().getStringExtra("id");
                keyStr = "year=" + year + "&id=" + id+"&function="+function;
                apiName = "Cate.SearchSpecial";
                what = 2012;
                break;
        }
          // The request id travels with the call so success can tell which search answered. The
          // page is sent as a string.
          httpRequest.moreVideo(what,apiName, page + "",keyStr,tag, this);
    }

    private void refresh() {
        mPGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(ActClassificationResults.this));
                // Refresh always restarts from page 1, so the response goes through the replace
                // path.
                page = 1;
                httpData();
            }
        });

        mPGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once the last page has been loaded (page 0), scrolling to the end sends nothing.
                if (page != 0) {
                    httpData();
                }
            }
        });
    }

    @Override
    public void success(int requestId, final String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                if (requestId == 2010) {

                    // Both ids parse the same entity type. Only the endpoint that produced it
                    // differs.
                    MoreViedoEntity moreViedoEntity = JSON.parseObject(result, MoreViedoEntity.class);
                    this.pageEntity = moreViedoEntity.getPage();
                    this.moreList = moreViedoEntity.getList();
                }else if (requestId == 2012){

                    MoreViedoEntity moreViedoEntity = JSON.parseObject(result, MoreViedoEntity.class);
                    this.pageEntity = moreViedoEntity.getPage();
                    this.moreList = moreViedoEntity.getList();
                }

                // On page 1, the list is replaced and the pull-refresh indicator is stopped. Later
                // pages are appended.
                if (page == 1) {
                    mMoreVideoAdapter.addFirst(moreList);
                    mPGridView.onRefreshComplete();
                } else {
                    mMoreVideoAdapter.addMore(moreList);
                }
                // Example: after requesting page 1, a reply with curpage 1 of pagetotal 3 sets
                // page to 2 and shows "more" in the footer. A reply with curpage 3 of 3 sets page
                // to 0 and shows "no more".
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    footerView.hasMoreData();
                } else {
                    page = 0;
                    footerView.noMoreData();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // page is left unchanged, so the next trigger asks for the same page again.
                showShortToast(R.string.data_err);
            }
        }

    }

    @Override
    public void fail(int requestId, String code, String result) {
        // The footer switches to its failure state and any pull refresh is stopped. page is
        // unchanged, so footerFail retries the same page.
        showShortToast(result);
        footerView.addDataFail();
        mPGridView.onRefreshComplete();
    }

    @Override
    public void footerFail() {
        // Called from the footer's retry. It resends the request for the page still held in page.
        httpData();
    }
}
