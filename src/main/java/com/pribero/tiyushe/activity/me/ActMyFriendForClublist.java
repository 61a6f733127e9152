/*
 * Lists the clubs returned by the myClubForFriend request and opens ActMyFriendForClub with the
 * tapped club's id. Each request is tagged 2063 and sends the page number as a string. The reply
 * is parsed as a JSON array of club entries that replaces the adapter contents, then either the
 * empty-state view or the list is shown. Pull-to-refresh and the retry button of the load-fail
 * view both go through httpData.
 */
package com.pribero.tiyushe.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipemenuListview;
import com.threehalf.swipemenulistview.SwipeMenuListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyClubListAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.ClubEventListEntity;
import com.pribero.tiyushe.model.me.RetMyClub;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的  -  俱乐部好友
 */
public class ActMyFriendForClublist extends BaseActivity implements HttpCallBackListener {
    private TitleBarView mTitleView;
    private LoadFailView loadFailView;
    private PullToRefreshSwipemenuListview mPListView;
    private MyClubListAdapter clubListAdapter;
    private LinearLayout itemFind;
    private UserHttpRequest httpRequest;

    /**
     * Sent with every request and set back to 1 by pull-to-refresh; fail shows the fail view only
     * while it is 1.
     */
    private int page = 1;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_friends_list;
    }

    @Override
    public void initView() {
        loadFailView = new LoadFailView(this);
        mTitleView = new TitleBarView(baseActivity);
        mTitleView.setTitle("俱乐部好友");

        mPListView = (PullToRefreshSwipemenuListview) findViewById(R.id.lv_friend);
        clubListAdapter = new MyClubListAdapter(mContext, R.layout.item_my_friend_for_clublist);
        mPListView.setAdapter(clubListAdapter);
        // The layout is shared with ActMyFriendForClub, so its search row is hidden here.
        itemFind = (LinearLayout)findViewById(R.id.member_find_item);
        itemFind.setVisibility(View.GONE);
        initEvent();

    }

    private void initEvent(){
        refresh();
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are ClubEventListEntity, and their getCid value becomes the club id of the
                // next screen.
                ClubEventListEntity item = (ClubEventListEntity)parent.getItemAtPosition(position);
                if(item != null){
                    // 该俱乐部的好友列表
                    ActMyFriendForClub.startAction(baseActivity,item.getCid());
                }
            }
        });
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
        httpData();
    }

    /**
     * Builds a new request helper on each call and sends the current page.
     */
    private void httpData(){
        //获取我的俱乐部好友
        httpRequest = new UserHttpRequest(mContext);
        httpRequest.myClubForFriend(
                2063,
                (page + ""),
                this
        );
    }

    @Override
    public void success(int requestCode, String result) {
        if(requestCode == 2063 ){
            // An empty response body is ignored, and the list and views keep their state.
            if(TextUtils.isEmpty(result)) return;
            try{
                List<ClubEventListEntity> myClubFriendEntitys =
                        JSON.parseArray(result,ClubEventListEntity.class);
                // Ends the refresh animation first, then addFirst replaces the whole list with
                // this reply.
                mPListView.onRefreshComplete();
                clubListAdapter.addFirst(myClubFriendEntitys);
                // An empty result switches to the "no clubs" view; otherwise the loading overlay
                // is removed.
                if(AppUtil.isEmpty(myClubFriendEntitys)){
                   loadFailView.noData("暂无俱乐部");
               }else{
                   loadFailView.loadCancle();
               }
            }catch (Exception e){
                e.printStackTrace();
                showShortToast(R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int requestCode, String errCode, String errMsg) {
        // A failure here shows no toast, only the fail view while page is 1.
        if(page == 1){
            loadFailView.loadFail();
        }
    }

    private void refresh(){
        //刷新事件
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                long l = System.currentTimeMillis();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                // Pull-to-refresh always starts again from page 1.
                page = 1;
                httpData();//刷新调用网络请求
            }
        });
        //滑到最后事件
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if(page != 0){
                    httpData();
                }
            }
        });
    }



    private ArrayList<ClubEventListEntity> showUi(RetMyClub retMyClub){
        ArrayList<ClubEventListEntity> manageList = retMyClub.getManage();
        ArrayList<ClubEventListEntity> ableList = new ArrayList<>();
        if(!AppUtil.isEmpty(manageList)){
            ableList.addAll(manageList);
        }
        ArrayList<ClubEventListEntity> myclubList = retMyClub.getMyclub();
        if(!AppUtil.isEmpty(myclubList)){
            ableList.addAll(myclubList);
        }
        return ableList;
    }


}
