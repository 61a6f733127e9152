/*
 * Shows the user's own matches as two tabbed MatchDetailFragment pages created without a URL,
 * reusing the match detail layout. initView binds the pager, tab strip and title bar. initData
 * then builds the tabs, so initView must have run first.
 */
package com.pribero.tiyushe.activity;

import android.os.Handler;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.match.MatchDetailFragment;
import com.pribero.tiyushe.adapter.MatchDetailFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MatchMyActivity extends BaseActivity {

    private TitleBarView titleBarView;
    /**
     * Static, so every instance shares this field and each initView reassigns it.
     */
    private static MyViewPager mViewPager;
    private List<String> title = new ArrayList<String>();
    private PagerSlidingTabStrip mTabStrip;
    private MatchDetailFragmentAdapter myMatchFragmentAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public Handler mHandler = new Handler();

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_match_detail;
    }

    @Override
    public void initView() {
        mViewPager = (MyViewPager)findViewById(R.id.my_pager_match);
        mTabStrip = (PagerSlidingTabStrip)findViewById(R.id.my_ps_match);
        titleBarView = new TitleBarView(baseActivity);
    }
    /**
     * The titles and fragments are added in step by index, since the adapter pairs them by
     * position.
     */
    private void initTab(){
        title.add("收藏的比赛");
        fragments.add(MatchDetailFragment.newInterest(baseActivity, mContext, "收藏的比赛"));
        title.add("历史比赛");
        fragments.add(MatchDetailFragment.newInterest(baseActivity, mContext, "历史比赛"));
        titleBarView.setTitle("我的比赛");

        mViewPager.setScrollble(true);
        myMatchFragmentAdapter = new MatchDetailFragmentAdapter(getSupportFragmentManager(), title, fragments);
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        mTabStrip.setTextColorResource(R.color.tab_tx_selector_up);
        // Unselected tab text gets 12 dp and the selected tab 14 dp, both passed through
        // AppUtil.dip2px.
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 12));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 14));

        mViewPager.setAdapter(myMatchFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With two tabs the limit is 1, so the page not on screen is kept alive too.
        mViewPager.setOffscreenPageLimit(title.size() -1);
    }

    @Override
    public void initData() {
        initTab();
    }
}
