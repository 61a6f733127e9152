/*
 * Test screen that shows a single tab, labelled chat, holding a FragmentBarrage page in a
 * ViewPager under a PagerSlidingTabStrip. The pager and tab strip are injected by
 * DDTestActivity_ViewBinding. initData builds the tab, pager adapter and strip styling once.
 */
package com.pribero.tiyushe.activity.live;

import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.video.FragmentBarrage;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class DDTestActivity extends BaseActivity {
    @BindView(R.id.live_tab)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.live_pager)
    ViewPager mViewPager;
    private ArrayList<Fragment> fragments;
    private List<String> title = new ArrayList<>();
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private FragmentBarrage fragmentBarrage;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTab();
    }

    private void initTab() {
        // The fragments list also serves as a guard: once it is built, later initData calls return
        // early, so titles and pages are not added twice.
        if (fragments != null){
            return;
        }
        fragments = new ArrayList<>();
        title.add("聊天");
        fragmentBarrage = FragmentBarrage.newInterest(baseActivity, mContext, "351");
        fragments.add(fragmentBarrage);

        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        // Converts 4 dp to pixels for the gap between pages. On a screen with density 2.0 this
        // gives 8 px, truncated to an int.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(px);
        mTabStrip.setTextColorResource(R.color.guess_tx);
        // Tab text sizes and the indicator width are converted from dp to pixels with
        // AppUtil.dip2px before they are applied.
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30));
        mTabStrip.setIndicatorType(1);
        mTabStrip.setTypeface(1);
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_test;
    }
}
