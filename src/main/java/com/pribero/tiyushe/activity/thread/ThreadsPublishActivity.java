/*
 * Shows two ThreadsPublishFragment pages, on sale and off sale, in a pager under a sliding tab
 * strip. The title bar has an add action that opens ThreadsProductAddActivity in add mode. All
 * setup happens in initView, and initData does nothing.
 */
package com.pribero.tiyushe.activity.thread;

import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ThreadsPublishActivity extends BaseActivity {
    private ThreadsPublishFragment fragment0,fragment1;

    @BindView(R.id.ps_home)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager_home)
    MyViewPager mViewPager;

    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_order;
    }

    @Override
    public void initView() {
        TitleBarView view = new TitleBarView(this);
        view.setTitle("发布");
        view.setRight("添加",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Type 0 with empty data opens the add screen with a fresh form.
                ThreadsProductAddActivity.startAction(baseActivity,0,"");
            }
        });
        view.setDividerShow(View.GONE);
        initTab();
    }

    @Override
    public void initData() {

    }

    private void initTab() {

        title.add("出售中");
        title.add("已下架");

        // Argument 1 builds the on-sale page and 0 the off-sale page. Titles and fragments are
        // added in the same order, so index i of each describes the same tab.
        fragment0 = ThreadsPublishFragment.newInterest(1);
        fragment1 = ThreadsPublishFragment.newInterest(0);

        fragments.add(fragment0);
        fragments.add(fragment1);

        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        // 2 dp becomes pixels for the screen density; for example, density 2.0 gives 4 px between
        // pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        mTabStrip.setTextColorResource(R.color.gray_666666);
        // Sizes are given in pixels converted from dp, and the selected tab uses the same 14 dp as
        // the others.
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30));
        // The adapter is set on the pager before the tab strip is attached to it.
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
    }
}
