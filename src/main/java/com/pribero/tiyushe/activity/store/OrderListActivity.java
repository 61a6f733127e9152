/*
 * Hosts the order list as six tabs in a ViewPager, one OrderFragment per order status, with a tab
 * strip bound to the pager. initTab builds the titles and fragments in matching order, wraps them
 * in HomeFragmentAdapter and sets text sizes converted from dp to pixels. The activity loads no
 * data of its own; each fragment fetches its own list.
 */
package com.pribero.tiyushe.activity.store;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.view.PagerSlidingTabStripOld;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {

    private PagerSlidingTabStripOld mTabStrip;
    private ViewPager mViewPager;


    private OrderFragment orderFragment,orderFragment0,orderFragment1,orderFragment2,orderFragment3,orderFragment4,orderFragment5;

    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int bindLayoutResID() {
        return R.layout.acitivity_store_order;
    }

    @Override
    public void initView() {
        ScreenManager.getScreenManager().pushActivity(this);
        new TitleBarView(baseActivity).setTitle("我的订单");

        mTabStrip = (PagerSlidingTabStripOld) findViewById(R.id.order_tab);
        mViewPager = (ViewPager) findViewById(R.id.order_viewpager);

        initTab();
    }

    @Override
    public void initData() {

    }

    /**
     * Titles and fragments are paired by index, so both lists must be extended together. The codes
     * 0, 1, 3, 4, 5 and 6 are the values each OrderFragment sends with its list request. 0 is used
     * for the all-orders tab, and the rest match the status codes that setBtn in
     * OrderDetailActivity handles.
     */
    private void initTab(){
        title.add("全部订单");
        title.add("待付款");
        title.add("待发货");
        title.add("待收货");
        title.add("已完成");
        title.add("已取消");

        orderFragment = new OrderFragment(0);
        orderFragment0 = new OrderFragment(1);
        orderFragment1 = new OrderFragment(3);
        orderFragment2 = new OrderFragment(4);
        orderFragment3 = new OrderFragment(5);
        orderFragment4 = new OrderFragment(6);

        fragments.add(orderFragment);
        fragments.add(orderFragment0);
        fragments.add(orderFragment1);
        fragments.add(orderFragment2);
        fragments.add(orderFragment3);
        fragments.add(orderFragment4);
     
        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);
        mTabStrip.setTextColorResource(R.color.tab_tx_selector_up);
        // Sizes are given in dp and converted to pixels for this device; the selected tab's text
        // is 2 dp larger.
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 13.0F));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 15.0F));
        mTabStrip.setTabPaddingLeftRight(AppUtil.dip2px(mContext, 16.0F));
        mViewPager.setAdapter(mHomeFragmentAdapter);

        // Binding comes last, once the pager has its adapter with fragments and titles.
        mTabStrip.setViewPager(mViewPager);
    }
}
