/*
 * Shows a grid of hot stars, a fixed A–Z letter index and a player ranking panel, and loads the
 * first and third of these from one request. The request goes out from initData and again on each
 * pull-to-refresh. Its response arrives in success, which parses a StarData, fills the hot grid,
 * caches the list in shared preferences and updates the ranking view. On a network-type failure,
 * fail rebuilds the hot grid from that cached list. The refresh listener depends on httpRequest,
 * which initData creates.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.StarHotAdapter;
import com.pribero.tiyushe.adapter.StarLetterAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.StarData;
import com.pribero.tiyushe.model.StarEntity;
import com.pribero.tiyushe.model.home.RankData;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.StarRankView.StarRankView;

import java.util.ArrayList;
import java.util.List;

public class StarFragment extends BaseFragment implements HttpCallBackListener {
    private PullToRefreshScrollView mScrollView;
    private NoScrollGridView hotGrid, letterGrid;
    /**
     * Reused backing list for the letter grid; getLetterData clears it before refilling, so
     * calling it again does not duplicate entries.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Grid order follows this array: 26 single letters, then a catch-all "其他" entry, 27 cells in
     * all.
     */
    String[] let = {"A", "B", "C", "D", "E", "f", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U","V","W","X","Y","Z","其他"};

    private StarHotAdapter hotAdapter;
    private StarLetterAdapter letterAdapter;
    private HttpRequest httpRequest;
    private String url;
    private TextView txRankUpdate;
    private LinearLayout llStarRank;
    private StarRankView mStarRankView;
    private int scrolledDistance = 0;
    private boolean searchVisible = true;
    private static final int SEARCH_HIDE = 40;

    public StarFragment() {
    }

    public StarFragment(Activity aty, Context context) {
        super(aty, context);
    }

    /**
     * Packs url, title and id into the fragment arguments, which Android keeps across recreation;
     * initData reads "url" and getTitle reads "title".
     */
    public static StarFragment newInterest(Activity mActivity, Context context, String url, String title, String id) {
        StarFragment tab = new StarFragment(mActivity, context);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("id", id);
        tab.setArguments(bundle);
        return tab;
    }


    @Override
    protected void initViews() {
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_star);
        hotGrid = (NoScrollGridView) mView.findViewById(R.id.star_hot_grid);
        letterGrid = (NoScrollGridView) mView.findViewById(R.id.star_letter_grid);
        hotAdapter = new StarHotAdapter(mActivity, R.layout.item_star_hot);
        letterAdapter = new StarLetterAdapter(mActivity, R.layout.item_star_letter);
        llStarRank = (LinearLayout) findViewById(R.id.star_rank_view);
        txRankUpdate = (TextView) findViewById(R.id.star_rank_update_time);
        hotGrid.setAdapter(hotAdapter);
        letterGrid.setAdapter(letterAdapter);
        // The letter grid is filled once from the static array and never touched by the network
        // path.
        letterAdapter.addFirst(getLetterData());
        setSearch();
        // The ranking view is built in code and placed inside the layout's container; success
        // later hands it the RankData.
        mStarRankView = new StarRankView(mContext);
        llStarRank.addView(mStarRankView);
    }

    @Override
    protected void initEvents() {
        // Pull-to-refresh repeats the initial hot request; success and fail both end the refresh
        // animation.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(AppUtil.getUpdataTime(mActivity));
                // A request is only sent when the argument url is non-empty.
                if (!AppUtil.isEmpty(url)) {
                    httpRequest.startHot(HttpRequestCode.START_HOT, ApiUrl.getApiUrl(url), StarFragment.this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Created before the first request; the refresh listener registered in initEvents reuses
        // this same instance.
        httpRequest = new HttpRequest(mContext);
        this.url = getArguments().getString("url");
        if (!AppUtil.isEmpty(url)) {
            httpRequest.startHot(HttpRequestCode.START_HOT, ApiUrl.getApiUrl(url), StarFragment.this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_star;
    }


    private String getTitle() {
        return getArguments().getString("title");
    }

    private List<String> getLetterData() {
        letters.clear();
        for (int i = 0; i < let.length; i++) {
            letters.add(let[i]);
        }
        return letters;
    }

    @Override
    public void success(int requestCode, String result) {
        // Ends the pull-to-refresh indicator for every response, whatever the request code.
        mScrollView.onRefreshComplete();
        if (requestCode == HttpRequestCode.START_HOT) {
            if (result!=null) {
                // Any parse or view error is caught and printed, so a malformed payload leaves the
                // screen as it was instead of crashing.
                try {
                    StarData starData = JSONObject.parseObject(result, StarData.class);
                    hotAdapter.addFirst(starData.getList());
                    // Only a non-empty list is cached, so an empty response never overwrites the
                    // last good copy that fail falls back to.
                    if (!AppUtil.isEmpty(starData.getList())) {
                        SharedPreUtil.saveString(mContext, "hotStarData", JSON.toJSONString(starData.getList()));
                    }
                    RankData rankData = starData.getPlayerRanking();
                    // The ranking block is optional in the response; without it the label and the
                    // rank view keep their previous contents.
                    if (rankData != null) {
                        txRankUpdate.setText("更新于" + rankData.getUpdateTime());
                        mStarRankView.setRankData(rankData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1110) {
            //明星阵容版本检测
            if (!SharedPreUtil.getStringData(mContext, "starVersion").equals(result)) {
                // When the stored "starVersion" differs from the returned value, refetches the hot
                // data through the overload that takes no url.
                httpRequest.startHot(HttpRequestCode.START_HOT, this);
            }
        }
    }

    @Override
    public void fail(final int requestCode, String error_type, String error_msg) {
        mScrollView.onRefreshComplete();
        try {
            // Network errors fall back to the cached "hotStarData" JSON; any other error type
            // shows error_msg as a toast, where + "" turns a null message into the text "null".
            if (HttpResultCode.CODE_NET_ERRCODE.equals(error_type)) {
                String hotData = SharedPreUtil.getStringData(mContext, "hotStarData");
                if (!AppUtil.isEmpty(hotData)) {
                    // Parses the cached array back into entities; a corrupt cache throws, and the
                    // empty catch below ignores it.
                    List<StarEntity> data = JSON.parseArray(hotData, StarEntity.class);
                    hotAdapter.addFirst(data);
                }
            } else {
                showShortToast(getActivity(), error_msg + "");
            }
        } catch (Exception e) {
        }
    }

    public void setSearch(){
    }
}
