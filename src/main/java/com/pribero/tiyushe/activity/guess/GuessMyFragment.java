/*
 * Shows the user's own guessing records under a header of statistics, filtered by a type and a
 * status picked from the header's menus. httpData requests one page for the current type, status
 * and page. success fills the adapter and, on page 1, the header statistics. page holds the next
 * page to load, 0 after the last one, and isStartNet keeps scroll-triggered requests from
 * overlapping. Tapping a record opens its result screen.
 */
package com.pribero.tiyushe.activity.guess;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.guess.GuessMyStatisAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.guess.GuessMyData;
import com.pribero.tiyushe.model.guess.GuessMyRecordEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.guess.GuessMyHeaderView;

/**
 * @title 我的竞猜
 */

public class GuessMyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        ListFooterView.ListFooterListener, HttpCallBackListener {
    private GuessMyHeaderView mHeaderView;
    private PullToRefreshListView mListView;
    private ListView listView;
    private ListFooterView footerView;
    private GuessMyStatisAdapter mAdapter;
    private HttpRequest httpRequest;
    /**
     * Next page to request. It stays 0 until initData sets 1, and is set to 0 again after the last
     * page, which blocks load-more.
     */
    private int page;
    /**
     * Both filters start at 0, are set from the header buttons in onCheckedChanged, and are sent
     * together with every request.
     */
    private int type, status;
    /**
     * Cleared when a scroll-triggered load starts, and set again only by a successful response
     * with more pages.
     */
    private boolean isStartNet = true;

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.guess_my_list);
        mHeaderView = new GuessMyHeaderView(getActivity());
        mAdapter = new GuessMyStatisAdapter(getActivity());
        footerView = new ListFooterView(getActivity());
        footerView.setFooterListener(this);
        listView = mListView.getRefreshableView();
        listView.addHeaderView(mHeaderView);
        listView.addFooterView(footerView);
        mListView.setAdapter(mAdapter);
        httpRequest = new HttpRequest(getActivity());

    }

    @Override
    protected void initEvents() {
        mHeaderView.setSelectListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GuessMyRecordEntity entity = (GuessMyRecordEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    // Passes an empty string as the second argument, along with the record id and
                    // problem type.
                    GuessResultActivity.startAction(getActivity(), entity.getRecord_id(), "", entity.getProblem_type());
                }
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh restarts from page 1, so success scrolls to the top and reloads the
                // header statistics.
                page = 1;
                httpData();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads more only while pages remain and no scroll-triggered request is pending.
                if (page != 0) {
                    if (isStartNet) {
                        httpData();
                        isStartNet = false;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Requests page 1 and then wires the listeners through initEvents; the answer arrives
        // later through success.
        page = 1;
        httpData();
        initEvents();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_guess_my;
    }

    /**
     * Each header option sets either type or status and updates the matching label. Any call, even
     * with an id not listed, closes the popup and reloads from page 1 with both filters.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.guess_statistics_all_all:
                mHeaderView.setAllOption("全部");
                this.type = 0;
                break;
            case R.id.guess_statistics_all_mouth:
                mHeaderView.setAllOption("本月");
                this.type = 2;
                break;
            case R.id.guess_statistics_all_week:
                mHeaderView.setAllOption("本周");
                this.type = 1;
                break;
            case R.id.guess_statistics_history_all:
                mHeaderView.setHistoryOption("全部");
                this.status = 0;
                break;
            case R.id.guess_statistics_history_cancel:
                mHeaderView.setHistoryOption("预言取消");
                this.status = 4;
                break;
            case R.id.guess_statistics_history_fail:
                mHeaderView.setHistoryOption("预言失败");
                this.status = 2;
                break;
            case R.id.guess_statistics_history_load:
                mHeaderView.setHistoryOption("待揭晓");
                this.status = 1;
                break;
            case R.id.guess_statistics_history_start:
                mHeaderView.setHistoryOption("预言中");
                this.status = 5;
                break;
            case R.id.guess_statistics_history_success:
                mHeaderView.setHistoryOption("预言成功");
                this.status = 3;
                break;
        }
        mHeaderView.dissmissPop();
        page = 1;
        httpData();
    }

    private void httpData() {
        // Tagged with GUESS_DETAIL_LIST so success can tell list responses apart from other codes.
        httpRequest.guessMy(HttpRequestCode.GUESS_DETAIL_LIST, type, status, page, this);
    }

    /**
     * Retries the current page directly, without checking isStartNet.
     */
    @Override
    public void footerFail() {
        httpData();
    }

    private void listScrollListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Log.d("ListView", "##### 滚动到底部 ######");
                        if (absListView.getLastVisiblePosition() == (absListView
                                .getCount() - 1)) {
                            // 判断是否滚动到底部
                            Log.d("ListView", "##### 滚动到底部111 ######");
                            if (page == 0) {
                                return;
                            } else {
                                if (isStartNet) {
                                    isStartNet = false;
                                    httpData();
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }


    @Override
    public void success(int stateCode, String data) {
        // Only list responses are handled, including the call that stops the refresh spinner.
        if (stateCode == HttpRequestCode.GUESS_DETAIL_LIST) {
            try {
                mListView.onRefreshComplete();
                GuessMyData guessMyData = JSONObject.parseObject(data, GuessMyData.class);
                // Statistics are applied only for page 1, so later pages leave the header
                // unchanged. A null statistics object also skips the scroll to the top.
                if (page == 1 && guessMyData.getStatistics() != null) {
                    listView.setSelection(0);
                    mHeaderView.setData(guessMyData.getStatistics());
                }
                // The adapter receives the page that was requested, read before it is advanced
                // below.
                mAdapter.addData(page, guessMyData.getList());
                PageEntity pageEntity = guessMyData.getPage();
                // Example: with pagetotal 2, curpage 1 moves page to 2 and reopens the gate.
                // curpage 2 sets page to 0 and shows the no-more footer.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    this.page = this.page + 1;
                    footerView.hasMoreData();
                    isStartNet = true;
                } else {
                    footerView.noMoreData();
                    this.page = 0;
                }
            } catch (Exception e) {
                // A parse error or a missing page object shows the footer's failure state, whose
                // retry calls footerFail.
                footerView.addDataFail();
            }
        }
    }

    @Override
    public void fail(int stateCode, String state, String errMsg) {
        // Unlike a failed parse in success, this always stops the spinner; page and isStartNet
        // stay unchanged.
        mListView.onRefreshComplete();
        footerView.addDataFail();
    }

}
