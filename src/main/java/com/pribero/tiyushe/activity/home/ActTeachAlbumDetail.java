/*
 * Shows one teaching video album: a header card with the album's details above a two-column grid
 * of its videos, loaded page by page from the server. startAction passes the album id and title as
 * extras, initView reads them and builds the grid, header card, footer and listeners, and initData
 * creates the HttpRequest and asks for page 1. Every request goes through httpData, and its reply
 * comes back to success or fail under request id 2009. On page 1 the reply replaces the grid and
 * fills the header through showUi; later pages are appended. The field page is the next page to
 * ask for, and 0 once the last page has arrived.
 */
package com.pribero.tiyushe.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.MoreVideoAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.AlbumBaseInfo;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.TeachAlbumEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

public class ActTeachAlbumDetail extends BaseActivity implements ListFooterView.ListFooterListener, HttpCallBackListener {
    private PullToRefreshGridView mPGridView;
    private GridViewWithHeaderAndFooter mFooter;
    private MoreVideoAdapter mMoreVideoAdapter;
    private Context mContext;
    private HttpRequest httpRequest;
    private ListFooterView footerView;
    private LoadFailView loadFailView;
    private View mVTeachCard;
    private ImageView mIvimg;
    private TextView mTvTitle, mTvAuthor, mTvDescription;
    private String title, id;
    private TitleBarView titleBarView;

    /**
     * Next page number to send. It is 1 for the first page and 0 after the server reports the last
     * page, which stops scroll loading.
     */
    private int page = 1;
    /**
     * True while a scroll-triggered request is in flight, so repeated last-item callbacks do not
     * send duplicates.
     */
    private boolean loadingMore;
    private ArrayList<News> moreList;
    private AlbumBaseInfo baseInfo;

    /**
     * The extra keys "newsId" and "title" must match the ones read in initView.
     */
    public static void startAction(Context context, String id, String title) {
        Intent intent = new Intent(context, ActTeachAlbumDetail.class);
        intent.putExtra("newsId", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        // Stores the activity as mContext, which initView uses for the footer, the dimension
        // lookup and the adapter.
        mContext = this;
        return R.layout.activity_teach_album_detail;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("newsId");
        title = getIntent().getStringExtra("title");

        titleBarView = new TitleBarView(baseActivity);
        // The intent's title is shown until showUi replaces it with the album title from the first
        // page.
        titleBarView.setTitle(title);


        mPGridView = (PullToRefreshGridView) findViewById(R.id.pl_album_detail);
        // The inner grid of the pull-to-refresh wrapper. Both the footer and the album card header
        // are attached to it.
        mFooter = mPGridView.getRefreshableView();
        mVTeachCard = getLayoutInflater().inflate(R.layout.include_teach_album_card, null);
        loadFailView = new LoadFailView(this);

        mIvimg = (ImageView) mVTeachCard.findViewById(R.id.iv_image);
        mTvDescription = (TextView) mVTeachCard.findViewById(R.id.tv_description);
        mTvTitle = (TextView) mVTeachCard.findViewById(R.id.tv_title);
        mTvAuthor = (TextView) mVTeachCard.findViewById(R.id.tv_author);

        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        mPGridView.getRefreshableView().addFooterView(footerView);
        // The margin_ten dimension, in pixels, is passed to the adapter together with the column
        // count of 2.
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_ten);
        mFooter.setNumColumns(2);
        mFooter.addHeaderView(mVTeachCard);
        mMoreVideoAdapter = new MoreVideoAdapter(mContext, R.layout.item_video_gridview, padding, 2);
        mPGridView.setAdapter(mMoreVideoAdapter);
        refresh();

        // A retry from the failure view re-requests the current value of page.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });

        titleBarView.setRightImage(R.drawable.button_comment_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // baseInfo is set only after a successful first page, so before then tapping share
                // does nothing.
                if (baseInfo != null) {
                    ShareUtil.showShare(ActTeachAlbumDetail.this, "all",
                            baseInfo.getDescription(), baseInfo.getImage(),
                            baseInfo.getTitle(), baseInfo.getUrl(), baseInfo.getDescription());
                }
            }
        });
    }

    @Override
    public void initData() {
        httpRequest = new HttpRequest(mContext);
        page = 1;
        httpData();
    }

    @Override
    public void footerFail() {

    }

    private void httpData() {
        // The page is sent as a string and the album id as "id=<id>". Request id 2009 is what
        // success and fail check to recognise this reply.
        httpRequest.moreVideo(2009, "Tech.videoSpecialDetail", page + "", "id=" + id, "", this);
    }

    private void refresh() {
        mPGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {

            @Override
            public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                String label = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 1 makes success treat the reply as a first page, replacing the grid
                // and refreshing the header.
                page = 1;
                httpData();
            }
        });
        mPGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // page 0 means the last page has already been loaded
                if (page != 0 && !loadingMore) {
                    // Set before the request and cleared in both success and fail, so only one
                    // load-more request runs at a time.
                    loadingMore = true;
                    httpData();
                }
            }
        });
    }


    @Override
    public void success(int requestId, String message) {
        if (requestId == 2009) {
            // Cleared before parsing, so a reply that fails to parse does not block later scroll
            // loading.
            loadingMore = false;
        }
        if (requestId == 2009 && !TextUtils.isEmpty(message)) {
            try {
                TeachAlbumEntity entity = JSON.parseObject(message, TeachAlbumEntity.class);
                moreList = entity.getVideoList();
                PageEntity pageInfo = entity.getPage();
                // Page 1 replaces the adapter's data, ends the pull-to-refresh spinner and redraws
                // the header card.
                if (page == 1) {
                    mMoreVideoAdapter.addFirst(moreList);
                    mPGridView.onRefreshComplete();
                    showUi(entity.getBaseInfo());
                } else {
                    mMoreVideoAdapter.addMore(moreList);
                }
                // For example, curpage 2 of pagetotal 3 moves page to 3 and keeps the footer
                // loading. Curpage 3 of 3 sets page to 0, so onLastItemVisible stops requesting.
                if (pageInfo.getCurpage() < pageInfo.getPagetotal()) {
                    page++;
                    footerView.hasMoreData();
                } else {
                    page = 0;
                    footerView.noMoreData();
                }
                // A total below 1 switches both the failure view and the footer to their empty
                // state.
                if (pageInfo.getTotal() < 1) {
                    loadFailView.noData("暂无交易明细");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
                // On a parse error the spinner is ended and the failure view hidden, so the screen
                // is not left in a loading state.
                mPGridView.onRefreshComplete();
                loadFailView.loadCancle();
            }
        }
    }

    @Override
    public void fail(int requestId, String status, String message) {
        showShortToast(message);
        if (requestId == 2009) {
            loadingMore = false;
            mPGridView.onRefreshComplete();
            // A failed first page shows the full failure view with its retry. A failed later page
            // only marks the footer, and the grid keeps the items already loaded.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        }
    }

    private void showUi(AlbumBaseInfo baseInfo) {
        if (baseInfo != null) {
            // The author line is set only when the speaker list is not empty. Otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(baseInfo.getSpeakerList())) {
                mTvAuthor.setText("主讲:" + baseInfo.getSpeakerList());
            }
            this.baseInfo = baseInfo;
            // The cover takes a third of the screen width minus 20 px, at a 4:3 ratio. For
            // example, a 1080 px screen gives (1080 - 20) / 3 = 353 wide and 353 * 3 / 4 = 264
            // high.
            int width = (AppUtil.getWidth(mContext) - 20) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 3 / 4);
            mIvimg.setLayoutParams(params);
            mTvTitle.setText(baseInfo.getTitle());
            titleBarView.setTitle(baseInfo.getTitle());
            if (!TextUtils.isEmpty(baseInfo.getDescription())) {
                mTvDescription.setText("简介:" + baseInfo.getDescription());
            } else {
                mTvDescription.setText("简介:暂无简介");
            }
            ImageLoader.getInstance().displayImage(baseInfo.getImage(), mIvimg, ImageLoadOptions.getImgOptions());
        }
    }
}
