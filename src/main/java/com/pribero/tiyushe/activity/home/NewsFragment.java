/*
 * Shows a paged news feed in a RecyclerView inside a pull-to-refresh layout. initData resets
 * paging and calls httpData, and every response comes back through success or fail, told apart by
 * request id. Parsed TopNewEntity data is turned into multi-type list rows by showLoveData, which
 * prepends rows on refresh and appends them on load-more. The page field also holds state: 0 means
 * the first page is being loaded, a positive value is the next page to fetch, and -1 means the
 * server reported no more pages. Once past the first page, pull-to-refresh asks for
 * recommendations instead, and a weak-referenced Handler hides the count banner and scrolls to the
 * top after a delay.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.live.LiveActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.adapter.NewsAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.NewsMultipleEntity;
import com.pribero.tiyushe.model.TopNewEntity;
import com.pribero.tiyushe.model.home.SearchInfoEntity;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.PlayInfoEnity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.widget.NewsRefreshHeader;
import com.pribero.webview.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsFragment extends BaseFragment implements HttpCallBackListener,
        ListFooterView.ListFooterListener, LoadFailView.LoadRefreshLister {

    /**
     * Message codes handled by MyHandler: hide the recommendation count text, or scroll the list
     * to the top.
     */
    public static final int TOAST_REMOVE = 0x1;
    public static final int TOAST_REFRESH = 0x2;
    /**
     * Request ids passed to HttpRequest and handed back to success and fail, so one callback can
     * handle several kinds of request.
     */
    private static final int HTTP_REQUEST = 2000;
    private static final int HTTP_REQUEST_LOVE = 2001;
    private static final int HTTP_LIVE_REFRESH = 2002;
    /**
     * Static, and overwritten by each newInterest call, so it holds only the most recently created
     * instance.
     */
    private static NewsFragment mTopLineFragment;
    private int num = 0;
    /**
     * Reset to 0 in initData before the first request, so the initial 1 is not what gets sent.
     */
    private int page = 1;
    /**
     * Taken from the first-page response and sent back with every later page request.
     */
    private String havingid = "";
    private int times = 0;
    /**
     * Incremented before each recommendation request, so the first pull-to-refresh past page 0
     * sends 2.
     */
    private int index = 1;
    private HttpRequest httpRequest;
    private NewsAdapter mAdapter;
    private List<NewsMultipleEntity> multipleEntities = new ArrayList<>();
    private SearchInfoEntity searchInfo;
    /**
     * Signatures of news rows already shown, used to drop repeats when first-page or load-more
     * data arrives.
     */
    private Set<String> dataSigns = new HashSet<>();
    /**
     * Updated from every parsed response, reset to 0 on pull-to-refresh, and sent with the next
     * page request.
     */
    private int totalCount;
    private LoadFailView loadFailView;
    /**
     * Grows by the number of rows prepended by each recommendation refresh, so it tracks where the
     * row that was first before those inserts now sits.
     */
    private int bannerPosition = 0;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Adapter position of the live row whose refresh is pending; read when the HTTP_LIVE_REFRESH
     * response arrives.
     */
    private int livePosition;

    /**
     * Static, holding the fragment only weakly, so delayed messages do not keep a destroyed
     * fragment alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<NewsFragment> mContext;

        public MyHandler(NewsFragment context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected, in which case the message is dropped.
            NewsFragment topLineFragment = mContext.get();
            if (topLineFragment != null) {
                switch (msg.what) {
                    case TOAST_REMOVE:
                        topLineFragment.tvLoveCount.setVisibility(View.GONE);
                        break;

                    case TOAST_REFRESH:
                        topLineFragment.listView.scrollToPosition(0);
                        break;
                }
            }
        }
    }

    public NewsFragment() {
    }
    public NewsFragment(Activity activity, Context context, String url) {
        super(activity, context);
    }

    /**
     * Stores url, title and id in the arguments bundle, where getUrl, getTitle and getID read them
     * back.
     */
    public static NewsFragment newInterest(Activity activity, Context context, String url, String name, String id) {
        mTopLineFragment = new NewsFragment(activity, context, url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", name);
        bundle.putString("id", id);
        mTopLineFragment.setArguments(bundle);
        return mTopLineFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Requires arguments set through newInterest; getArguments returns null for a fragment built
     * any other way.
     */
    private String getUrl() {
        return getArguments().getString("url");
    }

    private String getTitle() {
        return getArguments().getString("title");
    }

    private String getID() {
        return getArguments().getString("id");
    }

    private RecyclerView listView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvLoveCount;

    /**
     * The adapter wraps multipleEntities directly, and its own load-more is turned off because
     * SmartRefreshLayout drives paging.
     */
    @Override
    protected void initViews() {
        loadFailView = new LoadFailView(mView, mActivity);
        loadFailView.refresh(this);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.addItemDecoration(new MyDecoration(1, 1, getActivity().getResources().getColor(R.color.item_divider), 1));
        tvLoveCount = (TextView) findViewById(R.id.tv_news_love_count);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsAdapter(multipleEntities, getActivity());
        listView.setAdapter(mAdapter);
        httpRequest = new HttpRequest(mContext);
        mRefreshLayout.setRefreshHeader(new NewsRefreshHeader(getActivity()));
        mAdapter.setHeaderFooterEmpty(false, false);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    protected void initEvents() {
        event();
    }

    /**
     * Clearing page and havingid makes the next request ask for a fresh first page.
     */
    @Override
    protected void initData() {
        loadFailView.loadStart();
        page = 0;
        havingid = "";
        mAdapter.closeLoadAnimation();
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        mRefreshLayout.setEnableScrollContentWhenRefreshed(false);
        httpData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void httpData() {
        // Page, times and totalCount go out as they stand, so the page sent is the one set by the
        // last successful showNewsList.
        httpRequest.topLineNews(HTTP_REQUEST, getUrl(), page + "", havingid, times + "", totalCount, this);
    }

    private void httpLiveRefresh(String infoId) {
        // The blocking dialog opened here is closed by success or fail.
        showLoadingDialog("刷新中", false);
        httpRequest.newsLiveRefresh(HTTP_LIVE_REFRESH, infoId, this);
    }

    private void httpLove() {
        httpRequest.newsLove(HTTP_REQUEST_LOVE, index, this);
    }

    @Override
    public void success(int requestId, String response) {
        // Every response is first parsed as TopNewEntity, including live refreshes, and a parse
        // error ends whichever of load-more or refresh is running.
        try {
            TopNewEntity entity = JSON.parseObject(response, TopNewEntity.class);
            totalCount = entity.getTotalCount();
            if (requestId == HTTP_REQUEST) {
                showNewsList(entity);
            } else if (requestId == HTTP_REQUEST_LOVE) {
                showLoveData(entity, 0);
            } else if (requestId == HTTP_LIVE_REFRESH) {
                dismissLoadingDialog();
                // The live response is parsed again as LiveEntityData, and its detail replaces the
                // live entity of the row at livePosition.
                LiveEntityData data = JSONObject.parseObject(response, LiveEntityData.class);
                mAdapter.getData().get(livePosition).setLiveEntity(data.getDetail());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLongToast(getActivity(), "解析数据出错");
            // A news request past page 0 was a load-more, so only that indicator is finished; any
            // other request ends the refresh.
            if (requestId == HTTP_REQUEST && page != 0) {
                mRefreshLayout.finishLoadMore(false);
            } else {
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    /**
     * A first-page failure ends the refresh and, unless the code is the network error code, also
     * shows the load-fail view; a later page failure ends only load-more.
     */
    @Override
    public void fail(int requestId, String code, String msg) {
        showShortToast(mContext, msg);
        dismissLoadingDialog();
        if (requestId == HTTP_REQUEST) {
            if (page == 0) {
                mRefreshLayout.finishRefresh(false);
                if (!HttpResultCode.CODE_NET_ERRCODE.equals(code)) {
                    mRefreshLayout.finishLoadMore(false);
                    loadFailView.loadFail();
                }
            } else {
                mRefreshLayout.finishLoadMore(false);
                showShortToast(mContext, msg);
            }
        } else if (requestId == HTTP_REQUEST_LOVE) {
            mRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * With zero rows nothing is shown and bannerPosition stays the same.
     */
    private void showLoveHeader(int loveCount) {
        if (loveCount == 0) return;
        bannerPosition += loveCount;
        // Dropping any pending hide message restarts the 1500 ms timer when refreshes come in
        // quickly.
        mHandler.removeMessages(TOAST_REMOVE);
        tvLoveCount.setVisibility(View.VISIBLE);
        tvLoveCount.setText("成功为你推荐" + loveCount + "条内容");
        mHandler.sendEmptyMessageDelayed(TOAST_REMOVE, 1500);
    }

    /**
     * Rows are built in a fixed order: one type 7 banner row if slide images exist, then one row
     * per live entry, then one per news item. Type 1 appends them for load-more, and type 0
     * inserts them at position 0.
     */
    private void showLoveData(TopNewEntity data, int type) {
        List<NewsMultipleEntity> temp = new ArrayList<>();
        List<News> newsList = data.getNewsList();
        ArrayList<VideoSpecial> video_specials = data.getSlideImage();
        List<BarrageListEntity> videoliveInfo = data.getVideoliveInfo();
        if (!AppUtil.isEmpty(video_specials)) {
            NewsMultipleEntity entity = new NewsMultipleEntity();
            entity.setItemType(7);
            entity.setBanners(video_specials);
            temp.add(entity);
        }
        if (!AppUtil.isEmpty(videoliveInfo)) {
            for (BarrageListEntity liveEntity : videoliveInfo) {
                NewsMultipleEntity entity = new NewsMultipleEntity();
                entity.setLiveEntity(liveEntity);
                entity.setItemType(itemType(liveEntity.getLiveType()));
                temp.add(entity);
            }
        }
        if (!AppUtil.isEmpty(newsList)) {
            for (News news : newsList) {
                NewsMultipleEntity entity = new NewsMultipleEntity();
                entity.setNews(news);
                entity.setItemType(itemType(news.getShowtype()));
                temp.add(entity);
                String dataSign = news.getDataSign();
                if (!AppUtil.isEmpty(dataSign)) {
                    // The duplicate check runs only for load-more or the first page, so
                    // recommendation rows are neither filtered nor recorded. For example, a
                    // signature first seen on page 0 that comes back on page 2 causes that row to
                    // be removed.
                    if (type == 1 || page == 0) {
                        if (dataSigns.contains(dataSign)) {
                            temp.remove(entity);
                        } else {
                            dataSigns.add(dataSign);
                        }
                    }
                }
            }
        }
        if (type == 1) {
            mAdapter.addData(temp);
            mRefreshLayout.finishLoadMore();
        } else {
            mAdapter.addData(0, temp);
            mRefreshLayout.finishRefresh();
            // The count banner appears only for recommendation refreshes, not for the first load,
            // and the count includes banner and live rows.
            if (page != 0) {
                showLoveHeader(temp.size());
            }
            // Prepended rows sit above the current view, so a scroll to the top is posted 10 ms
            // later, and only one such message is kept pending.
            mHandler.removeMessages(TOAST_REFRESH);
            mHandler.sendEmptyMessageDelayed(TOAST_REFRESH, 10);
        }
    }

    /**
     * "#" as the next link marks the last page. For example, a first load with page 0 and a real
     * next link sets page to 1, so the next load-more sends "1"; a "#" sets page to -1 and shows
     * no more data.
     */
    private void showNewsList(TopNewEntity newEntity) {
        if (page == 0) {
            this.havingid = newEntity.getHavingid();
            showLoveData(newEntity, 0);
            loadFailView.loadCancle();
        } else {
            showLoveData(newEntity, 1);
        }
        String next = newEntity.getPage().getNext();
        if (!next.equals("#")) {
            page ++;
            mRefreshLayout.finishLoadMore();
        } else {
            page = -1;
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Empty or unknown values map to 1; the live types "0" and "1" map to 5 and 6. Type 7 is never
     * returned here because it is set directly for the banner row.
     */
    private int itemType(String type) {
        if (AppUtil.isEmpty(type)) {
            return 1;
        }
        if ("longimage".equals(type)) {
            return 0;
        } else if ("threeimage".equals(type)) {
            return 2;
        } else if ("muchimage".equals(type)) {
            return 3;
        } else if ("round".equals(type)) {
            return 4;
        } else if ("0".equals(type)) {
            return 5;
        } else if ("1".equals(type)) {
            return 6;
        } else if ("video_special".equals(type)) {
            return 8;
        }
        return 1;
    }

    @Override
    public void footerFail() {
        // Retries the same page, since page advances only on success.
        httpData();
    }

    private void event() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsMultipleEntity entity = (NewsMultipleEntity) adapter.getItem(position);
                // Types 0–4 and 8 are news rows, 5 and 6 are live rows, and the type 7 banner has
                // no click action here.
                switch (entity.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                        News news = entity.getNews();
                        if (news != null) {
                            // The news table field chooses the video screen, the photo screen, or
                            // a web view of the item's URL.
                            if (News.VIDEO.equals(news.getTable())) {
                                NewsVideoActivity.startAction(mContext, news.getId());
                            } else if (News.PLUGIN_PHOTOS.equals(news.getTable())) {
                                NewsPictureActivity.startAction(mContext, news.getId());
                            } else {
                                WebViewActivity.startAction(mContext, news.getUrl());
                            }
                        }
                        break;
                    case 5:
                    case 6:
                        PlayInfoEnity playInfo = entity.getLiveEntity().getPlayInfo();
                        if (playInfo != null) {
                            // A live item without a play mode opens its URL in a web view;
                            // otherwise the live screen opens with its infoid.
                            if (playInfo.getPlayMode() == null) {
                                WebViewActivity.startAction(getActivity(), playInfo.getUrl());
                            } else {
                                LiveActivity.startAction(getActivity(), entity.getLiveEntity().getInfoid());
                            }
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the refresh button on a type 5 live row starts a request.
                switch (view.getId()) {
                    case R.id.tv_title_refresh:
                        NewsMultipleEntity item = (NewsMultipleEntity) adapter.getItem(position);
                        if (item != null && item.getItemType() == 5) {
                            livePosition = position;
                            httpLiveRefresh(item.getLiveEntity().getInfoid());
                        }
                        break;
                }
            }
        });
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                totalCount = 0;
                // Before the first page has loaded, a refresh reloads it; after that, it fetches
                // recommendations instead.
                if (page == 0) {
                    httpData();
                } else {
                    index ++;
                    httpLove();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                httpData();
            }
        });
    }

    /**
     * listView is null until initViews has run, so calls made earlier do nothing.
     */
    public void slideTop(int position) {
        try {
            if (listView != null) {
                listView.scrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slide to banner
     */
    public void slideTopBanner() {
        try {
            // After two refreshes that add 3 and 4 rows, bannerPosition is 7, the position of the
            // row that was first before them; positions at or past the item count are skipped.
            if (mAdapter == null || bannerPosition >= mAdapter.getItemCount()) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(bannerPosition, 0);
        } catch (Exception ignored) {}
    }

    @Override
    public void refresh() {
        httpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending hide or scroll messages so none run after destruction.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_news;
    }

}
