/*
 * Shows a paged list of circle groups with an optional banner header, a followed-groups section
 * and an all-groups section, each led by a title row made on the client. Loading starts the first
 * time the tab becomes visible, or in onResume when the logged-in user differs from the one last
 * seen. Pull-down and the retry button reset page to 1, and reaching the last row or tapping the
 * footer retry requests the current page. Replies pass through success or fail into showUiData,
 * which rebuilds the list when page is 1 and appends otherwise. It then moves page on, or sets it
 * to -1 when the server's next marker is "#". The raw JSON of the first page is saved under
 * "home_group_circle" and replayed when a first-page request fails with the network error code.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.GroupCircleAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.cricle.GroupCircleObj;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.AykBannerView;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class FragmentGroupCircle extends BaseFragment implements ListFooterView.ListFooterListener, HttpCallBackListener {
    private PullToRefreshListView mPListView;
    private ListView mListView;
    private ListFooterView footerView;
    /**
     * 分页
     */
    private int page = 1;
    /**
     * Gate for load-more: the last-item listener only sends a request while this is true, clears
     * it when it does, and showUiData sets it back once a page arrives that has more after it.
     */
    private boolean isStartNet = true;
    private QuanZiHttpRequest quanZiHttpRequest;
    /**
     * 数据适配器
     */
    private GroupCircleAdapter groupCircleAdapter;

    private LoadFailView loadFailView;
    /**
     * 轮播图
     */
    private AykBannerView bannerView;

    private User user;
    /**
     * Set on the first visible load and never cleared, so later visibility changes do not reload
     * the list.
     */
    protected boolean isVisible;
    /**
     * Holds the most recently created instance; each call to newInterest overwrites it.
     */
    private static FragmentGroupCircle fragmentGroupCircle;

    public FragmentGroupCircle() {
    }

    public FragmentGroupCircle(Activity activity, Context context) {
        super(activity, context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is the Fragment method (added, shown and attached), while the field
        // isVisible records that the first load already ran; for example, swiping to this tab
        // sends one request, and swiping away and back sends none.
        if (isVisible() && isVisibleToUser && !isVisible) {
            isVisible = true;
            httpData();
        }
    }

    public static FragmentGroupCircle newInterest(Activity activity, Context context) {
        fragmentGroupCircle = new FragmentGroupCircle(activity, context);
        return fragmentGroupCircle;
    }


    @Override
    public int setLayoutResId() {
        return R.layout.fragment_top_line;
    }

    @Override
    protected void initViews() {
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_top_line);
        // This snapshot of the user is compared in onResume to detect a change of account.
        user = SharedPreUtil.getUser(mContext);
        bannerView = new AykBannerView(mContext);
        loadFailView = new LoadFailView(mView, mActivity);
        /**
         * 增加脚布局，注意重新设置背景颜色
         */
        footerView = new ListFooterView(mContext);
        footerView.setFoolterBg(R.color.bg_ui_color);
        footerView.setFooterListener(this);
        mListView = mPListView.getRefreshableView();
        // The footer is added before the adapter is set, since ListView on older Android versions
        // only accepts footers before setAdapter.
        mListView.addFooterView(footerView);
        mListView.setDividerHeight(0);
        groupCircleAdapter = new GroupCircleAdapter(mContext);
        mPListView.setAdapter(groupCircleAdapter);
    }

    @Override
    protected void initEvents() {
        refresh();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                // Retrying from the failure view always starts again from the first page.
                page = 1;
                httpData();
            }
        });
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for the banner header, and header and footer views
                // yield null; the section title rows made in dealData have no id set by this code,
                // so they are skipped by the check below.
                GroupCricleEntity entity = (GroupCricleEntity) parent.getItemAtPosition(position);
                if (entity == null || AppUtil.isEmpty(entity.getId()))
                    return;
                WebViewActivity.startAction(mContext, "", entity.getUrl(), "", "", "", 0);

            }
        });
    }

    @Override
    protected void initData() {
        // The request object is created here, and httpData needs it, but no request is sent yet;
        // the first load waits for visibility or onResume.
        quanZiHttpRequest = new QuanZiHttpRequest(mContext);
        loadFailView.loadStart();
        page = 1;
    }

    /**
     * 登录用户变化时重新加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        User newUser = SharedPreUtil.getUser(mContext);
        if (isLogin()) {
            // Reloads while logged in when either snapshot is null or the uids differ; for
            // example, switching from user A to user B resets page to 1 and fetches again, while
            // logging out triggers nothing.
            if (user == null || newUser == null || !user.getUid().equals(newUser.getUid())){
                user = newUser;
                page = 1;
                httpData();
            }
        }
    }

    /**
     * 请求网络数据
     */
    private void httpData() {
        // Requests the page held in page, with a fixed page size of 10.
        quanZiHttpRequest.articlesGroup(HttpRequestCode.ARTICLES_GROUP, page, 10, this);
    }

    @Override
    public void footerFail() {
        // The footer retry requests the same page again, since fail leaves page unchanged.
        httpData();
    }

    /**
     * 刷新和加载
     */
    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                long upDateTime = System.currentTimeMillis();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                page = 1;
                httpData();
            }
        });
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page is -1 once the last page has been loaded, so scrolling to the end sends
                // nothing more.
                if (page != -1) {
                    if (isStartNet) {
                        isStartNet = false;
                        httpData();
                    }
                }
            }
        });
    }

    @Override
    public void success(int type, String content) {
        if (HttpRequestCode.ARTICLES_GROUP == type) {
            try {
                // Live replies are parsed with caching on, so a successful first page replaces the
                // saved copy.
                showUiData(content, true);
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                loadFailView.loadFail();
            }
        }
    }

    /**
     * 处理3005数据
     */
    private ArrayList<GroupCricleEntity> dealData(GroupCircleObj info) {
        // Builds one flat list in which each non-empty section is led by a title row flagged with
        // groupType0 = 1; for example, 2 followed groups (count 2) and 5 groups of a total of 30
        // give 9 rows: "我关注的 (2)", the 2 groups, "全部小组 (30)" and the 5 groups. The title rows are
        // inserted into the parsed lists themselves.
        ArrayList<GroupCricleEntity> data = new ArrayList<>();
        ArrayList<GroupCricleEntity> my_data = info.getMy_group_list();
        // 我关注的小组
        if (!AppUtil.isEmpty(my_data)) {
            GroupCricleEntity hotGroupCricleEntity = new GroupCricleEntity();
            hotGroupCricleEntity.setGroup_name("我关注的 (" + info.getMy_group_count() + ")");
            hotGroupCricleEntity.setGroupType0(1);
            my_data.add(0,hotGroupCricleEntity);
            data.addAll(my_data);
        }
        // 全部小组
        ArrayList<GroupCricleEntity> new_data = info.getGroup_list();
        if (!AppUtil.isEmpty(new_data)) {
            GroupCricleEntity newGroupCricleEntity = new GroupCricleEntity();
            // The total comes from the page object, so this line needs info.getPage() to be
            // present.
            newGroupCricleEntity.setGroup_name("全部小组 (" + info.getPage().getTotal() + ")");
            newGroupCricleEntity.setGroupType0(1);
            new_data.add(0,newGroupCricleEntity);
            data.addAll(new_data);
        }
        return data;
    }

    @Override
    public void fail(int type, String errorCode, String errorMessage) {
        // The refresh indicator is stopped first whichever page failed.
        mPListView.onRefreshComplete();
        if (page == 1) {
            // On a first-page network error the saved JSON is shown with caching off, so the copy
            // is not saved again; other errors, or a network error with no saved copy, show the
            // failure view.
            if (HttpResultCode.CODE_NET_ERRCODE.equals(errorCode)) {
                String articlesList = SharedPreUtil.getStringData(mContext, "home_group_circle");
                if (!AppUtil.isEmpty(articlesList)) {
                    // page is still 1 here, so the cached reply rebuilds the whole list and can
                    // move page on just as a live reply would.
                    showUiData(articlesList, false);
                } else {
                    loadFailView.loadFail();
                }
            } else {
                loadFailView.loadFail();
                footerView.addDataFail();
            }
            showLongToast(mContext, errorMessage);
        } else {
            // Failures on later pages keep the loaded rows and only switch the footer to its retry
            // state.
            showLongToast(mContext, errorMessage);
            footerView.addDataFail();
        }

    }

    /**
     * 3005 展示数据
     */
    private void showUiData(String content, boolean iscache) {
        // Null or empty content leaves every view unchanged.
        if (!AppUtil.isEmpty(content)) {
            try {
                GroupCircleObj info = JSON.parseObject(content, GroupCircleObj.class);
                PageEntity pageEntity = info.getPage();
                // Only the first page carries the banner and the followed section; later pages
                // append only group_list, with no title row.
                if (page == 1) {
                    mPListView.onRefreshComplete();
                    showData(info.getAd_list());
                    ArrayList<GroupCricleEntity> list = dealData(info);
                    groupCircleAdapter.addFirst(list);
                    if (iscache)
                        SharedPreUtil.saveString(mContext, "home_group_circle", content);
                } else {
                    groupCircleAdapter.addMore(info.getGroup_list());
                }

                // Any next marker other than "#" means more data; for example, a first page with
                // next "2" moves page to 2 and re-arms load-more, while "#" sets page to -1.
                if (!"#".equals(pageEntity.getNext())) {
                    isStartNet = true;
                    page++;
                    footerView.hasMoreData();
                } else {
                    page = -1;
                    footerView.noMoreData();
                }

                // pagetotal below 1 shows the no-data view and footer even if the list was filled
                // above.
                if (pageEntity.getPagetotal() < 1) {
                    loadFailView.noData("");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                loadFailView.loadFail();
            }

        }
    }

    /**
     * 显示轮播图
     */
    private void showData(ArrayList<VideoSpecial> list) {
        // The banner is removed before it is added back so repeated first-page loads never stack
        // it; removing a header that is not present does nothing.
        mListView.removeHeaderView(bannerView);
        if (!AppUtil.isEmpty(list)) {
            mListView.addHeaderView(bannerView);
            bannerView.upDateImage(list);
        }
    }

    // 滑动到顶部
    public void slideTop() {
        // Scroll errors are caught and logged, so callers can use this at any time without
        // handling exceptions.
        try {
            mListView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner auto-play runs only between onStart and onStop, and only once the banner
        // exists.
        if (bannerView != null)
            bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null)
            bannerView.stopAutoPlay();
    }
}
