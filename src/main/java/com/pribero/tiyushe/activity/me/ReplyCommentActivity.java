/*
 * Shows the user's comment replies in a pull-to-refresh list that loads one page per request. The
 * page field tracks what to fetch next: it starts at 1, advances after each page that has more
 * behind it, and becomes 0 once the last page arrives. Pulling down resets it to 1, and reaching
 * the end of the list fetches the next page, gated by isStartNet so that one load runs at a time.
 * success and fail update both the full-screen LoadFailView and the list footer according to the
 * result.
 */
package com.pribero.tiyushe.activity.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.ReplyCommentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.CommentReplyData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * 评论回复
 */
public class ReplyCommentActivity extends BaseActivity implements HttpCallBackListener {
    private PullToRefreshListView mListView;
    private UserHttpRequest userHttpRequest;
    private ReplyCommentAdapter mReplyCommentAdapter;
    private LoadFailView loadFailView;
    private ListFooterView footerView;
    /**
     * Next page to request; 0 means no more pages.
     */
    private int page;
    private boolean isStartNet = true;//避免重复请求数据加的标记

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_list_ayk;
    }

    @Override
    public void initView() {
        userHttpRequest = new UserHttpRequest(this);
        loadFailView = new LoadFailView(this);
        footerView = new ListFooterView(mContext);
        mListView = (PullToRefreshListView) findViewById(R.id.activity_listview);
        ListView refreshableView = mListView.getRefreshableView();
        // The footer is added before the adapter is set, which older ListView versions require for
        // footers to appear.
        refreshableView.addFooterView(footerView);
        refreshableView.setDividerHeight(0);
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("评论回复");
        mReplyCommentAdapter = new ReplyCommentAdapter(this, userHttpRequest);
        mListView.setAdapter(mReplyCommentAdapter);

    }

    @Override
    public void initData() {
        page = 1;
        // Shows the loading state before the first request; success or fail later replaces it.
        loadFailView.loadStart();
        httpData();
        refresh();
        initEvents();
    }

    private void initEvents() {
        refresh();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                // Retrying from the failure view re-requests the current page value, which is 1
                // after the first page fails.
                httpData();
            }
        });
    }

    private void refresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                // Pull-down restarts from the first page and leaves isStartNet as it is.
                page = 1;
                httpData();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // A page value of 0 means the last page has been loaded. isStartNet stops further
                // requests until a response sets it again, so scrolling cannot fire duplicate loads
                // for the same page.
                if (page != 0 && isStartNet) {
                    httpData();
                    isStartNet = false;
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });
    }

    private void httpData() {
        userHttpRequest.commentReplyList(2066, page, this);

    }

    @Override
    public void success(int request, String result) {
        if (request == 2066) {
            mListView.onRefreshComplete();
            try {
                CommentReplyData replyData = JSONObject.parseObject(result, CommentReplyData.class);
                // page still holds the number of the page just received, because it is advanced
                // only below.
                mReplyCommentAdapter.addData(page, replyData.getMessageList());
                PageEntity pageEntity = replyData.getPage();

                // Example: curpage 2 of pagetotal 3 sets page to 3 and re-enables load-more;
                // curpage 3 of 3 sets page to 0, which blocks onLastItemVisible.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    isStartNet = true;
                    footerView.hasMoreData();
                } else {
                    page = 0;
                    footerView.noMoreData();
                }
                // A total below 1 means there are no replies at all, so the empty message replaces
                // the list.
                if (pageEntity.getTotal() < 1) {
                    loadFailView.noData("暂无评论");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                // Any parse error or null field ends here and shows the full failure view,
                // whatever page was requested.
                showShortToast(R.string.data_err);
                loadFailView.loadFail();
                footerView.noData();
            }
        }
    }

    @Override
    public void fail(int request, String result, String msg) {
        showShortToast(msg);
        if (request == 2066) {
            mListView.onRefreshComplete();
            // page is 1 only when the failed request was for the first page, so only then is the
            // whole screen replaced; a failure on a later page keeps the loaded rows and marks the
            // footer.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
            // Reopens load-more so that scrolling to the end retries the same page.
            isStartNet = true;
        }
    }
}
