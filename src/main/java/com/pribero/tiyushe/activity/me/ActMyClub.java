/*
 * Lists the user's clubs in a paged pull-to-refresh list, with a managed-clubs section ahead of a
 * joined-clubs section. initView sets up the list, footer and listeners, and initData creates the
 * HttpRequest and asks for the first page. Replies come back through success or fail under request
 * code 2041 and update the adapter, the footer and the load-fail view. The fields page and
 * isLoading are shared by every path that requests data. page holds the next page to fetch, or 0
 * once the server reports that no further pages follow.
 */
package com.pribero.tiyushe.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubSearchActivity;
import com.pribero.tiyushe.adapter.me.MyClubAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.ClubEventListEntity;
import com.pribero.tiyushe.model.me.RetMyClub;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * @Describe 我的俱乐部查看
 */
public class ActMyClub extends BaseActivity implements ListFooterView.ListFooterListener, HttpCallBackListener {
    private TitleBarView mTitleBar;
    private PullToRefreshListView mPListView;
    private ListView mListView;
    private ListFooterView footerView;
    private MyClubAdapter myClubAdapter;
    private HttpRequest httpRequest;
    private int page = 1;
    private TextView txSearch;
    private LoadFailView loadFailView;
    /**
     * Each flag is set once that section's header row has been inserted, so later pages add rows
     * under the existing header. onRefresh clears both flags.
     */
    private boolean isMyClub = false;
    private boolean isManageClub = false;
    /**
     * True while a club list request is pending, so no second request for a page is sent.
     */
    private boolean isLoading = false;
    private int type;


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_my_club;
    }

    @Override
    public void initView() {
        loadFailView = new LoadFailView(this);
        type = getIntent().getIntExtra("clubType", 0);
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("我的俱乐部");
        mTitleBar.setRight("创建俱乐部", baseActivity);

        txSearch = findViewById(R.id.club_search);
        txSearch.setOnClickListener(baseActivity);

        mPListView = findViewById(R.id.lv_club);
        mListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        mListView.setHeaderDividersEnabled(false);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);

        myClubAdapter = new MyClubAdapter(null, mContext);
        mPListView.setAdapter(myClubAdapter);
        refresh();
        // Tapping the load-fail view retries with the current page value; it does not reset page
        // to 1.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
    }

    @Override
    public void initData() {
        loadFailView.loadStart();
        httpRequest = new HttpRequest(mContext);
        httpData();
    }

    /**
     * Every request goes through here, so isLoading is set before any reply can arrive.
     */
    private void httpData() {
        isLoading = true;
        httpRequest.myClub(2041, page + "", this);
    }

    @Override
    public void success(int requestCode, String data) {
        // isLoading is cleared before parsing, so a reply that fails to parse still lets the next
        // pull or scroll send a request.
        if (requestCode == 2041) {
            isLoading = false;
        }
        if (requestCode == 2041 && !TextUtils.isEmpty(data)) {
            try {
                RetMyClub retMyClub = JSON.parseObject(data, RetMyClub.class);
                mPListView.onRefreshComplete();
                ArrayList<ClubEventListEntity> list = showUi(retMyClub);
                // page still holds the page just fetched, because it only advances below after the
                // rows are added. A value of 1 or 0 replaces the adapter content; later pages
                // append to it.
                if (page <= 1) {
                    if (AppUtil.isEmpty(list)) {
                        loadFailView.noData("暂无俱乐部");
                        footerView.noMoreData();
                    } else {
                        myClubAdapter.addFirst(list);
                        loadFailView.loadCancle();
                    }
                } else {
                    myClubAdapter.addMore(list);
                }

                // Example: page 1 returns haspage 1, so page becomes 2 and the footer offers more.
                // A page-2 reply with haspage 0 sets page to 0, the footer shows no more data, and
                // onLastItemVisible stops requesting.
                if (retMyClub.getHaspage() == 0) {
                    page = 0;
                    footerView.noMoreData();
                } else {
                    page += 1;
                    footerView.hasMoreData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadFailView.loadFail();
                showShortToast(R.string.data_err);
            }
        }
    }

    /**
     * Joins the managed list and then the joined list into one new list. A header entry with
     * dateType 1 is put at the front of each section, but only while that section's flag is unset.
     * Every managed entry, header included, is marked is_manager 1, because the loop runs after
     * the header is inserted. Returns an empty list when both sections are empty by
     * AppUtil.isEmpty.
     */
    private ArrayList<ClubEventListEntity> showUi(RetMyClub retMyClub) {
        ArrayList<ClubEventListEntity> list = new ArrayList<>();
        ArrayList<ClubEventListEntity> clubManageList = retMyClub.getManage();
        if (!AppUtil.isEmpty(clubManageList)) {
            if (!isManageClub) {
                ClubEventListEntity mTimeModel = new ClubEventListEntity();
                mTimeModel.setClubname("我管理的俱乐部");
                mTimeModel.setDateType(1);
                clubManageList.add(0, mTimeModel);
                isManageClub = true;
            }
            list.addAll(clubManageList);

            for (ClubEventListEntity entity : clubManageList) {
                entity.setIs_manager(1);

            }
        }
        ArrayList<ClubEventListEntity> clubMyClubList = retMyClub.getMyclub();
        if (!AppUtil.isEmpty(clubMyClubList)) {
            if (!isMyClub) {
                ClubEventListEntity mTimeModel = new ClubEventListEntity();
                mTimeModel.setClubname("我加入的俱乐部");
                mTimeModel.setDateType(1);
                clubMyClubList.add(0, mTimeModel);
                isMyClub = true;
            }
            list.addAll(clubMyClubList);
        }
        return list;
    }


    @Override
    public void fail(int requestCode, String retCode, String retMsg) {
        // The toast shows for any request code; the rest of the handling applies only to the club
        // list request.
        showShortToast(retMsg);
        if (requestCode == 2041) {
            isLoading = false;
            mPListView.onRefreshComplete();
            // On the first page, the list is cleared and the fail view is shown. On a later page,
            // only the footer reports the failure, and footerFail then retries that same page.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
                myClubAdapter.addFirst(null);
            } else {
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
                // A pending request stops the spinner when its reply arrives.
                if (isLoading)
                    return;
                // Resetting the flags lets the fresh first page add both section headers again.
                isMyClub = false;
                isManageClub = false;
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                page = 1;
                httpData();
            }
        });


        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page 0 means the last page is already loaded, and isLoading blocks a second
                // request while one is pending.
                if (page != 0 && !isLoading)
                    httpData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.club_search:
                ClubSearchActivity.startAction(baseActivity, 1);
                break;
            // topbar_right is the title-bar button that initView gave baseActivity as its
            // listener; it opens ApiUrl.SIGNCLUB_URL in WebViewActivity.
            case R.id.topbar_right:
                WebViewActivity.startAction(mContext, "", ApiUrl.SIGNCLUB_URL, "", "", "", 0);


                break;
        }
    }
}
