/*
 * Shows a paged, pull-to-refresh list of ThreadsEntity items for the chosen city, with a filter
 * header, an optional banner ad and a loading, empty or error view. The first load, pull-down,
 * error retry, filter change and city change each set page to 1 and call httpData. httpData sends
 * the city, its coordinates and the header's selected filters, and reaching the list end asks for
 * page+1. Both requests answer through success and fail, keyed by request code. The list response
 * drives the adapter, footer state, banner and empty view, while page, isStartNet and isFirst
 * carry paging and one-time header setup between callbacks.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsScreenListAdapter;
import com.pribero.tiyushe.adapter.train.ScreenPopOneAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.threads.ThreadsEntity;
import com.pribero.tiyushe.model.threads.ThreadsListData;
import com.pribero.tiyushe.model.threads.ThreadsScreenData;
import com.pribero.tiyushe.model.train.TrainAdEntity;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.threads.ThreadsScreenView;
import com.pribero.webview.WebViewActivity;

import java.util.List;

/**
 * 筛选fragment
 */

public class ThreadMainFragment extends BaseFragment implements ListFooterView.ListFooterListener, LoadFailView.LoadRefreshLister, HttpCallBackListener, ScreenPopOneAdapter.TrainScreenListener {
    private PullToRefreshListView mListView;//列表
    private ThreadsScreenListAdapter mAdapter;//列表adapter
    private LoadFailView loadFailView;
    private ThreadsHttpRequest httpRequest;
    private int page;//页数
    /**
     * Gate for loading more: it is cleared as soon as a next-page request goes out and set again
     * only when a list response reports more pages, so repeated end-of-list events send one
     * request at a time.
     */
    private boolean isStartNet = true;
    private ListFooterView footerView;
    /**
     * Taken from each list response and handed to the enter screen; it also decides whether the
     * empty view shows the join button.
     */
    private boolean isJoin;//是否可以点击 入住穿线师
    private ThreadsScreenView screenView;//头部view
    private ImageView imgAd, imgAdDelete;//广告
    private RelativeLayout itemImgAd;
    /**
     * Target of a banner tap, refreshed from the ad in each first-page response.
     */
    private String adUrl;

    private LinearLayout threadScreenTop;
    private CityEntity cityEntity;
    /**
     * city goes out with every list request. cityCode is used only by setCityEntity to skip repeat
     * selections, and it starts empty, so the first selection that has a code always goes through.
     */
    private String city = "", cityCode = "";
    /**
     * True until the filter header has been filled from a first-page condition. A city change sets
     * it again so the new city's conditions are applied once.
     */
    private boolean isFirst = true;

    @Override
    protected void initViews() {
        imgAd = (ImageView) findViewById(R.id.train_img_ad);
        imgAdDelete = (ImageView) findViewById(R.id.train_img_delete);
        itemImgAd = (RelativeLayout) findViewById(R.id.train_img_item);

        threadScreenTop = (LinearLayout) findViewById(R.id.thread_screen_top);

        mListView = (PullToRefreshListView) findViewById(R.id.train_screen_list);
        screenView = new ThreadsScreenView(getActivity());
        screenView.setScreenListener(this);
        threadScreenTop.addView(screenView);
        mAdapter = new ThreadsScreenListAdapter(getActivity());

        loadFailView = new LoadFailView(mView, getActivity());
        loadFailView.refresh(this);
        loadFailView.setBtn2("入驻穿线师", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadsEnterActivity.startAction(getActivity(), isJoin);
            }
        });

        footerView = new ListFooterView(getActivity());
        footerView.setFoolterBg(R.color.bg_ui_color);
        footerView.setFooterListener(this);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        mListView.getRefreshableView().addFooterView(footerView);
        mListView.setAdapter(mAdapter);

        // Created last. httpData returns early while this is null, so whenever a request is
        // actually built, screenView already exists.
        httpRequest = new ThreadsHttpRequest(getActivity());
    }

    @Override
    protected void initEvents() {
        pullRefresh();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through the parent accounts for header and footer rows that shift
                // positions. The footer row yields null and its click is ignored.
                ThreadsEntity item = (ThreadsEntity) parent.getItemAtPosition(position);
                if (item != null) {
                    ThreadsDetailActivity.startAction(getActivity(), JSON.toJSONString(item));
                }
            }
        });
        imgAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startAction(getActivity(), adUrl);
            }
        });
        imgAdDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner stays hidden only until the next first-page response, which shows it
                // again if that response carries an ad.
                itemImgAd.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // Only the saved city name is taken here; cityCode stays empty, so a later setCityEntity
        // with any code is not treated as a repeat.
        cityEntity = SharedPreUtil.getCity(getActivity());
        if (cityEntity != null) {
            city = cityEntity.getCity();
        }
        loadFailView.loadStart();

        // Starts at page 1 and fires the list and filter-option requests together.
        page = 1;
        httpData();
        httpScreen();
    }

    @Override
    public void footerFail() {
        // Repeats the request for the current page, which onLastItemVisible already advanced, so a
        // failed page is fetched again rather than skipped.
        httpData();
    }

    @Override
    public void refresh() {
        page = 1;
        httpData();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_threads_screen;
    }

    @Override
    public void screen(TrainScreenTagEntity tag, int trainId) {
        page = 1;
        httpData();
    }

    public void setCityEntity(CityEntity cityEntity) {
        // Nothing happens when the entity is null, has no code, or has the code already in use, so
        // reselecting the same city sends no request.
        if (cityEntity != null && !AppUtil.isEmpty(cityEntity.getCode())) {
            if (cityCode.equals(cityEntity.getCode())) {
                return;
            }
            cityCode = cityEntity.getCode();
            city = cityEntity.getCity();
            this.cityEntity = cityEntity;

            page = 1;
            isFirst = true;

            // The null check covers a call made before initViews has built the header; when one
            // exists, its selections are cleared so the new city is fetched without the old
            // filters.
            if (screenView != null) {
                screenView.resetParams();
            }
            httpData();
        }
    }

    /**
     * 下拉刷新
     */
    private void pullRefresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        AppUtil.getUpdataTime(mActivity));
                page = 1;
                httpData();
            }
        });
        mListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // Example: after page 2 loads with pagetotal 3, isStartNet is true, so
                        // reaching the end sends page 3 and clears the gate. The page 3 response
                        // (3 of 3) leaves the gate false, so further end events do nothing.
                        if (page != -1 && isStartNet) {
                            page++;
                            httpData();
                            isStartNet = false;
                        }
                    }
                });
    }

    /**
     * 访问网络数据
     */
    private void httpData() {
        if (httpRequest == null) {
            return;
        }
        // Without a saved city, empty coordinates are sent.
        String lat = cityEntity == null ? "" : cityEntity.getLat();
        String lng = cityEntity == null ? "" : cityEntity.getLng();
        httpRequest.threadsList(HttpRequestCode.THREADS_LIST, page + "", city, lat, lng, screenView.getSelectParams(), this);
    }

    /**
     * 请求筛选数据
     */
    private void httpScreen() {
        httpRequest.threadsScreen(HttpRequestCode.THREADS_SCREEN, this);
    }

    @Override
    public void success(int which, String response) {
        switch (which) {
            case HttpRequestCode.THREADS_LIST:
                try {
                    // These run before parsing so the loading indicators stop even if parsing then
                    // throws.
                    loadFailView.loadCancle();
                    loadFailView.getTvBtn2().setVisibility(View.GONE);
                    mListView.onRefreshComplete();
                    ThreadsListData data = JSONObject.parseObject(response, ThreadsListData.class);
                    isJoin = data.isHas_join();
                    // The current page number is passed to the adapter along with the rows.
                    mAdapter.addData(page, data.getData());
                    PageEntity pageEntity = data.getPage();
                    // Header conditions and the banner are taken only from a first-page response.
                    if (pageEntity.getCurpage() == 1) {
                        if (data.getCondition() != null && isFirst) {
                            screenView.setData(data.getCondition());
                            isFirst = false;
                        }
                        TrainAdEntity ad = data.getAppAd();
                        if (ad != null) {
                            adUrl = ad.getGoUrl();
                            itemImgAd.setVisibility(View.VISIBLE);
                            int width = AppUtil.getWidth(getActivity());
                            // Scales the ad to full screen width while keeping its aspect ratio.
                            // For example, a 750x300 ad on a 1080-pixel screen gets height
                            // 1080*300/750 = 432. Multiplying first keeps integer division from
                            // cutting the ratio to 0.
                            int height = width * ad.getHeight() / ad.getWidth();
                            imgAd.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                            ImageLoader.getInstance().displayImage(ad.getUrl(), imgAd);
                        } else {
                            itemImgAd.setVisibility(View.GONE);
                        }
                    }
                    if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                        footerView.hasMoreData();
                        isStartNet = true;
                    } else {
                        footerView.noMoreData();
                    }
                    // Zero pages means no results. The join button appears only when the response
                    // says the user has not joined.
                    if (pageEntity.getPagetotal() == 0) {
                        loadFailView.noData("您所在地区暂无服务", R.drawable.ico_noservice);
                        loadFailView.showDesc("");
                        if (!isJoin) {
                            loadFailView.getTvBtn2().setVisibility(View.VISIBLE);
                        } else {
                            loadFailView.getTvBtn2().setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure on page 1 replaces the list with the error view, whose refresh
                    // restarts at page 1. A later page only marks the footer, whose retry calls
                    // footerFail.
                    if (page == 1) {
                        loadFailView.loadFail();
                    } else {
                        footerView.addDataFail();
                    }
                    showShortToast(getActivity(), "解析数据出错");
                }
                break;
            case HttpRequestCode.THREADS_SCREEN:
                // Filter options arrive as a JSON array and go straight to the header.
                List<ThreadsScreenData> mData = JSONArray.parseArray(response, ThreadsScreenData.class);
                screenView.setScreenData(mData);
                break;
        }
    }

    @Override
    public void fail(int which, String code, String msg) {
        switch (which) {
            case HttpRequestCode.THREADS_LIST:
                // Stops the pull-down spinner on failure too, so it does not stay open.
                mListView.onRefreshComplete();
                if (page == 1) {
                    loadFailView.loadFail();
                } else {
                    footerView.addDataFail();
                }
                break;
        }
        // The toast shows for every failed request, including the filter-option request, which
        // changes no view.
        ToastUtils.showShortToast(msg);
    }
}
