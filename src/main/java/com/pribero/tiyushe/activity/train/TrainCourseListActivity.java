/*
 * Shows a paged, pull-to-refresh list of courses for one school. The school id and a mode value
 * come from the launching intent: mode 1 changes the title and calls the teacher course endpoint,
 * and any other value uses the general course list. initData registers the refresh and scroll
 * listeners, then requests page 1. The success callback appends results and either advances the
 * page counter or marks the end. The shared fields page and isStartNet decide when the next page
 * may be fetched, and the footer view reports more data, no more data or failure.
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
import com.pribero.tiyushe.adapter.train.TrainCourseAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.train.TrainCourseEntity;
import com.pribero.tiyushe.model.train.TrainCourseListData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

public class TrainCourseListActivity extends BaseActivity implements ListFooterView.ListFooterListener, HttpCallBackListener {
    @BindView(R.id.activity_listview)
    PullToRefreshListView mPullListView;
    private TrainCourseAdapter mCourseAdapter;
    /**
     * Page number for the next request. It starts at 1 and is set to -1 once the last page has
     * arrived.
     */
    private int page;
    private String schoolId;
    private PeiXunHttpRequest httpRequest;
    private ListFooterView footerView;// listView footer视图
    /**
     * Gate for loading the next page on scroll. It is cleared while a load is pending and set
     * again only when a response shows more pages.
     */
    private boolean isStartNet = true;
    private TitleBarView titleBarView;
    private int type;

    /**
     * Puts the mode and school id into the extras that initView reads back. The keys "type" and
     * "id" must match the ones used there.
     */
    public static void startAction(Context context, int type, String id) {
        Intent intent = new Intent(context, TrainCourseListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        schoolId = intent.getStringExtra("id");
        type = intent.getIntExtra("type", 0);
        titleBarView = new TitleBarView(this);
        // Mode 1 is the course-selection variant. Every other value, including the default 0 when
        // the extra is missing, shows the full course list.
        if (type == 1) {
            titleBarView.setTitle("选择课程");
        } else {
            titleBarView.setTitle("全部课程");
        }
        titleBarView.setTitleBg(R.color.green_zyl);
        // Turns off the base class's status bar handling, because onResume colours the status bar
        // itself on first start.
        isSetStatusBar = false;
        ListView view = mPullListView.getRefreshableView();
        view.setDividerHeight(0);// 取除分隔线
        footerView = new ListFooterView(this);
        footerView.setFooterListener(this);
        // The footer is attached to the inner ListView before the adapter is set, and this
        // activity receives its retry callbacks.
        view.addFooterView(footerView);
        mCourseAdapter = new TrainCourseAdapter(this);
        mPullListView.setAdapter(mCourseAdapter);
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
        // Listeners are registered first, then the page is reset to 1 before the first request, so
        // the initial load fetches page 1.
        refresh();
        page = 1;
        httpData();
        event();
    }

    private void httpData() {
        if (type == 1) {
            // Both endpoints get callback key 0, and success does not check the key, so each
            // response is parsed as a TrainCourseListData.
            httpRequest.courseListOnTeacher(0, page, schoolId, this);
        } else {
            httpRequest.coureseList(0, page, schoolId, this);
        }
    }

    private void event() {
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TrainCourseEntity entity = (TrainCourseEntity) parent.getItemAtPosition(position);
                    TrainCourseDetailActivity.startAction(baseActivity, entity.getId());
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
                // Pull-to-refresh restarts from page 1 without checking isStartNet.
                page = 1;
                httpData();
            }
        });

        mPullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads more only if the last page has not been reached (page != -1) and no scroll
                // load is pending. Clearing the flag first stops repeated scroll events from
                // firing duplicate requests.
                if (page != -1 && isStartNet) {
                    isStartNet = false;
                    httpData();
                }
            }
        });
    }

    @Override
    public void footerFail() {
        // Retry from the footer requests the current page again, since page is only advanced after
        // a successful parse.
        httpData();
    }

    @Override
    public void success(int CallBackKey, String obj) {
        try {
            if (mPullListView != null) {
                mPullListView.onRefreshComplete();
            }
            TrainCourseListData homeList = JSONObject.parseObject(obj, TrainCourseListData.class);
            // Receives the page number that was requested, before it is advanced below.
            mCourseAdapter.addData(page, homeList.getData());
            PageEntity pageEntity = homeList.getPage();
            // Example: curpage 2 of pagetotal 3 sets page to 3 and reopens the gate. Curpage 3 of
            // 3 sets page to -1 and shows the no-more-data footer.
            if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {// 当前页 < 总页数 --->还有下一页
                page++;
                isStartNet = true;
                footerView.hasMoreData();
            } else {
                page = -1;
                isStartNet = false;
                footerView.noMoreData();
            }
        } catch (Exception e) {
            footerView.addDataFail();
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int CallBackKey, String errorCode, String obj) {
        if (mPullListView != null) {
            mPullListView.onRefreshComplete();
        }
        // Network failure also leaves page as it was, so footerFail refetches that page.
        footerView.addDataFail();// 加载失败
        showShortToast(obj);
    }

}
