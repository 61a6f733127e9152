/*
 * Shows a list of sport activities for the class type held in the fragment arguments, with
 * pull-to-refresh and loading more at the list end. httpData sends request 2035 for the current
 * page. success either replaces the list (page 1) or appends to it, then either advances page or
 * sets it to 0 once the last page has arrived. The fields page and isStartNet are shared by the
 * refresh, last-item, retry and response code, and together they stop duplicate or past-the-end
 * loads. The fragment needs the class_type argument that newInterest stores.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyClubEventAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.me.RetMyClubEvent;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;

/**
 * @Description: 俱乐部活动
 */
public class FragentMyEvent extends BaseFragment implements HttpCallBackListener,ListFooterView.ListFooterListener{
    private ListView mListView;
    private PullToRefreshListView mPListView;
    private MyClubEventAdapter myClubEventAdapter;
    private LoadFailView loadFailView;
    private ListFooterView footerView;
    /**
     * The next page to request, counting from 1. A value of 0 means the last page has loaded, and
     * end-of-list loading stays off until a pull refresh sets it back to 1.
     */
    private int page = 1;
    private HttpRequest httpRequest;
    private CityEntity cityEntity;
    /**
     * Allows one end-of-list load at a time. It is cleared when the last-item listener starts a
     * load and set again only when a response reports more pages.
     */
    private boolean isStartNet = true;
    protected boolean isVisible;
    protected Handler mHandler = new Handler();

    public FragentMyEvent() {
    }

    public FragentMyEvent(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    @Override
    protected void initViews() {
        loadFailView = new LoadFailView(mView, mActivity);
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_club_event);
        mListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        mListView.setHeaderDividersEnabled(false);
        // The footer shows the load state, and its retry calls footerFail.
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        myClubEventAdapter = new MyClubEventAdapter(mContext, R.layout.item_club_event_new);
        mPListView.setAdapter(myClubEventAdapter);
    }

    @Override
    protected void initEvents() {
        refresh();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {

            @Override
            public void refresh() {
                httpData();
            }
        });
    }

    @Override
    protected void initData() {
        httpRequest = new HttpRequest(mContext);
        // Shows the loading state and requests the first page. A failure here switches to the
        // retry view wired in initEvents.
        loadFailView.loadStart();
        httpData();
    }

    private void httpData() {
        // Without a city, lat and lng are sent as empty strings.
        if(cityEntity != null) {
            httpRequest.sportActivityMember(2035, "/AppData/SportActivityMember/show/", page + "",getType(),cityEntity.getLat(),cityEntity.getLng(),this);
        }else {
            httpRequest.sportActivityMember(2035, "/AppData/SportActivityMember/show/", page + "",getType(), "","",this);
        }
    }
    private String getType(){
        // Arguments are set only by newInterest; Android returns null here for a fragment built
        // otherwise, and getString on that null throws.
        return getArguments().getString("class_type");
    }

    @Override
    public void success(int id, String response) {
        if (id == 2035) {
            if(!TextUtils.isEmpty(response)) {
                try {
                    RetMyClubEvent bean = JSON.parseObject(response, RetMyClubEvent.class);
                    mPListView.onRefreshComplete();
                    PageEntity pageEntity = bean.getPage();
                    // Page 1 replaces the adapter's items, and later pages are appended to them.
                    if (page == 1) {
                        myClubEventAdapter.addFirst(bean.getList());
                    } else {
                        myClubEventAdapter.addMore(bean.getList());
                    }
                    // For example, curpage 1 of pagetotal 3 sets page to 2 and re-arms end-of-list
                    // loading. Curpage 3 of 3 sets page to 0, and the footer shows that no more
                    // data exists.
                    if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                        page++;
                        isStartNet = true;
                        footerView.hasMoreData();
                    } else {
                        page = 0;
                        footerView.noMoreData();
                    }
                    // A total below 1 shows the "暂无活动" empty message and the footer's no-data
                    // state.
                    if (pageEntity.getTotal() < 1) {
                        loadFailView.noData("暂无活动");
                        footerView.noData();
                    } else {
                        loadFailView.loadCancle();
                    }
                } catch (Exception e) {
                    // Any exception while reading the response ends in a data-error toast.
                    e.printStackTrace();
                    showShortToast(mContext, R.string.data_err);
                }
            }
        }
    }

    @Override
    public void fail(int id, String code, String error) {
        showShortToast(mContext, error);
        if (id == 2035) {
            mPListView.onRefreshComplete();
            // A failed first page shows the full-screen failure view. A failed later page only
            // marks the footer, and since isStartNet stays false, the next load comes from the
            // footer's retry with page unchanged.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            }else {
                footerView.addDataFail();
            }
        }
    }
    @Override
    public void footerFail() {
        httpData();
    }
    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down stamps the update label and reloads from page 1, which replaces the
                // list on success.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                page = 1;
                httpData();
            }
        });
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads only while pages remain and no end-of-list load is already waiting.
                if (page != 0) {
                    if (isStartNet) {
                        httpData();
                        isStartNet = false;
                    }
                }
            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_home_club_event;
    }

    /**
     * Stores class_type in the arguments, where getType reads it for every request.
     */
    public static FragentMyEvent newInterest(Activity mActivity, Context mContext,String class_type) {
        FragentMyEvent fragment = new FragentMyEvent(mActivity,mContext);
        Bundle args = new Bundle();
        args.putString("class_type",class_type);
        fragment.setArguments(args);
        return fragment;
    }

}
