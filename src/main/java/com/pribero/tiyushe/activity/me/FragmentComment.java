/*
 * Shows the user's comments in a paged pull-to-refresh list, with good and oppose counts in a
 * header row. Pulling down and the load-failure retry both call httpData, and so does reaching the
 * last row while more pages remain. httpData sends request 2030 for the page held in the shared
 * page field. success and fail pick their branch from that same field: page 1 replaces the list, a
 * later page appends, and 0 marks that the last page has arrived. isStartNet allows only one
 * load-more request at a time.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyCommentAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.RetUserComment;
import com.pribero.tiyushe.model.me.UserCommentEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;

import java.util.ArrayList;

public class FragmentComment extends BaseFragment implements HttpCallBackListener {
    private HttpRequest httpRequest;
    /**
     * Holds the instance made by the latest newInterest call.
     */
    private static FragmentComment fragmentComment;
    private LoadFailView loadFailView;
    private ListFooterView footerView;
    private PullToRefreshListView mPListView;
    private ListView mListView;
    private View mViewTop;
    private TextView mTvGood,mTvOppose;
    /**
     * Next page to request: 1 means the response replaces the list, and 0 means the server
     * reported no further pages.
     */
    private int page = 1;
    private MyCommentAdapter myCommentAdapter;
    /**
     * False while a load-more request is pending, so repeated last-item events don't send
     * duplicate requests.
     */
    private boolean isStartNet=true;

    public FragmentComment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    public static FragmentComment newInterest(Activity mActivity, Context mContext) {
        fragmentComment = new FragmentComment(mActivity, mContext);

        return fragmentComment;
    }

    @Override
    protected void initViews() {
        loadFailView = new LoadFailView(mView, mActivity);
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_comment);
        footerView = new ListFooterView(mContext);
        mListView = mPListView.getRefreshableView();
        // Inflated here but attached to the list only in success, when page 1 data arrives.
        mViewTop = getActivity().getLayoutInflater().inflate(R.layout.include_my_comment_top, null);
        mTvGood= (TextView) mViewTop.findViewById(R.id.tv_good);
        mTvOppose= (TextView) mViewTop.findViewById(R.id.tv_oppose);
        mListView.addFooterView(footerView);
        mListView.setHeaderDividersEnabled(false);
        myCommentAdapter = new MyCommentAdapter(mContext, R.layout.item_mycomment);
        mPListView.setAdapter(myCommentAdapter);
    }

    @Override
    protected void initEvents() {
        refresh();

        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                // Retries with whatever page is current, so a failed first load asks for page 1
                // again.
                httpData();
            }
        });
    }

    @Override
    protected void initData() {
        // httpData depends on this helper, and only initData creates it.
        httpRequest = new HttpRequest(mContext);
        page = 1;
        loadFailView.loadStart();
        httpData();
    }

    private void httpData() {
        // Id 2030 is what success and fail check to recognise this response, and the page number
        // is sent as a string.
        httpRequest.getUserAllComment(2030, "My.getUserAllComment", "" + page, this);
    }

    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                // Resetting to 1 makes success replace the adapter contents and refresh the header
                // counts instead of appending.
                page = 1;
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // This skips loading once the last page has arrived (page 0) or while a load-more
                // request is still in flight. isStartNet is set back to true when a response still
                // has pages left or when a load-more request fails.
                if (page != 0&&isStartNet) {
                    httpData();
                    isStartNet=false;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void success(int httpId, String msg) {
        if (httpId == 2030 && !TextUtils.isEmpty(msg)) {
            try {
                RetUserComment retUserComment = JSON.parseObject(msg, RetUserComment.class);
                ArrayList<UserCommentEntity> userCommentEntities = retUserComment.getList();
                PageEntity page = retUserComment.getPage();
                // The local PageEntity named page shadows the field, so the int counter is reached
                // through this.page.
                if (this.page == 1) {
                    // The top view is added only while at most one header is present, so repeated
                    // page-1 loads don't stack copies of it.
                    if(mListView.getHeaderViewsCount()<=1){
                        mListView.addHeaderView(mViewTop);
                    }
                    myCommentAdapter.addFirst(userCommentEntities);
                    mPListView.onRefreshComplete();
                    mTvGood.setText(retUserComment.getPositionCount().getGood());
                    mTvOppose.setText(retUserComment.getPositionCount().getOppose());
                } else {
                    myCommentAdapter.addMore(userCommentEntities);
                }
                // With curpage 2 of pagetotal 5, page becomes 3 and load-more is re-enabled. With
                // curpage 5 of 5, page becomes 0 and later last-item events are ignored.
                if (page.getCurpage() < page.getPagetotal()) {
                    this.page++;
                    isStartNet=true;
                    footerView.hasMoreData();
                } else {
                    this.page = 0;
                    footerView.noMoreData();
                }
                // A total below 1 shows the empty-state message in place of the list.
                if (page.getTotal() < 1) {
                    loadFailView.noData("暂无评论");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                // A parse failure or a missing list, page or count object ends up here; the
                // refresh spinner is stopped and the full failure view is shown.
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                mPListView.onRefreshComplete();
                loadFailView.loadFail();
                footerView.noData();
            }
        }
    }

    @Override
    public void fail(int httpId, String error_code, String msg) {
        // The toast appears for every failing request id, not only 2030.
        showLongToast(mContext, msg);
        if (httpId == 2030) {
            mPListView.onRefreshComplete();

            // A failed first page shows the full failure view. A failed later page keeps the list,
            // re-enables load-more and puts the footer in its failed state.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                isStartNet=true;
                footerView.addDataFail();
            }
        }
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_comment;
    }
}
