/*
 * Shows two fragment pages, FragmentComment and FragmentMyReply, under a tab strip with the fixed
 * title "评论回复". It reuses the activity_my_favorite layout, so it looks up the same pager_home and
 * ps_home views as the favorites and browse screens. initView finds the views, and initData builds
 * the pages, the adapter and the tab styling. Unlike those screens, it has no edit button and
 * passes true to setScrollble.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 我的评论
 */
public class ActMyComment extends BaseActivity {
    private PagerSlidingTabStrip mTabStrip;
    private MyViewPager mViewPager;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private TitleBarView mTitleBar;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String titleStr;


    /**
     * Takes no extras, because initView sets the title directly.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActMyComment.class);
        context.startActivity(intent);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_my_favorite;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.pager_home);
        mTabStrip = findViewById(R.id.ps_home);
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("评论回复");
        mViewPager.setScrollble(true);
    }

    @Override
    public void initData() {
        title.add("评论");
        title.add("回复");

        FragmentComment fragmentComment = FragmentComment.newInterest(baseActivity, mContext);
        FragmentMyReply fragmentMyReply = FragmentMyReply.newInterest(baseActivity, mContext);

        fragments.add(fragmentComment);
        fragments.add(fragmentMyReply);
        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        // Converts a 2 dp gap between pages to pixels, and the int cast truncates it.
        float pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());
        mViewPager.setPageMargin((int) pageMargin);
        mTabStrip.setTextColorResource(R.color.tab_tx_selector_up);
        // Tab text is 13 dp, or 15 dp for the selected tab, both converted with AppUtil.dip2px;
        // the color comes from R.color.tab_tx_selector_up.
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 13));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 15));
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);

    }

}
