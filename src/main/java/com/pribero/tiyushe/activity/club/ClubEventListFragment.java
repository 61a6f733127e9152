/*
 * Shows one paged list of club activities for a single date value and club id, with coordinates
 * added when a city was passed, all taken from the arguments set by newInterest. initData creates
 * the request helper and sends the first request. success parses the JSON reply: page 1 goes
 * through addFirst, later pages go through addMore, and then the page counter moves on.
 * Pull-to-refresh sets page back to 1, and reaching the last row asks for the next page. The
 * callbacks share page and isStartNet. LoadFailView shows the state of the first load, and the
 * list footer shows the state of later pages.
 */
package com.pribero.tiyushe.activity.club;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.club.ClubEventListAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.club.ClubEventListRet;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;

public class ClubEventListFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener {
    private PullToRefreshListView mPListView;
    private TYSHttpRequest httpRequest;
    /**
     * Number of the next page to request; 1 means first load or refresh, and 0 means the last page
     * has arrived.
     */
    private int page = 1;
    private ClubEventListAdapter clubEventListAdapter;
    private LoadFailView loadFailView;
    private ListFooterView footerView;
    private ListView mListView;
    /**
     * Stays true until a last-row load is sent, then false until a reply shows more pages; this
     * stops one scroll from sending several requests.
     */
    private boolean isStartNet = true;
    private CityEntity cityEntity;

    public ClubEventListFragment() {
    }

    public ClubEventListFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    /**
     * @param submit      传进日期参数
     * @param cityEntity  传进经纬度
     * @param clubId 俱乐部Id
     */
    public static ClubEventListFragment newInterest(Activity mActivity, Context mContext, String submit, CityEntity cityEntity, String clubId) {
        ClubEventListFragment mInstance = new ClubEventListFragment(mActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putString("submit", submit);
        bundle.putSerializable("city_entity", cityEntity);
        bundle.putString("clubId", clubId);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    protected void initViews() {
        // Built from mView, so the fragment's root view must already be inflated.
        loadFailView = new LoadFailView(mView, mActivity);
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_club_event);
        mListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        mListView.setHeaderDividersEnabled(false);
        //底部listview的view
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_home_club_event;
    }

    @Override
    protected void initData() {
        httpRequest = new TYSHttpRequest(mContext);
        // May be null, in which case httpData sends no coordinates.
        cityEntity = getCity();

        // Shows the loading state before the first request goes out.
        loadFailView.loadStart();
        httpData();
    }

    @Override
    protected void initEvents() {
        clubEventListAdapter = new ClubEventListAdapter(mContext, R.layout.item_club_event_new);
        mPListView.setAdapter(clubEventListAdapter);
        refresh();
        // The retry button sends the request again with the current page value.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {

            @Override
            public void refresh() {
                httpData();
            }
        });

    }

    private void httpData() {
        // With submit S, club C, and a city at lng 1.5 and lat 2.5, this builds
        // "&time=S&cid=C&lng=1.5&lat=2.5".
        String pram = "&time=" + getSubmit() + "&cid=" + getCluId();
        if (cityEntity != null)
            pram += "&lng=" + cityEntity.getLng() + "&lat=" + cityEntity.getLat();
        httpRequest.getSportClub(HttpRequestCode.HTTP_SPORT_CLUB_REQUEST, "/AppData/SportClub/Activity/", page + "", pram, this);
    }

    @Override
    public void success(int what, String result) {
        Log.e("result------------>", result);
        // Ends the pull animation for every reply, even one with a different request code.
        mPListView.onRefreshComplete();
        if (what == HttpRequestCode.HTTP_SPORT_CLUB_REQUEST) {
            // An empty body returns with the loading view and footer left as they were.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                ClubEventListRet ret = JSON.parseObject(result,ClubEventListRet.class);
                PageEntity pageEntity = ret.getPages();
                // The first page also passes the club data to the adapter; later pages add only
                // activities.
                if (page == 1) {
                    clubEventListAdapter.addFirst(ret.getActivity(), ret.getClub());
                    mPListView.onRefreshComplete();
                } else {
                    clubEventListAdapter.addMore(ret.getActivity());
                }
                // For example, current page 1 of 3 sets page to 2 and allows the next last-row
                // load; current page 3 of 3 sets page to 0, so onLastItemVisible stops requesting.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    isStartNet = true;
                    footerView.hasMoreData();//显示加载中布局
                } else {
                    page = 0;
                    footerView.noMoreData();//隐藏加载中布局
                }
                // A total below 1 shows the empty message on any page.
                if (pageEntity.getTotal() < 1) {
                    loadFailView.noData("暂无活动");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }

            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mContext,R.string.data_err);
                loadFailView.loadFail();
            }
        }
    }

    @Override
    public void fail(int what, String code, String result) {
        // The toast shows for every failure, whatever the request code.
        showShortToast(mContext,result);
        if (what == HttpRequestCode.HTTP_SPORT_CLUB_REQUEST) {
            mPListView.onRefreshComplete();
            // A failed first page shows the full-screen failure; a failed later page shows the
            // footer retry instead. isStartNet stays false after such a failure, so scrolling
            // alone does not retry.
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
        // Page was not advanced on failure, so this asks for the same page again.
        httpData();
    }

    /**
     * 下拉、加载
     */
    private void refresh() {

        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                // Resetting to 1 makes success treat the reply as a first page; isStartNet keeps
                // its current value.
                page = 1;
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Sends nothing once every page has loaded (page 0) or while a last-row request is
                // still waiting for its reply.
                if (page != 0 && isStartNet) {
                    httpData();
                    isStartNet = false;
                }
            }
        });
    }

    private String getSubmit() {
        // All three getters throw if the fragment has no arguments, which newInterest always sets.
        return getArguments().getString("submit");
    }

    private CityEntity getCity() {
        return (CityEntity) getArguments().getSerializable("city_entity");
    }

    private String getCluId() {
        return getArguments().getString("clubId");
    }
}
