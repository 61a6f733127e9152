/*
 * Shows the members of the club whose id arrives as "clubId", titled with "club_name", in a paged
 * pull-to-refresh list. Loading starts in initView, because initData is empty. With an empty
 * search box the full member list is requested; otherwise a find request with the Uri-encoded
 * keyword is sent. Every text change restarts at page 1. The first page of the full list is built
 * as a "管理者" title entry, the managers, then a "会员" title and the other members if there are any.
 * Both responses advance page from PageEntity or set it to 0 when done. Tapping a member with an
 * id opens that user's centre page.
 */
package com.pribero.tiyushe.activity.club;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.club.ClubMemberAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.club.ClubMemberData;
import com.pribero.tiyushe.model.club.MemberEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseActivity implements HttpCallBackListener {

    private TitleBarView barView;
    private EditText etFind;
    private PullToRefreshListView mPullListView;
    private ClubMemberAdapter memberAdapter;
    private int page;
    /**
     * Holds the assembled first page (title entries plus managers and others) that is handed to
     * the adapter.
     */
    private List<MemberEntity> members = new ArrayList<>();
    /**
     * Cleared when a next-page request starts and set again by a successful response that has more
     * pages, so repeated end-of-list callbacks send one request.
     */
    private boolean isStartNet = true;
    private TYSHttpRequest httpRequest;
    private String cid;
    private String clubName;
    private LoadFailView loadFailView;
    private ListFooterView footerView;

    @Override
    public void initView() {
        barView = new TitleBarView(baseActivity);
        loadFailView = new LoadFailView(baseActivity);
        mPullListView = (PullToRefreshListView) findViewById(R.id.club_member_list);
        etFind = (EditText)findViewById(R.id.member_find);
        memberAdapter = new ClubMemberAdapter(mContext);
        //脚布局
        footerView = new ListFooterView(mContext);
        mPullListView.getRefreshableView().addFooterView(footerView);

        mPullListView.setAdapter(memberAdapter);
        httpRequest = new TYSHttpRequest(mContext);

        cid = getIntent().getStringExtra("clubId");
        clubName = getIntent().getStringExtra("club_name");
        barView.setTitle(clubName);
        refresh();
        // page defaults to 0, which the load-more check treats as no more data, so it is set to 1
        // before the first fetch.
        page = 1;
        httpData();
        etChanged();
        loadFailView.loadStart();
        // The retry in the failure view reuses the current page and search text.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
    }

    /**
     * 搜索关键字
     */
    private void etChanged(){
        etFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1, so typing three characters sends three requests,
                // and clearing the box switches back to the full list.
                page = 1;
                httpData();
            }
        });
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_member;
    }

    @Override
    public void initData() {
    }

    private void refresh() {
        //下拉上拉的动作
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 显示最后更新的时间
                String label = "上次刷新时间： "
                        + AppUtil.long2Date(System.currentTimeMillis() + "",
                        "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 重新加载
                page = 1;
                httpData();
            }
        });
        mPullListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {
                        // page 0 means the last page was already loaded.
                        if (page != 0 && isStartNet) {
                            httpData();
                            isStartNet = false;
                        }
                    }
                });
        //列表点击事件
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberEntity member = (MemberEntity)parent.getItemAtPosition(position);
                // The footer row and the title entries built in success carry no id, so taps on
                // them are ignored.
                if (member == null || AppUtil.isEmpty(member.getId())){
                    return;
                }
                UserCenterMainActivity.startUserCenterMainAcitivity(mContext,member.getId());
            }
        });
    }


    private void httpData(){
        String keyWord = etFind.getText().toString().trim();
        // An empty trimmed keyword selects the full list; otherwise the keyword is Uri-encoded for
        // the find request.
        if (AppUtil.isEmpty(keyWord)){
            httpRequest.clubMember(HttpRequestCode.CLUB_MEMBER,cid,page+"",this);
        }else {
            httpRequest.clubMemberFind(HttpRequestCode.CLUB_MEMBER_FIND,cid,page+"",Uri.encode(keyWord),this);
        }
    }

    @Override
    public void success(int requestCode, String data) {
        if (requestCode == HttpRequestCode.CLUB_MEMBER){
            mPullListView.onRefreshComplete();
            if (data == null){
                return;
            }
            try{
                ClubMemberData clubMemberData = JSONObject.parseObject(data, ClubMemberData.class);
                List<MemberEntity> managers = clubMemberData.getManagerArr();
                List<MemberEntity> members = clubMemberData.getOtherArr();
                PageEntity pageEntity = clubMemberData.getPage();
                // Example: managers [A, B] and others [C] on page 1 give the list 管理者, A, B, 会员,
                // C. With no others, the 会员 title is left out.
                if(pageEntity.getCurpage() == 1){
                    this.members.clear();
                    MemberEntity manager = new MemberEntity();
                    manager.setType(1);
                    manager.setNickname("管理者");
                    this.members.add(manager);
                    this.members.addAll(managers);

                    if(!AppUtil.isEmpty(members)){
                        MemberEntity member = new MemberEntity();
                        member.setType(1);
                        member.setNickname("会员");
                        this.members.add(member);
                        this.members.addAll(members);
                    }

                    memberAdapter.addFirst(this.members);
                }else{
                    // Later pages append only the other members, because managers come only with
                    // page 1.
                    memberAdapter.addMore(members);
                }

                // Example: curpage 2 of pagetotal 3 sets page to 3. curpage 3 of 3 sets page to 0
                // and stops loading.
                if(pageEntity.getCurpage()<pageEntity.getPagetotal()){
                    page = pageEntity.getCurpage() + 1;
                    footerView.hasMoreData();
                    isStartNet = true;
                }else{
                    footerView.noMoreData();
                    page = 0;
                }
                // The empty view appears only when the total count is below 1 and there are also
                // no managers.
                if (pageEntity.getTotal() < 1 && managers.size() <= 0){
                    loadFailView.noData("暂无会员");
                } else {
                    loadFailView.loadCancle();
                }
            }catch (Exception e){
                loadFailView.loadFail();
                showShortToast(R.string.data_err);
            }
        }
        else if (requestCode == HttpRequestCode.CLUB_MEMBER_FIND){
            mPullListView.onRefreshComplete();
            if (data == null){
                return;
            }
            try{
                ClubMemberData clubMemberData = JSONObject.parseObject(data, ClubMemberData.class);
                // Find results arrive in a single list with no title entries, and the empty check
                // uses only the total.
                List<MemberEntity> members = clubMemberData.getList();
                PageEntity pageEntity = clubMemberData.getPage();
                if(pageEntity.getCurpage() == 1){
                    this.members.clear();
                    memberAdapter.addFirst(members);
                }else{
                    memberAdapter.addMore(members);
                }
                if(pageEntity.getCurpage()<pageEntity.getPagetotal()){
                    footerView.hasMoreData();
                    page = pageEntity.getCurpage() + 1;
                    isStartNet = true;
                }else{
                    footerView.noMoreData();
                    page = 0;
                }
                if (pageEntity.getTotal() < 1){
                    loadFailView.noData("暂无会员");
                } else {
                    loadFailView.loadCancle();
                }
            }catch (Exception e){
                loadFailView.loadFail();
                showShortToast(R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int requestCode, String status, String data) {
        mPullListView.onRefreshComplete();
        // The no-data case is recognised by comparing the returned data, not the status, with
        // HttpResultCode.DATA_NOT.
        if (data.equals(HttpResultCode.DATA_NOT)){
            footerView.noData();
            loadFailView.noData("暂无会员");
        } else {
            footerView.addDataFail();
            showShortToast(data);
            // The full-page failure view is shown only for a failed first page. Later pages only
            // mark the footer as failed.
            if (page == 1){
                loadFailView.loadFail();
            }
        }

    }

}
