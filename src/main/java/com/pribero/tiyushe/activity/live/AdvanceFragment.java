/*
 * Shows a pull-to-refresh list of live advance entries for one live id. initViews must run before
 * initData or any refresh, because it creates the list, the adapter and the request object that
 * httpData uses. setLiveId should be called before the first load, since httpData sends whatever
 * liveId holds at that moment. The response comes back through success or fail, and both stop the
 * refresh spinner.
 */
package com.pribero.tiyushe.activity.live;

import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.live.LiveAdvanceAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.live.LiveAdvanceData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.ToastUtils;

import java.util.List;

public class AdvanceFragment extends BaseFragment implements HttpCallBackListener {

    private PullToRefreshListView mListView;
    private LiveAdvanceAdapter mAdapter;
    private HttpRequest httpRequest;
    private String liveId;

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.pull_list);
        mListView.getRefreshableView().setDividerHeight(0);
        mAdapter = new LiveAdvanceAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        httpRequest = new HttpRequest(getActivity());
    }

    @Override
    protected void initEvents() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                httpData();
            }
        });
    }

    @Override
    protected void initData() {
        httpData();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.list_view_default_no_title;
    }

    /**
     * Runs on the first data load and on every pull-to-refresh, so each load fetches the whole
     * list again rather than another page.
     */
    public void httpData() {
        httpRequest.liveAdvance(0, liveId, this);
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    @Override
    public void success(int code, String response) {
        try {
            mListView.onRefreshComplete();
            // The response is parsed as a JSON array of LiveAdvanceData. A malformed body throws
            // into the catch, which shows a parse-error toast after the spinner has already been
            // stopped.
            List<LiveAdvanceData> data = JSONArray.parseArray(response, LiveAdvanceData.class);
            // Each response goes into a fresh adapter, so a refresh replaces the old rows.
            mAdapter = new LiveAdvanceAdapter(getActivity());
            mListView.setAdapter(mAdapter);
            mAdapter.addFirst(data);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int code, String json, String errMsg) {
        mListView.onRefreshComplete();
        ToastUtils.showShortToast(errMsg);
    }
}
