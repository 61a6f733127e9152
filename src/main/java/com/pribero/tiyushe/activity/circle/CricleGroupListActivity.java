/*
 * Shows the groups the current user follows in a pull-to-refresh list. initView builds the title
 * bar, list and adapter, and initData shows the loading state, sends the request and wires
 * pull-down and the LoadFailView retry button, both of which re-run that same request. Results
 * come back through success and fail, keyed by GROUP_ATTENTION_LIST. A non-empty list goes to the
 * adapter's addFirst, an empty one shows a no-data message, and network or parse errors put
 * LoadFailView into its failure state.
 */
package com.pribero.tiyushe.activity.circle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.circle.CircleGroupAttentionAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.cricle.GoupAttentionData;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

/**
 * 小组列表
 */
public class CricleGroupListActivity extends BaseActivity implements HttpCallBackListener {

    private PullToRefreshListView mListView;
    private boolean isStartNet = true;
    /**
     * 请求数据类
     */
    private QuanZiHttpRequest httpRequest;
    /**
     * 加载失败view
     */
    private LoadFailView loadFailView;
    /**
     * 适配器
     */
    private CircleGroupAttentionAdapter attentionAdapter;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_list_new;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        // The status bar is styled here directly: dark icons on a white, non-translucent bar
        // behind the title bar.
        DarkUtil.setDarkStatusIcon(baseActivity, true);
        StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.white));
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("我的关注");
        httpRequest = new QuanZiHttpRequest(this);
        loadFailView = new LoadFailView(this);
        mListView = (PullToRefreshListView) findViewById(R.id.activity_listview);
        ListView mlistView = mListView.getRefreshableView();
        // 15dp is converted to pixels for the current screen density so the first row does not
        // touch the title bar.
        mlistView.setPadding(0, AppUtil.dip2px(mContext, 15), 0, 0);
        attentionAdapter = new CircleGroupAttentionAdapter(mContext);
        mListView.setAdapter(attentionAdapter);
    }

    @Override
    public void initData() {
        // The loading state stays up until success or fail replaces it with content, a no-data
        // message or the failure view.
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
                httpData();
            }
        });
    }

    /**
     * Pull-down refreshes reload the whole list, since the request takes no page number, and stamp
     * the last-updated label first.
     */
    private void refresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                httpData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 请求网络数据
     */
    private void httpData() {
        // Sends one request with no paging; the reply reaches success or fail of this activity
        // with GROUP_ATTENTION_LIST as its type.
        httpRequest.GroupAttention(HttpRequestCode.GROUP_ATTENTION_LIST,this);
    }

    @Override
    public void success(int type, String content) {
        // Replies for any other request code are ignored.
        if (type == HttpRequestCode.GROUP_ATTENTION_LIST) {
            try {
                // The refresh indicator is stopped before parsing so it also stops when parsing
                // throws.
                mListView.onRefreshComplete();
                // Any exception from parsing, including using a null result on the next line,
                // falls to the catch and shows the failure view.
                GoupAttentionData attentionData = JSONObject.parseObject(content, GoupAttentionData.class);
                List<GroupCricleEntity> attentionEntityList = attentionData.getMy_group_list();
                if (!AppUtil.isEmpty(attentionEntityList)) {
                    attentionAdapter.addFirst(attentionEntityList);
                    loadFailView.loadCancle();
                } else {
                    // On a null or empty list the adapter is left as it was and only the no-data
                    // message is shown.
                    loadFailView.noData("暂未关注");
                }
            } catch (Exception e) {
                loadFailView.loadFail();
                showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int type, String errorCode, String errorMessage) {
        // The toast appears for every failed request; only this request's failure resets the list
        // and load views.
        showShortToast(errorMessage);
        if (type == HttpRequestCode.GROUP_ATTENTION_LIST) {
            mListView.onRefreshComplete();
            loadFailView.loadFail();
        }
    }
}
