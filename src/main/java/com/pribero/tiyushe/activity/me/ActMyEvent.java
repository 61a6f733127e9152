/*
 * Shows the user's signed-up events as three FragentMyEvent pages, built with the arguments "1",
 * "2" and "3", under a tab strip with the title "我的活动". The starting page comes from the int extra
 * "clubType": initView reads it, and initTab applies it once the adapter and tab strip are set.
 */
package com.pribero.tiyushe.activity.me;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 我的报名活动
 */
public class ActMyEvent extends BaseActivity {
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabStrip;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private TitleBarView mTitleView;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Start page index read from the "clubType" extra, or 0 when the extra is missing; the values
     * 0 to 2 correspond to the three tabs.
     */
    private int type;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_my_event;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("clubType", 0);
        mTitleView = new TitleBarView(baseActivity);
        mTitleView.setTitle("我的活动");
        mViewPager = findViewById(R.id.pager_home);
        mTabStrip = findViewById(R.id.ps_home);
    }

    @Override
    public void initData() {
        title.add("已报名活动");
        title.add("报名为候补");
        title.add("已结束活动");
        // Pages are added in the same order as the three titles above, and both lists go to
        // HomeFragmentAdapter together.
        fragments.add(FragentMyEvent.newInterest(baseActivity, mContext, "1"));
        fragments.add(FragentMyEvent.newInterest(baseActivity, mContext, "2"));
        fragments.add(FragentMyEvent.newInterest(baseActivity, mContext, "3"));

        initTab();

    }

    private void initTab() {
        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        mTabStrip.setTextColorResource(R.color.tab_tx_selector_up);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 13));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 15));
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setTabPaddingLeftRight(AppUtil.dip2px(mContext, 10));
        mTabStrip.setViewPager(mViewPager);
        // Runs after setAdapter and setViewPager, so the pager already holds the three pages when
        // it moves to index type.
        mViewPager.setCurrentItem(type);
    }

}
