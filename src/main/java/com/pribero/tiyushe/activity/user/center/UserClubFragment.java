/*
 * Lists the clubs a user manages and belongs to in a paged pull-to-refresh list. initEvents
 * installs the pull-to-refresh and last-item listeners, and initData resets to page 1 and requests
 * the first page. success puts managed clubs ahead of joined ones, replaces the list on page 1 or
 * appends on later pages, then moves page forward or sets it to 0 when the server reports no more
 * pages. The page value and the loading flag together decide whether scrolling to the end loads
 * more, while the scroll listener reports to the host whether the list is attached so it can
 * switch its drag mode.
 */
package com.pribero.tiyushe.activity.user.center;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.UserClubAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.club.ClubEventListEntity;
import com.pribero.tiyushe.model.me.RetMyClub;
import com.pribero.tiyushe.myinterface.ScrollIntercept;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.AttachUtil;
import com.pribero.tiyushe.view.ListFooterView;

import java.util.ArrayList;

public class UserClubFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private PullToRefreshListView mPListView;
    private UserClubAdapter userClubAdapter;
    private HttpRequest httpRequest;
    /**
     * Next page to fetch, starting at 1; 0 means the last page has been loaded.
     */
    private int page = 1;
    /**
     * True from getData until the 2041 reply arrives, so reaching the last item does not start a
     * second request.
     */
    private boolean loading;
    private ListView mListView;
    private ListFooterView footerView;
    private ScrollIntercept scrollIntercept;
    /**
     * Holds whichever instance newInterest created last.
     */
    public static  UserClubFragment userClubFragment;


    public UserClubFragment() {
    }

    public UserClubFragment(Activity baseActivity, Context mContext) {
        super(baseActivity, mContext);
    }

    /**
     * The uid is stored in the arguments bundle, and getUid reads it back from there for each
     * request.
     */
    public static UserClubFragment newInterest(Activity baseActivity, Context mContext, String uid) {
            userClubFragment = new UserClubFragment(baseActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        userClubFragment.setArguments(bundle);

        return userClubFragment;
    }

    @Override
    protected void initViews() {

        mPListView = (PullToRefreshListView) findViewById(R.id.lv_club);
        mListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        httpRequest = new HttpRequest(mContext);
        userClubAdapter = new UserClubAdapter(null, mContext);
        mPListView.setAdapter(userClubAdapter);
    }

    private String getUid() {
        return getArguments().getString("uid");
    }

    @Override
    protected void initEvents() {
        refresh();
        mPListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollIntercept != null) {
                    // Each scroll event passes whether the list is attached on to the host, which
                    // uses it as its drag touch mode.
                    scrollIntercept.TouchMode(AttachUtil.isAdapterViewAttach(view));
                }
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Request code 2041 is what success and fail check before acting.
        loading = true;
        httpRequest.getClub(2041, page, getUid(), this);
    }


    public void setScrollIntercept(ScrollIntercept scrollIntercept) {
        this.scrollIntercept = scrollIntercept;
    }

    @Override
    public void success(int requestCode, String result) {

        if (requestCode == 2041) {
            loading = false;
            try {

                RetMyClub retMyClub = JSON.parseObject(result, RetMyClub.class);
                mPListView.onRefreshComplete();
                ArrayList<ClubEventListEntity> allList = showUi(retMyClub);

                // An empty first page shows 暂无加入的俱乐部 in the footer; later pages are appended even
                // when empty.
                if (page == 1)
                    if (AppUtil.isEmpty(allList)) {
                        footerView.addDataFail("暂无加入的俱乐部");
                    } else userClubAdapter.addFirst(allList);
                else {
                    userClubAdapter.addMore(allList);
                }

                // haspage 0 stops paging by setting page to 0; otherwise page advances, so a first
                // reply with more data makes page 2.
                if (retMyClub.getHaspage() == 0) {
                    page = 0;
                    footerView.noMoreData();
                } else {
                    page++;
                    footerView.hasMoreData();
                }

            } catch (Exception e) {
                e.printStackTrace();
                footerView.addDataFail();
                showShortToast(mContext, R.string.data_err);
            }

        }

    }

    @Override
    public void fail(int requestCode, String result, String msg) {

        if (requestCode == 2041) {
            loading = false;
            mPListView.onRefreshComplete();
            if (page == 1) {
                // On page 1 a msg of "[]" is taken to mean no clubs instead of a load failure.
                if ("[]".equals(msg))
                    footerView.addDataFail("暂无加入的俱乐部");
                else
                    footerView.addDataFail();
            }else {
                footerView.addDataFail();
            }
        }
    }


    /**
     * Always returns a non-null list with managed clubs first and joined clubs after; a null or
     * empty part is skipped.
     */
    private ArrayList<ClubEventListEntity> showUi(RetMyClub retMyClub) {
        ArrayList<ClubEventListEntity> list = null;


        ArrayList<ClubEventListEntity> manage = retMyClub.getManage();
        list = new ArrayList<ClubEventListEntity>();
        if (!AppUtil.isEmpty(manage))
            list.addAll(manage);
        ArrayList<ClubEventListEntity> myclub = retMyClub.getMyclub();
        if (!AppUtil.isEmpty(myclub))
            list.addAll(myclub);


        return list;

    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_user_club;
    }

    @Override
    public void footerFail() {
        // A footer retry fetches the current page again without resetting it.
        getData();
    }

    private void refresh() {

        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                page = 1;
                initData();
            }
        });
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Skips the load when paging has ended (page 0) or a request is still pending.
                if (page != 0 && !loading) {
                    getData();
                }
            }
        });
    }

}
