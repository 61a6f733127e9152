/*
 * Shows a paged, pull-to-refresh list of guessing items fetched from the server by type and
 * specialId, and opens a detail screen when an item is tapped. Requests go through httpData, and
 * the answer arrives in success or fail. The shared page field holds the next page to ask for,
 * with 0 meaning the last page has loaded. isStartNet keeps scroll-triggered loads from
 * overlapping. An optional header of radio buttons changes the type and reloads from page 1. Bet
 * results posted on the event bus mark items in the adapter without a reload.
 */
package com.pribero.tiyushe.activity.guess;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.guess.GuessGameAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.guess.GuessData;
import com.pribero.tiyushe.model.guess.GuessGameEntity;
import com.pribero.tiyushe.model.guess.GuessSuccessData;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.guess.GuessListHeaderView;
import com.pribero.tiyushe.widget.nestedview.NestedListView;
import com.pribero.tiyushe.widget.nestedview.PullToRefreshNestedListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @title 赛事竞猜list
 */

public class GuessGameListFragment extends BaseFragment implements HttpCallBackListener {

    /**
     * Next page to request. success advances it while pages remain and sets it to 0 after the last
     * page, which stops scroll loading until a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Type sent with each list request; the header sets it to 1 to 5, and receiveEvent compares
     * incoming bet events against it.
     */
    private int type;
    private ListFooterView footerView;
    private HttpRequest httpRequest;
    private GuessGameAdapter guessGameAdapter;
    private ListView listView;
    private PullToRefreshNestedListView mListView;
    /**
     * Gate for load-more: cleared when a scroll-triggered request starts, and set again only by a
     * successful response that has more pages.
     */
    private boolean isStartNet = true;
    private String specialId;
    /**
     * Holds the instance most recently built by newInterest.
     */
    private static GuessGameListFragment guessGameListFragment;
    /**
     * Created only when the fragment was built with type 100. It stays null otherwise, and then
     * initEvents wires no header listener and setMatchType does nothing.
     */
    private GuessListHeaderView mHeaderView;

    public GuessGameListFragment() {
    }

    public GuessGameListFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    /**
     * Passes the type id and specialId through the arguments Bundle, which initViews reads back.
     */
    public static GuessGameListFragment newInterest(Activity mActivity, Context mContext, int id, String specialId) {
        guessGameListFragment = new GuessGameListFragment(mActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("type", id);
        bundle.putString("specialId", specialId);
        guessGameListFragment.setArguments(bundle);
        return guessGameListFragment;
    }

    @Override
    protected void initViews() {
        // Defaults to 1 when no type was passed.
        type = getArguments().getInt("type", 1);
        specialId = getArguments().getString("specialId");
        httpRequest = new HttpRequest(mContext);
        mListView = (PullToRefreshNestedListView) findViewById(R.id.fragment_list_view);
        guessGameAdapter = new GuessGameAdapter(getActivity());

        footerView = new ListFooterView(getActivity());
        listView = mListView.getRefreshableView();
        // Type 100 only asks for the filter header; the request type then starts at 1, the first
        // header option.
        if (type == 100) {
            setHeaderView();
            this.type = 1;
        }
        listView.addFooterView(footerView);
        mListView.setAdapter(guessGameAdapter);
        // Registered here and unregistered in onDestroyView, so receiveEvent runs only while the
        // view exists.
        EventBusUtil.register(this);
    }

    /**
     * Uses footerView, mListView and mHeaderView, so initViews must have run first.
     */
    @Override
    protected void initEvents() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GuessGameEntity entity = (GuessGameEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    // Problem type 1 opens the champion detail screen and 2 the single-day screen;
                    // any other value does nothing.
                    if (entity.getProblem_type() == 1) {
                        //冠军竞猜
                        GuessChampionDetailActivity.startAction(mActivity, entity.getProblem_id(), entity.getGamecate());
                    } else if (entity.getProblem_type() == 2) {
                        //单日竞猜
                        GuessSingleDetailActivity.startAction(mActivity, entity.getProblem_id());
                    }
                }
            }
        });
        footerView.setFooterListener(new ListFooterView.ListFooterListener() {
            @Override
            public void footerFail() {
                // The footer retry calls httpData directly, bypassing the isStartNet gate. It asks
                // for the same page again, since page only advances on success.
                httpData();
            }
        });
        refresh();
        if (mHeaderView != null) {
            mHeaderView.setRadioGroupOnclick(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.guess_type_btn1:
                            type = 1;
                            break;
                        case R.id.guess_type_btn2:
                            type = 2;
                            break;
                        case R.id.guess_type_btn3:
                            type = 3;
                            break;
                        case R.id.guess_type_btn4:
                            type = 4;
                            break;
                        case R.id.guess_type_btn5:
                            type = 5;
                            break;
                    }
                    // A new type always restarts at page 1, and success then scrolls back to the
                    // top.
                    page = 1;
                    httpData();
                }
            });
        }
    }

    @Override
    protected void initData() {
        page = 1;
        httpData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    /**
     * 投注数据刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getCode()) {
            case EventCode.GUESS_GAME_SUCCESS:
                GuessSuccessData data = (GuessSuccessData) entity.getData();
                // Updates only when the event's type equals the list's current type, so a bet
                // placed under another filter leaves these rows alone.
                if (data != null && data.getType() == type) {
                    guessGameAdapter.setChecked(data.getProbremid(), data.getPeople());
                }
                break;
        }
    }

    /**
     * Adds the header only if the list view already exists; initViews calls it after listView is
     * set.
     */
    public void setHeaderView() {
        mHeaderView = new GuessListHeaderView(getActivity());
        if (listView != null) {
            listView.addHeaderView(mHeaderView);
        }
    }

    private void refresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedListView> refreshView) {
                long now = System.currentTimeMillis();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                // Pull-to-refresh restarts paging from page 1.
                page = 1;
                httpData();
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                Log.d("", "=====page==fff===" + page);
                // page 0 means the last page was already loaded.
                if (page == 0) {
                    return;
                } else {
                    // Clearing isStartNet before the call stops repeated last-item callbacks from
                    // sending duplicate requests while one is pending.
                    if (isStartNet) {
                        isStartNet = false;
                        httpData();
                    }
                }
            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_list_nested;
    }

    /**
     * Before initViews has created the list, the id goes into the arguments so initViews picks it
     * up. Afterwards it scrolls to the top and reloads page 1.
     */
    public void setSpecialId(String specialId) {
        this.specialId = specialId;
        if (listView != null) {
            listView.setSelection(0);
            page = 1;
            httpData();
        } else {
            getArguments().putString("specialId", specialId);
        }
    }

    /**
     * Stores the id for the next request without reloading the list.
     */
    public void setLiveSpecialId(String specialId) {
        this.specialId = specialId;
        getArguments().putString("specialId", specialId);
    }

    /**
     * Removes the header and re-adds it only when matchStatus is 1. It does nothing before
     * initViews or when there is no header.
     */
    public void setMatchType(int matchStatus) {
        if (listView != null) {
            if (mHeaderView != null) {
                listView.removeHeaderView(mHeaderView);
                if (matchStatus == 1) {
                    listView.addHeaderView(mHeaderView);
                }
            }

        }
    }

    private void httpData() {
        if (httpRequest != null) {
            // Skipped until initViews creates httpRequest.
            httpRequest.guessGameList(0, specialId, type, page, this);
        }
    }

    public void refreshData() {
        page = 1;
        httpData();
    }

    @Override
    public void success(int stateCode, String data) {
        // Stops the refresh spinner first, whether or not the body parses.
        mListView.onRefreshComplete();
        try {
            GuessData guessData = JSONObject.parseObject(data, GuessData.class);
            PageEntity pageEntity = guessData.getPage();
            // The adapter is given the server's current page, not the local page field.
            guessGameAdapter.addData(pageEntity.getCurpage(), guessData.getList());
            if (page == 1) {
                listView.setSelection(0);
            }
            // Example: with pagetotal 3, a response for curpage 1 sets page to 2 and reopens the
            // gate. curpage 3 sets page to 0 and shows the no-more footer.
            if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                isStartNet = true;
                page += 1;
                footerView.hasMoreData();
            } else {
                page = 0;
                footerView.noMoreData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            footerView.addDataFail();
        }
    }

    @Override
    public void fail(int stateCode, String state, String errMsg) {
        // page and isStartNet stay as they were, so scroll loading stays paused until a later
        // request succeeds.
        mListView.onRefreshComplete();
        footerView.addDataFail();
        ToastUtils.showShortToast(errMsg);

    }
}
