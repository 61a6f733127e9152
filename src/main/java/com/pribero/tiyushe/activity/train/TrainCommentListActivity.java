/*
 * Shows a paged list of comments for the item given by infoId and module, filtered by a tab group
 * into all, image, good or negative comments. Three triggers each request a page through httpData:
 * the first load in initData, a tab change or a pull-to-refresh (both reset to page 1), and the
 * last row becoming visible (the next page). Results come back through success or fail. success
 * appends or replaces rows, advances the shared page counter and toggles the footer between more,
 * none and failed states. The isStartNet flag stops load-more from firing again while a request is
 * pending or after the last page.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainCommentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.train.TrainCommentData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

public class TrainCommentListActivity extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    @BindView(R.id.activity_listview)
    PullToRefreshListView mListView;
    private PeiXunHttpRequest httpRequest;
    private TrainCommentAdapter commentAdapter;
    private TitleBarView titleBarView;
    private ListView listView;
    private RadioGroup radioGroup;
    private ListFooterView footerView;
    /**
     * Holds the page to request next. It starts at 1, moves up by one after each page that reports
     * more pages, and becomes 0 once the last page has arrived.
     */
    private int page;
    /**
     * Guards load-more. It is cleared when a load-more request starts and when the last page
     * arrives, and set again only when a response shows more pages.
     */
    private boolean isStartNet = true;
    private View tableView;
    private String module = "";
    private String infoId = "";
    /**
     * The filter sent with every request; it stays "all" until a tab is checked.
     */
    private String requestType = "all";

    /**
     * Puts infoId and module into the intent under the keys that initData reads back.
     */
    public static void startAction(Context mContext, String infoId, String module) {
        Intent intent = new Intent(mContext, TrainCommentListActivity.class);
        intent.putExtra("infoId", infoId);
        intent.putExtra("module", module);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("全部评价");
        titleBarView.setTitleBg(R.color.green_zyl);
        // Turns off the default status bar handling because onResume colors the status bar itself.
        isSetStatusBar = false;
        commentAdapter = new TrainCommentAdapter(mContext);
        radioGroup = (RadioGroup) findViewById(R.id.train_comment_radiogroup);
        listView = mListView.getRefreshableView();

        footerView = new ListFooterView(this);
        footerView.setFooterListener(this);
        // The footer is added before the adapter is set, which older ListView versions require for
        // footers to show.
        listView.addFooterView(footerView);
        mListView.setAdapter(commentAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Colors the status bar only on the first resume; later resumes leave it unchanged.
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        infoId = intent.getStringExtra("infoId");
        module = intent.getStringExtra("module");
        httpRequest = new PeiXunHttpRequest(this);
        // Listeners are registered before the first request, so a tab change or pull during
        // loading is already handled.
        event();
        refresh();
        page = 1;
        httpData();
    }

    private void event() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked tab to a filter value. An unmatched id leaves requestType as it
                // was but still reloads page 1.
                switch (checkedId) {
                    case R.id.train_comment_table0:
                        requestType = "all";
                        break;
                    case R.id.train_comment_table1:
                        requestType = "image";
                        break;
                    case R.id.train_comment_table2:
                        requestType = "good";
                        break;
                    case R.id.train_comment_table3:
                        requestType = "negative";
                        break;
                }
                page = 1;
                httpData();
            }
        });
    }

    private void refresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Updates the pull header's last-updated label before refetching from page 1.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                page = 1;
                httpData();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Requests only when the last page has not been reached and no load-more is
                // pending, so repeated scroll callbacks do not queue duplicate requests.
                if (page != -1 && isStartNet) {
                    isStartNet = false;
                    httpData();
                }
            }
        });
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_comment_list;
    }

    private void httpData() {
        // Sends the current page, item, module and filter, and tags the response with
        // COMMENT_LIST; the reply arrives in success or fail.
        httpRequest.commentList(HttpRequestCode.COMMENT_LIST, page, infoId,module, requestType, this);
    }

    @Override
    public void success(int requestCode, String data) {
        try {
            if (mListView != null) {
                // Stops the refresh indicator before parsing, so it also stops when parsing
                // throws.
                mListView.onRefreshComplete();
            }
            TrainCommentData commentData = JSONObject.parseObject(data, TrainCommentData.class);
            // Passes the page the rows belong to along with the rows themselves.
            commentAdapter.addData(page, commentData.getData());
            // After a first-page load with rows, scrolls back to the top so a new filter or
            // refresh starts at the first comment.
            if (page == 1 && !AppUtil.isEmpty(commentData.getData()))
                listView.setSelection(0);
            PageEntity pageEntity = commentData.getPage();
            // Example: curpage 2 of pagetotal 3 sets page to 3 and reopens load-more; curpage 3 of
            // 3 sets page to 0, closes load-more and shows the no-more footer.
            if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                page++;
                isStartNet = true;
                footerView.hasMoreData();
            } else {
                page = 0;
                isStartNet = false;
                footerView.noMoreData();
            }
        } catch (Exception e) {
            footerView.addDataFail();
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String code, String message) {
        if (mListView != null) mListView.onRefreshComplete();
        footerView.addDataFail();
        showShortToast(message);
    }

    @Override
    public void footerFail() {
        // Retries with the unchanged page value. page moves only on success, so the same page is
        // requested again.
        httpData();
    }
}
