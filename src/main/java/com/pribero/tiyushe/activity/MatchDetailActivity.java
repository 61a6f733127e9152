/*
 * Shows one match as tabbed MatchDetailFragment pages, each loaded from a URL derived from the
 * gameUrl extra. initView binds the pager, tab strip and title bar. initData then reads the extras
 * and calls initTab, which needs both in place. Back presses from the title bar or the system key
 * go first to the fragment on screen.
 */
package com.pribero.tiyushe.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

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

public class MatchDetailActivity extends BaseActivity {

    private TitleBarView titleBarView;
    /**
     * Static, so every instance shares this field; it holds whichever pager the latest initView
     * found.
     */
    private static MyViewPager mViewPager;
    private List<String> title = new ArrayList<String>();
    private PagerSlidingTabStrip mTabStrip;
    private MatchDetailFragmentAdapter myMatchFragmentAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String gameUrl;
    private String gameType;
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
     * The title and fragment lists are filled in step, so index i of each describes the same page,
     * which the adapter pairs by position.
     */
    private void initTab(){
        title.add("比分详情");
        fragments.add(MatchDetailFragment.newInterest(baseActivity, mContext, "比分详情", gameUrl));

        // A gameType of "0" drops this tab, while any other value, including a missing extra
        // (null), keeps it, giving four tabs instead of three.
        if (!"0".equals(gameType)){
            title.add("积分详情");
            // Text replacement turns "...&rc=Fixture&ra=list" into "...&rc=Standing&ra=list", and
            // a URL without "&rc=Fixture" passes through unchanged.
            fragments.add(MatchDetailFragment.newInterest(baseActivity, mContext, "积分详情", gameUrl.replace("&rc=Fixture","&rc=Standing")));
        }
        title.add("排行榜");
        fragments.add(MatchDetailFragment.newInterest(baseActivity, mContext, "排行榜", gameUrl.replace("&rc=Fixture","&rc=Rank")));
        title.add("评论区");
        // This one matches the longer "&rc=Fixture&ra=list" pair and swaps in
        // "&rc=GameReview&ra=reviewList".
        fragments.add(MatchDetailFragment.newInterest(baseActivity, mContext, "评论区", gameUrl.replace("&rc=Fixture&ra=list", "&rc=GameReview&ra=reviewList")));

        titleBarView.setTitle("比赛详情");

        mViewPager.setScrollble(false);
        myMatchFragmentAdapter = new MatchDetailFragmentAdapter(getSupportFragmentManager(), title, fragments);
        // Converts 4 dp to pixels for the screen density, e.g. 8 px at a density of 2.0, truncated
        // by the int cast.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        mTabStrip.setTextColorResource(R.color.tab_tx_selector_up);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setTabPaddingLeftRight(1);

        mViewPager.setAdapter(myMatchFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Keeps every page alive: the limit is 3 with four tabs and 2 with three.
        mViewPager.setOffscreenPageLimit(title.size() -1);

        mTabStrip.setShouldExpand(true);

        titleBarView.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because every page added in initTab is a MatchDetailFragment.
                MatchDetailFragment currentFragment = (MatchDetailFragment)myMatchFragmentAdapter.getItem(mViewPager.getCurrentItem());
                if ( currentFragment.goBack()){
                    Log.e("","1");

                }else{
                    Log.e("","2");
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        gameType = intent.getStringExtra("gameType");
        gameUrl = intent.getStringExtra("gameUrl");

        initTab();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void onBackPressed(){
        // As with the title-bar button, a true result from goBack consumes the press, and
        // otherwise the default back handling runs.
        MatchDetailFragment currentFragment = (MatchDetailFragment)myMatchFragmentAdapter.getItem(mViewPager.getCurrentItem());
        if (currentFragment.goBack()){
            return;
        }

        super.onBackPressed();

    }
}
