/*
 * Shows the friends of one club, whose id arrives as the "clubId" extra, and switches between a
 * paged full listing and a paged keyword search as the search box text changes. Both requests
 * report back to this activity through success and fail, which tell them apart by request code.
 * The first page replaces the adapter contents and later pages are appended. Each page counter
 * holds the next page to fetch, or zero once the last page has arrived, and the isStartNet flags
 * stop the last-item listener from sending a second request before the first one answers.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipemenuListview;
import com.threehalf.swipemenulistview.SwipeMenuListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.me.MyFriendForClubListAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.MyClubFriendEntity;
import com.pribero.tiyushe.model.me.RetMyFriendForClub;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

/*
*
* 点击添加好友 跳转到 ActAddFriendsMsg
*
* */

public class ActMyFriendForClub extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener{
    private TitleBarView mTitleView;
    private LoadFailView loadFailView;
    private PullToRefreshSwipemenuListview mPListView;
    private MyFriendForClubListAdapter friendForClubListAdapter;
    private UserHttpRequest userHttpRequest;
    private EditText mEtFind;
    private ListFooterView footerView;
    /**
     * Club id read from the intent in initView and sent with both the listing and the search
     * request.
     */
    private String cid="";
    public static final int REQUEST_CODE = 1001; //添加好友用
    /**
     * Row that was approved, kept so the asynchronous 2052 response knows which row to update.
     */
    private MyClubFriendEntity agreedFriendEntity;
    /**
     * Row whose add-friend screen was opened, kept until onActivityResult so that row can be
     * updated.
     */
    private MyClubFriendEntity addFriendEntity;
    /**
     * Next page of the full listing to request; zero means the last page has already been loaded.
     */
    private int page = 1;
    private MyClubFriendEntity addFriend;
    /**
     * Next page of the search results, with the same zero-means-done rule as page.
     */
    private int shearchPage = 1;
    private String queryKey;
    /**
     * Chooses which mode pull-to-refresh and the last-item listener act on: true for the full
     * listing, false for the search.
     */
    private boolean isAll = true;
    /**
     * Cleared when a scroll-triggered listing request goes out and set again only when a response
     * reports more pages, so one request is in flight at a time.
     */
    private boolean isStartNet =true;
    private boolean isSearchStartNet = true;

    /**
     * Opens the screen for the given club; the id travels under the "clubId" key that initView
     * reads back.
     */
    public static void startAction(Activity activity, String cid){
        Intent intent = new Intent(activity, ActMyFriendForClub.class);
        intent.putExtra("clubId",cid);
        activity.startActivity(intent);

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_friends_list;
    }

    @Override
    public void initView() {
        loadFailView = new LoadFailView(this);
        cid = getIntent().getStringExtra("clubId");
        mTitleView = new TitleBarView(baseActivity);
        mTitleView.setTitle("俱乐部好友");
        mEtFind = (EditText)findViewById(R.id.member_find);
        mEtFind.setVisibility(View.VISIBLE);
        mPListView = (PullToRefreshSwipemenuListview) findViewById(R.id.lv_friend);
        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        friendForClubListAdapter = new MyFriendForClubListAdapter(mContext, R.layout.item_new_friend);
        mPListView.setAdapter(friendForClubListAdapter);
        mEtFind.addTextChangedListener(new TextWatcher() {
            @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit restarts from page 1 in the matching mode, and emptying the box
                    // returns to the full listing. For example, typing "ab" sends two page-1
                    // searches, first for "a" and then for "ab".
                    queryKey = ActMyFriendForClub.this.mEtFind.getText().toString().trim();
                    if(TextUtils.isEmpty(queryKey)){
                        isAll = true;
                        page = 1;
                        httpData();
                    }else {
                        isAll = false;
                        shearchPage = 1;
                        searchSportclubMember();
                    }
                }
        });
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
        // Registers the pull-to-refresh and last-item listeners, which both read isAll.
        refresh();

        //item  跳转到用户主页
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MyClubFriendEntity item = (MyClubFriendEntity)adapterView.getItemAtPosition(i);
                // Rows with no entity behind them are ignored.
                if (item != null) {
                    UserCenterMainActivity.startUserCenterMainAcitivity(mContext,item.getUid());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Shows the loading state and creates the request helper that httpData and
        // searchSportclubMember both use, then asks for the first page.
        loadFailView.loadStart();
        userHttpRequest = new UserHttpRequest(mContext);
        httpData();
    }

    @Override
    public void footerFail() {
        // The footer retry asks again for page, which still holds the page that failed because the
        // counter only advances on a success.
        httpData();
    }

    private void searchSportclubMember() {
        //俱乐部好友搜索
        userHttpRequest.searchSportclubMember(
                2060,
                cid, shearchPage,queryKey,
                this
        );
    }

    /**
     * 请求网络数据
     * 分页获取俱乐部好友列表
     */
    private void httpData() {
        //俱乐部好友列表
        userHttpRequest.indexSportclubMember(
                2055,
                cid, page,
                this
        );
    }

    /**
     * Builds the click handler for a row's action button. Status 4 remembers the row and opens
     * ActAddFriendsMsg for a result under REQUEST_CODE. Status 2 remembers the row and sends the
     * verify request, whose reply comes back tagged 2052. Any other status does nothing.
     */
    public View.OnClickListener myOnClickListener(final MyClubFriendEntity item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus ()== 4) {// 去发送好友申请
                     addFriendEntity = item;
                    ActAddFriendsMsg.startAction(baseActivity, REQUEST_CODE, item.getUid(), 0);

                } else if (item.getStatus() == 2) {
                    agreedFriendEntity = item;
                    // 同意好友申请
                    userHttpRequest.friendVerify(
                            2052,
                            "2" , item.getUid(), ActMyFriendForClub.this
                    );
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from the add-friend screen changes the remembered row, setting its
        // state to 5.
        if (requestCode == REQUEST_CODE&&resultCode == 101) {
            try{
                friendForClubListAdapter.setSelect(addFriendEntity, 5);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == 2055) {
            try {
                RetMyFriendForClub ret = null;
                ret = JSON.parseObject(result, RetMyFriendForClub.class);
                ArrayList<MyClubFriendEntity> list = ret.getList();
                PageEntity page = ret.getPage();
                // this.page is the page just requested, because it is advanced only further down,
                // and the local page variable holds the server's paging data. Page 1 replaces the
                // list and ends the refresh animation; later pages append.
                if (this.page == 1) {
                    friendForClubListAdapter.addFirst(list);
                    mPListView.onRefreshComplete();
                } else {
                    friendForClubListAdapter.addMore(list);
                }
                // Example: with pagetotal 3, the page-1 reply moves this.page to 2 and the page-3
                // reply sets it to 0, so the footer shows that nothing more is left.
                if (page.getCurpage() < page.getPagetotal()) {
                    this.page++;
                    isStartNet = true;
                    footerView.hasMoreData();
                } else {
                    this.page = 0;
                    footerView.noMoreData();
                }

                // A total below 1 shows the empty-state view and clears the footer, whatever page
                // was asked for.
                if (page.getTotal() < 1) {
                    loadFailView.noData("暂无俱乐部好友");
                    footerView.noData();
                }
                else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
                mPListView.onRefreshComplete();
            }
        } else if(2060 == requestCode) {
            RetMyFriendForClub ret = null;
            ret = JSON.parseObject(result, RetMyFriendForClub.class);
            ArrayList<MyClubFriendEntity> list = ret.getList();
            PageEntity page = ret.getPage();
            // The search uses the server's curpage, not shearchPage, to decide between replace and
            // append, and sets the next page to curpage + 1. For example, curpage 2 with pagetotal
            // 2 sets shearchPage to 0.
            if (page.getCurpage() == 1) {
                friendForClubListAdapter.addFirst(list);
                mPListView.onRefreshComplete();
            } else {
                friendForClubListAdapter.addMore(list);
            }
            if (page.getCurpage() < page.getPagetotal()) {
                this.shearchPage = page.getCurpage() + 1;
                isSearchStartNet = true;
                footerView.hasMoreData();
            } else {
                this.shearchPage = 0;
                footerView.noMoreData();
            }

        } else if (requestCode == 2052) {

            // A successful approval marks the remembered row with state 3.
            friendForClubListAdapter.setSelect(agreedFriendEntity, 3);

        }

    }

    @Override
    public void fail(int requestCode, String errCode, String errMsg) {
        showShortToast(errMsg);
        if (requestCode == 2055) {
            mPListView.onRefreshComplete();
            // A failure on the first page shows the full-screen fail view; a failure on a later
            // page leaves the list and offers a retry in the footer.
            if (this.page == 1) {//第一页请求,显示加载失败界面
                loadFailView.loadFail();
                footerView.noData();
            }else{
                footerView.addDataFail();
            }
        } else if (2060 == requestCode) {
            // A failed search sets the flag again so the next scroll to the bottom can retry it.
            isSearchStartNet = true;
            footerView.addDataFail();
            mPListView.onRefreshComplete();
        } else if (requestCode == 2052) {
            showShortToast(errMsg  );
        }

    }

    private void refresh(){
        //刷新事件
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                // Refresh resets only the active mode to page 1.
                if(isAll) {
                    page = 1;
                    httpData();//刷新调用网络请求
                }else {
                    shearchPage = 1;
                    searchSportclubMember();
                }
            }
        });
        //滑到最后事件
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if(isAll) {
                    // Zero means no pages are left. The flag is cleared right after sending so
                    // that repeated bottom events ask for nothing more until a success reports
                    // further pages.
                    if (page != 0 && isStartNet) {
                        httpData();
                        isStartNet = false;
                    }
                }else {
                    if(shearchPage != 0 && isSearchStartNet){
                        searchSportclubMember();
                        isSearchStartNet = false;
                    }
                }
            }
        });
    }

}
