/*
 * Builds a row of tabs over a swipeable pager of club event lists, with one tab for each entry of
 * a bar list that is stored in shared preferences as JSON. Each tab label puts an entry's show
 * time and name on two lines. Each page is a ClubEventListFragment that gets that entry's submit
 * value, the saved city and the club id from this fragment's arguments. showTab uses the pager and
 * tab strip found in initViews, so those lookups must have run before initData builds the tabs.
 */
package com.pribero.tiyushe.activity.club;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.club.ClubBarEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ClubEventFragment extends BaseFragment {
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabStrip;
    private ArrayList<Fragment> fragments;
    private List<String> topBar;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    /**
     * Holds the instance most recently created by newInterest; each call replaces it.
     */
    public static ClubEventFragment mPlayBallFragment;

    public ClubEventFragment() {
    }

    public ClubEventFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    /**
     * Puts clubId into the argument bundle, where getCluId reads it back when the child pages are
     * built.
     */
    public static ClubEventFragment newInterest(Activity mActivity, Context mContext, String clubId) {
        mPlayBallFragment = new ClubEventFragment(mActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putString("clubId", clubId);
        mPlayBallFragment.setArguments(bundle);
        return mPlayBallFragment;
    }

    @Override
    protected void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.pager_home_club);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_home_club);

    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_playball;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<Fragment>();
        topBar = new ArrayList<String>();
        try {
            // If reading or parsing the stored JSON throws, the empty catch leaves both lists
            // empty and no adapter is attached to the pager.
            List<ClubBarEntity> bar_list = JSON.parseArray(SharedPreUtil.getClubEventBar(mContext), ClubBarEntity.class);
            addTab(bar_list);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initEvents() {
    }

    private void addTab(List<ClubBarEntity> bar_list) {
        CityEntity city = SharedPreUtil.getCity(mContext);
        // A null or empty list adds no tabs and skips showTab, so the pager gets no adapter.
        if (bar_list != null && bar_list.size() > 0) {
            for (int i = 0; i < bar_list.size(); i++) {
                // For an entry with show time A and name B, the label is "A\nB", which shows as
                // two lines in the tab.
                topBar.add(bar_list.get(i).getShow_time() + "\n" + bar_list.get(i).getCn());
                // topBar and fragments grow in step, so the label and page at the same index
                // belong to the same entry.
                fragments.add(ClubEventListFragment.newInterest(mActivity, mContext, bar_list.get(i).getSubmit(), city, getCluId()));
            }

            showTab();
        }
    }

    private void showTab() {
        mHomeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(),
                mContext, fragments, topBar, null);
        // Turns 4 dp into pixels for the gap between pages; at a display density of 2.0 this gives
        // 8 px.
        int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);
        mTabStrip.setTextColorResource(R.color.tab_tx_selector_up);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 12));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 12));

        mTabStrip.setTabPaddingLeftRight(1);
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setShouldExpand(true);
    }

    private String getCluId(){
        // Throws if the fragment has no arguments, which newInterest always sets.
        return getArguments().getString("clubId");
    }
}
