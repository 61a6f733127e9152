/*
 * Shows a paged, pull-to-refresh list of coaches for the school id taken from the launching
 * Intent. initData installs the refresh and last-item listeners and loads page 1. Each success
 * hands the parsed rows to the adapter together with the page number, then either advances page or
 * marks the end with -1. page and isStartNet together gate scroll loading, so a request is sent
 * only when more pages remain and the flag allows it. The footer shows more, none or failure, a
 * footer retry requests the current page again, and tapping a row opens that coach's detail.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainTeacherAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.train.TrainTeacherEntity;
import com.pribero.tiyushe.model.train.TrainTeacherListData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

public class TrainTeacherListActivity extends BaseActivity implements ListFooterView.ListFooterListener, HttpCallBackListener {

    @BindView(R.id.activity_listview)
    PullToRefreshListView mPullListView;

    private TitleBarView titleBarView;

    private ListFooterView footerView;

    private TrainTeacherAdapter mTeacherAdapter;//教练列表

    /**
     * Next page to fetch; -1 once a reply shows the last page has arrived.
     */
    private int page;

    private PeiXunHttpRequest httpRequest;

    /**
     * Allows a scroll-triggered request when true; it is cleared when one is sent and set again
     * only by a success that reports more pages.
     */
    private boolean isStartNet = true;

    private String schoolId;

    public static void startAction(Context context, String schoolId) {
        Intent intent = new Intent(context, TrainTeacherListActivity.class);
        intent.putExtra("schoolId", schoolId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("全部教练");
        titleBarView.setTitleBg(R.color.green_zyl);
        isSetStatusBar = false;

        // The footer is added to the inner ListView before the adapter is set on the pull view.
        ListView mListView = mPullListView.getRefreshableView();
        mListView.setDividerHeight(0);
        footerView = new ListFooterView(this);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        mTeacherAdapter = new TrainTeacherAdapter(mContext);
        mPullListView.setAdapter(mTeacherAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    @Override
    public void initData() {
        httpRequest = new PeiXunHttpRequest(this);
        refresh();
        // schoolId is read before the first httpData, which sends it along with the page.
        schoolId = getIntent().getStringExtra("schoolId");
        page = 1;
        httpData();
        event();
    }

    private void httpData() {
        httpRequest.teacherList(0, page, schoolId, this);
    }

    private void event() {
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A row that is not a TrainTeacherEntity fails the cast, the empty catch takes
                    // the exception, and nothing opens.
                    TrainTeacherEntity entity = (TrainTeacherEntity) parent.getItemAtPosition(position);
                    TrainTeacherDetailActivity.startAction(baseActivity, entity.getId());
                } catch (Exception e) {

                }
            }
        });
    }

    private void refresh() {
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(baseActivity));
                // A refresh restarts at page 1 but leaves isStartNet as it is.
                page = 1;
                httpData();
            }
        });

        mPullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // -1 means there are no more pages, and a false isStartNet keeps a second request
                // from going out before a reply arrives.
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
    public void footerFail() {
        // A failed load never advanced page, so this asks for the same page again.
        httpData();//补载
    }

    @Override
    public void success(int encode, String json) {
        try {
            if (mPullListView != null) {
                mPullListView.onRefreshComplete();
            }
            TrainTeacherListData teacherListData = JSONObject.parseObject(json, TrainTeacherListData.class);
            // page still holds the number just fetched at this point; it is advanced only
            // afterwards.
            mTeacherAdapter.addData(page, teacherListData.getData());

            PageEntity pageEntity = teacherListData.getPage();
            // With pagetotal 3, the page 1 and page 2 replies move page to 2 and then 3; the page
            // 3 reply has curpage 3, which is not below 3, so page becomes -1.
            if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                page++;
                isStartNet = true;
                footerView.hasMoreData();
            } else {
                page = -1;
                isStartNet = false;
                footerView.noMoreData();
            }
        } catch (Exception e) {
            // A parse failure leaves page unchanged, so footerFail retries the same page.
            footerView.addDataFail();
            showShortToast("解析数据出错");
        }

    }

    @Override
    public void fail(int encode, String failResult, String json) {
        if (mPullListView != null) {
            mPullListView.onRefreshComplete();
        }
        footerView.addDataFail();
        showShortToast(json);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_list;
    }
}
