/*
 * Member ranking screen. initView binds the title bar and the pull-to-refresh list. initData
 * attaches a ClubRankingAdapter and adds ten generated strings to it.
 */
package com.pribero.tiyushe.activity.club;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.ClubRankingAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

/**
 * <p>Description:  会员排名</p >
 *
 */

public class ActClubVipRanking extends BaseActivity {

    private TitleBarView mBarView;
    private PullToRefreshListView mPListView;

    private ClubRankingAdapter clubRankingAdapter;

    @Override
    public void initView() {
        mBarView = new TitleBarView(baseActivity);
        mBarView.setTitle("俱乐部名称");

        mPListView = (PullToRefreshListView) findViewById(R.id.pLv_club_ranking);
    }

    @Override
    public void initData() {

        clubRankingAdapter = new ClubRankingAdapter(mContext,R.layout.item_ranking);

        ArrayList<String> list = new ArrayList<>();
        // Builds ten entries, "itme0" through "itme9".
        for (int i =0 ;i < 10;i ++){
            list.add("itme" + i);
        }
        // The adapter is attached before the list is added, so the items appear as soon as
        // addFirst runs.
        mPListView.setAdapter(clubRankingAdapter);
        clubRankingAdapter.addFirst(list);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_vip_ranking;
    }
}
