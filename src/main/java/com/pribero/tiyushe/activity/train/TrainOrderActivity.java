/*
 * Shows the user's course orders in four tabs: pending payment, paid, refunding and expired. Each
 * tab is a TrainOrderListFragment built with status 1 to 4. The "currentItem" extra picks the
 * starting tab, and 0 leaves the first tab selected. The activity reads it in initView and again
 * in onNewIntent when it is relaunched with a new intent. When a positive tab is requested on
 * relaunch, the paid-tab fragment is also told to reset its data.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderActivity extends BaseActivity {
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    private HomeFragmentAdapter mHomeFragmentAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    /**
     * Kept separately from the fragment list so onNewIntent can ask the paid tab to reload.
     */
    private TrainOrderListFragment hasFragment; //支付成功的页面
    /**
     * Zero-based tab index. Only values above 0 change the pager, since 0 is already the default
     * tab.
     */
    private int currentItem; //0 是表示不指定页面
    private TitleBarView titleBarView;

    public static void startAction(Context context, int currentItem) {
        Intent intent = new Intent(context, TrainOrderActivity.class);
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntentData reads the new extras instead of the original
        // ones.
        setIntent(intent);
        getIntentData(); //接收新的intent 的数据
        // The null check covers a relaunch that arrives before the pager has been bound. The
        // paid-tab fragment is reset whenever any positive tab is requested, not only the paid
        // one.
        if (currentItem > 0 && mViewPager != null) {
            mViewPager.setCurrentItem(currentItem);
            if (hasFragment != null) {
                hasFragment.resetData();
            }

        }

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_order;
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("我的课程");
        titleBarView.setTitleBg(R.color.green_zyl);
        isSetStatusBar = false;
        getIntentData();
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        currentItem = intent.getIntExtra("currentItem", 0);
        LogUtil.e("=========currentItem===========" + currentItem);

    }

    @Override
    public void initData() {


    }

    private void initFragment() {
        // Titles must stay in the same order as the fragments added below, because the adapter
        // pairs them by position.
        title.add("待支付");
        title.add("已支付");
        title.add("退款中");
        title.add("已失效");

        // Statuses 1 to 4 match the tab order, so pager index 1 is the paid tab held in
        // hasFragment.
        fragments.add(TrainOrderListFragment.newInterest(1));
        hasFragment = TrainOrderListFragment.newInterest(2);
        fragments.add(hasFragment);
        fragments.add(TrainOrderListFragment.newInterest(3));
        fragments.add(TrainOrderListFragment.newInterest(4));
        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments,
                title, null);

        // Converts 4 dp to pixels for the gap between pages.
        int PageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());

        mViewPager.setPageMargin(PageMargin);
        mTabStrip.setTextColorResource(R.color.gray_333333);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(this, 50));


        // The adapter is set before the tab strip is linked, because the strip builds its tabs
        // from the pager's adapter.
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);

        // Runs after the adapter is set, so an index from 1 to 3 can be selected.
        if (currentItem > 0) {
            mViewPager.setCurrentItem(currentItem);
        }
    }
}
