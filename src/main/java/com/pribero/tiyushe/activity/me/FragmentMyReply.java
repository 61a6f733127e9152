/*
 * Shows the user's reply comments in a pull-to-refresh list that loads one page at a time with
 * request code 2031. initViews builds the list, footer and adapter; initData creates the
 * HttpRequest and sets page to 1; initEvents wires the pull-down, last-item and retry listeners,
 * which all call httpData. The first load starts when the fragment first becomes visible to the
 * user. success and fail share the page field: page 1 replaces the adapter contents and later
 * pages append. After a successful page, page holds the next page to ask for, or 0 once the server
 * reports the last page.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyReplyAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.RetUserReplyComment;
import com.pribero.tiyushe.model.me.UserReplyCommentEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;

import java.util.ArrayList;

public class FragmentMyReply extends BaseFragment implements HttpCallBackListener{
    private HttpRequest httpRequest;
    private PullToRefreshListView mPListView;
    private ListView mListView;
    private ListFooterView footerView;
    /**
     * Next page number to request; 0 means the last page has been loaded, which stops the
     * last-item listener from loading more.
     */
    private int page=1;
    /**
     * Holds the instance most recently built by newInterest.
     */
    private static FragmentMyReply fragmentMyReply;
    /**
     * Latched true the first time the fragment is shown, so setUserVisibleHint starts the initial
     * load only once per instance.
     */
    protected boolean isVisible;
    private MyReplyAdapter myReplyAdapter;
    private LoadFailView loadFailView;
    /**
     * Guards the last-item listener so only one load-more request is in flight; cleared when a
     * request is sent, set again after a page arrives that has more after it or a later page fails.
     */
    private boolean isStartNet=true;
    public FragmentMyReply(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The framework's isVisible() is true only once the fragment is added and its view is
        // shown, so a hint that arrives earlier does not start a load.
        if (isVisible()) {
            if (isVisibleToUser && !isVisible) {
                isVisible = true;
                httpData();
            }
        }
    }

    public static FragmentMyReply newInterest(Activity mActivity, Context mContext){
        fragmentMyReply = new FragmentMyReply(mActivity,mContext);
        return fragmentMyReply;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initViews() {
        loadFailView = new LoadFailView(mView,mActivity);
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_comment);
        footerView = new ListFooterView(mContext);
        mListView = mPListView.getRefreshableView();
        // The footer goes on the inner ListView before the adapter is set, which older ListView
        // versions require for footers.
        mListView.addFooterView(footerView);
        myReplyAdapter = new MyReplyAdapter(mContext, R.layout.item_my_reply);
        mPListView.setAdapter(myReplyAdapter);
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
        loadFailView.loadStart();
        // Starting at 1 makes the first response take the replace branch in success.
        page = 1;
    }
    private void httpData() {
        // The page number is sent as a string, and the reply comes back through success or fail
        // with request code 2031.
        httpRequest.getUserReplyComment(2031,"My.getUserReplyComment", page + "", this);
    }
    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = System.currentTimeMillis() + "";
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                // Pull-down restarts from page 1 so that success replaces the list instead of
                // appending to it.
                page = 1;
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads more only if pages remain and no load-more request is pending; clearing
                // isStartNet blocks repeat triggers while the end of the list stays visible.
                if(page!=0&&isStartNet){
                    httpData();
                    isStartNet=false;
                }
            }
        });

        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void success(int whichRequest, String result) {
        if (whichRequest == 2031&&!TextUtils.isEmpty(result)) {
            try {
                RetUserReplyComment entities = JSON.parseObject(result,RetUserReplyComment.class);
                ArrayList<UserReplyCommentEntity> list =entities.getList();
                PageEntity pageEntity =entities.getPage();
                // For page 1, addFirst replaces what is shown and the pull-to-refresh spinner is
                // stopped.
                if (page == 1) {
                    myReplyAdapter.addFirst(list);
                    mPListView.onRefreshComplete();
                } else {
                    myReplyAdapter.addMore(list);
                }
                // Example: curpage 2 of pagetotal 5 sets page to 3 and re-arms isStartNet; curpage
                // 5 of 5 sets page to 0.
                if (pageEntity.getCurpage()<pageEntity.getPagetotal()) {
                    page += 1;
                    isStartNet = true;
                    footerView.hasMoreData();
                } else {
                    page=0;
                    footerView.noMoreData();
                }
                // A total below 1 swaps the list for the empty-state view.
                if (pageEntity.getTotal()<1){
                    loadFailView.noData("暂无回复");
                    footerView.noData();
                }else{
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mContext,R.string.data_err);
                mPListView.onRefreshComplete();
            }
        }
    }

    @Override
    public void fail(int whichRequest, String errCode, String errMsg) {
        showLongToast(mContext,errMsg);
        if(whichRequest==2031) {
            mPListView.onRefreshComplete();
            // A failed first page shows the full failure view, whose retry calls httpData again. A
            // failed later page keeps its page number and re-arms isStartNet, so scrolling to the
            // end retries it.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                isStartNet = true;
                footerView.addDataFail();
            }
        }
    }
}
