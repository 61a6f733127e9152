/*
 * Shows a paged, pull-to-refresh list of training projects filtered by the selections in the
 * screen view, by extra tags received as events, and by the stored city. Each reload path (first
 * load, pull down, city change, filter change, login or tag event, load-fail retry) sets page to 1
 * and calls httpData, which sends the page, coordinates, the combined filter string and the city
 * code. Scrolling to the bottom asks for the next page only while isStartNet allows it. success
 * hands the rows to the adapter. A first-page response also fills the filter options once, the
 * return link and the ad banner, and failures go to the full-screen fail view on page 1 or to the
 * list footer otherwise.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.train.ScreenPopOneAdapter;
import com.pribero.tiyushe.adapter.train.TrainScreenAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.Event;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.train.CondationData;
import com.pribero.tiyushe.model.train.TrainAdEntity;
import com.pribero.tiyushe.model.train.TrainProjData;
import com.pribero.tiyushe.model.train.TrainProjEntity;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TrainView.TrainScreenView;
import com.pribero.webview.WebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 培训projectScreen
 * 筛选projectScreen类别
 */
public class TrainProjectScreenFragment extends BaseFragment implements ScreenPopOneAdapter.TrainScreenListener, ListFooterView.ListFooterListener, HttpCallBackListener, LoadFailView.LoadRefreshLister {

    private LinearLayout trainScreenTop;
    private PullToRefreshListView mListView;
    /**
     * Page to request next; 1 means a full reload. The bottom-scroll check skips -1, which this
     * class never assigns itself.
     */
    private int page = 1;

    private ListFooterView footerView;
    private TrainScreenAdapter mTrainScreenAdapter;

    private PeiXunHttpRequest httpRequest;
    private LoadFailView loadFailView;

    /**
     * Gate for loading more pages. It is cleared when a page-1 request or a scroll request starts
     * and set again only when a response reports further pages, so at most one extra page is in
     * flight.
     */
    private boolean isStartNet = true;

    private TrainScreenView mTrainScreenView;

    private ImageView imgAd;
    private ImageView imgAdDelete;
    private RelativeLayout itemImgAd;

    /**
     * Opened when the ad image is tapped; taken from the first-page response.
     */
    private String adUrl;
    /**
     * Opened by the button for logged-in users; it stays null until a first page has loaded.
     */
    private String returnUrl;

    /**
     * Filter options are pushed into the screen view only from the first page-1 response while
     * this is true. setCityEntity sets it again so a new city's options load.
     */
    private boolean isFirst = true;
    /**
     * Extra filter text from a TRAIN_SCREEN event, appended directly after the screen view's own
     * params.
     */
    private String tagParams = "";

    /**
     * Empty until a city is known; setCityEntity compares against it so the same city does not
     * reload.
     */
    private String cityCode = "";

    @Override
    public int setLayoutResId() {
        return R.layout.train_fragment_screen;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        trainScreenTop = (LinearLayout) findViewById(R.id.train_screen_top);
        mListView = (PullToRefreshListView) findViewById(R.id.train_screen_list);
        imgAd = (ImageView) findViewById(R.id.train_img_ad);
        imgAdDelete = (ImageView) findViewById(R.id.train_img_delete);
        itemImgAd = (RelativeLayout) findViewById(R.id.train_img_item);
        // The filter bar is built on the fragment root and placed in the top container; its filter
        // changes come back through screen().
        mTrainScreenView = new TrainScreenView(getActivity(), mView);
        mTrainScreenView.setScreenListener(this);
        trainScreenTop.addView(mTrainScreenView);

        mTrainScreenAdapter = new TrainScreenAdapter(getActivity());

        // 加载页面
        loadFailView = new LoadFailView(mView, getActivity());
        // initEvents later replaces this listener with one that also resets page to 1.
        loadFailView.refresh(this);
        footerView = new ListFooterView(getActivity());
        footerView.setFoolterBg(R.color.bg_ui_color);
        footerView.setFooterListener(this);
        // The footer goes on the inner ListView; its retry action calls footerFail.
        mListView.getRefreshableView().addFooterView(footerView);
        mListView.setAdapter(mTrainScreenAdapter);

        // 点击按钮后的动作
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to login instead. After login, the LOGIN_SUCCESS
                // event reloads page 1.
                if (!isLogin()) {
                    LoginActivity.startAction(getActivity(), 0);
                } else {
                    WebViewActivity.startAction(getActivity(), returnUrl);
                }
            }
        });
    }

    @Override
    protected void initData() {
        httpRequest = new PeiXunHttpRequest(getActivity());
        // The city comes from shared preferences. If it is null, cityCode stays empty and lat and
        // lng are sent as empty strings.
        cityEntity = SharedPreUtil.getCity(getActivity());

        if (cityEntity != null) {
            cityCode = cityEntity.getCode();
        }

        loadFailView.loadStart();
        page = 1;
        httpData();
    }

    @Override
    protected void initEvents() {

        refreshView();


        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                page = 1;
                httpData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast relies on every adapter item being a TrainProjEntity.
                TrainProjEntity projEntity = (TrainProjEntity) parent.getItemAtPosition(position);
                TrainProjDetailActivity.starAction(getActivity(), projEntity.getId());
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
                // This hides the banner only on screen; the next first-page response that carries
                // an ad shows it again.
                itemImgAd.setVisibility(View.GONE);
            }
        });
    }

    private CityEntity cityEntity;

    /**
     * Null entities, empty codes and the current code are ignored. For example, with current code
     * "A", a new "A" does nothing, while "B" clears tags, resets the filter bar and reloads page 1
     * with isFirst set so the options refill.
     */
    public void setCityEntity(CityEntity entity) {
        if (entity == null) {
            return;
        }

        boolean yes = !AppUtil.isEmpty(entity.getCode()) && !cityCode.equals(entity.getCode());
        if (yes) {
            cityEntity = entity;

            cityCode = cityEntity.getCode();
            page = 1;
            isFirst = true;
            tagParams = "";
            // Reset before the request so it does not carry the old city's selections.
            mTrainScreenView.resetParams();
            httpData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(Event event) {

        try {
            // The data is cast before the switch. Non-String data throws ClassCastException, which
            // is caught below, and the event is skipped.
            String tag = (String) event.getData();

            switch (event.getCode()) {
                // Reloads page 1 and keeps the current filters.
                case EventCode.LOGIN_SUCCESS:  //项目刷新
                    page = 1;
                    httpData();

                    break;

                case EventCode.TRAIN_SCREEN:  //标签
                    // The new tag text replaces any earlier one rather than adding to it.
                    tagParams = tag;
                    page = 1;
                    httpData();

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshView() {

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                page = 1;
                httpData();
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {

                if (page != -1 && isStartNet) {
                    isStartNet = false;
                    // Increment before the request so the adapter and the footer retry both use
                    // the new page number.
                    page++;
                    httpData();
                }
            }
        });
    }

    private void httpData() {

        // httpRequest is created in initData, so calls that arrive earlier (for example from
        // setCityEntity) are dropped.
        if (httpRequest == null) {
            return;
        }

        // Closing the gate on a reload stops scrolling from requesting page 2 while page 1 is
        // still being replaced.
        if (page == 1) {
            isStartNet = false;
        }

        String lat = cityEntity == null ? "" : cityEntity.getLat();
        String lng = cityEntity == null ? "" : cityEntity.getLng();

        // The filter string is the screen view params and tagParams joined with no separator. The
        // request tag routes the response in success.
        httpRequest.screenProj(HttpRequestCode.TRAIN_SCHOOL_SCREEN, page, lng, lat, mTrainScreenView.getSelectParams() + tagParams, cityCode, this);
    }

    @Override
    public void success(int tag, String response) {

        try {
            // Stopped before parsing so the refresh spinner ends even if parsing throws.
            mListView.onRefreshComplete();
            switch (tag) {
                case HttpRequestCode.TRAIN_SCHOOL_SCREEN:

                    TrainProjData trainProjData = JSONObject.parseObject(response, TrainProjData.class);

                    // 数据加入
                    mTrainScreenAdapter.addData(page, trainProjData.getData());
                    PageEntity pageEntity = trainProjData.getPage();
                    // First-page work uses the page number the server reports, not the local
                    // counter.
                    if (pageEntity.getCurpage() == 1) {  // 第一页
                        loadFailView.loadCancle();

                        CondationData condationData = trainProjData.getCondition();
                        if (condationData != null && isFirst) {
                            mTrainScreenView.setData(condationData.getRange(), condationData.getSort(), condationData.getSelect());
                            isFirst = false;
                        }
                        returnUrl = trainProjData.getReturnUrl();

                        // 当前的图片
                        TrainAdEntity adEntity = trainProjData.getAppAd();
                        if (adEntity != null) {
                            adUrl = adEntity.getGoUrl();
                            itemImgAd.setVisibility(View.VISIBLE);
                            int width = AppUtil.getWidth(getActivity());
                            // Scales the ad to screen width and keeps its aspect ratio. For
                            // example, with width 1080 and an ad of 750x300, the height is
                            // 1080*300/750 = 432, and integer division truncates.
                            int height = (width * adEntity.getHeight()) / adEntity.getWidth();
                            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
                            imgAd.setLayoutParams(adLayoutParams);
                            //加载一张网络图片
                            ImageLoader.getInstance().displayImage(adEntity.getUrl(), imgAd);
                        } else {
                            itemImgAd.setVisibility(View.GONE);
                        }
                    }

                    // For example, curpage 2 of 5 reopens the gate for page 3. With curpage 5 of 5
                    // the footer shows the end, and the gate stays closed until a reload finds
                    // more pages.
                    if (pageEntity.getCurpage() < pageEntity.getPagetotal()) { // 还有数据

                        footerView.hasMoreData();
                        isStartNet = true; // 请求完成
                    } else { // 无数据

                        footerView.noMoreData();
                    }

                    // A total of 0 replaces the list with the no-service view; the footer has
                    // already been set to no more data above.
                    if (pageEntity.getPagetotal() == 0) {

                        loadFailView.noData("您所在地区暂无服务", R.drawable.ico_noservice);
                        loadFailView.showDesc("");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors are handled like network failures, based on the local page number.
            if (page == 1) { // 加载失败
                loadFailView.loadFail();
            } else {
                footerView.addDataFail();
            }

            showShortToast(getActivity(), "解析数据出错");
        }
    }

    @Override
    public void fail(int tag, String response, String error) {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }

        // A page-1 failure shows the retry view. Later pages show the footer retry, which
        // re-requests the same page because page is left unchanged. The gate stays closed, so
        // scrolling will not retry it.
        if (page == 1) {
            loadFailView.loadFail();
        } else {

            footerView.addDataFail();
        }
    }

    @Override
    public void footerFail() {

        // Repeats the request at the current page number.
        httpData();
    }

    @Override
    public void screen(TrainScreenTagEntity entity, int currentIndex) {
        page = 1;
        httpData();
    }

    @Override
    public void refresh() {
        // Requests the current page without resetting it to 1.
        httpData();
    }

}
