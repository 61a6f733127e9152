/*
 * Shows a stringer's orders in four tabs: pending payment, paid, completed and refund. Each tab is
 * a ThreadsOrderBFragment built for the same orderType and its own status number. initView
 * registers with the event bus before it builds the tabs, and onDestroy unregisters. In between,
 * receiveEvent refreshes some or all of the fragments when events about order changes arrive.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 穿线B端订单
 */

public class ThreadsOrderBActivity extends BaseActivity {

    @BindView(R.id.ps_home)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager_home)
    MyViewPager mViewPager;

    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The fragments are kept as fields so receiveEvent can refresh them directly without looking
     * them up in the adapter.
     */
    private ThreadsOrderBFragment bFragment0;
    private ThreadsOrderBFragment bFragment1;
    private ThreadsOrderBFragment bFragment2;
    private ThreadsOrderBFragment bFragment3;
    /**
     * Passed unchanged to all four fragments.
     */
    private int orderType;

    public static void startAction(Context context, int orderType) {
        Intent intent = new Intent(context, ThreadsOrderBActivity.class);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_order;
    }

    @Override
    public void initView() {
        EventBusUtil.register(this);
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("穿线师");
        titleBarView.setDividerShow(View.GONE);

        // The default is the field's own value, which is 0 at this point because nothing sets it
        // earlier.
        orderType = getIntent().getIntExtra("orderType", orderType);

        initTab();
    }

    private void initTab() {
        title.add("待付款");
        title.add("已付款");
        title.add("已完成");
        title.add("退款");

        // Status numbers are not in tab order: the completed tab uses 5 and the refund tab uses 3.
        // The title list and the fragment list must keep matching positions.
        bFragment0 = ThreadsOrderBFragment.newInterest(orderType, 1);
        bFragment1 = ThreadsOrderBFragment.newInterest(orderType, 2);
        bFragment2 = ThreadsOrderBFragment.newInterest(orderType, 5);
        bFragment3 = ThreadsOrderBFragment.newInterest(orderType, 3);

        fragments.add(bFragment0);
        fragments.add(bFragment1);
        fragments.add(bFragment2);
        fragments.add(bFragment3);

        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        // Converts 2 dp to pixels, for example 6 pixels on a screen with density 3.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);// 设置页与页之间的间距

        mTabStrip.setTextColorResource(R.color.gray_666666);//设置标题文字颜色
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 14.0f));//设置标题文字大小
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 14.0f));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30.0f));

        // The pager gets its adapter before the tab strip is attached, since the strip builds its
        // tabs from the pager's pages.
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering to a destroyed
        // screen.
        EventBusUtil.unregister(this);
    }

    /**
     * MAIN delivery makes refreshData run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case EventCode.THREADS_ORDER_UPDATE:
                bFragment0.refreshData();
                bFragment1.refreshData();
                bFragment2.refreshData();
                bFragment3.refreshData();
                break;
            // Events with code 2167075 refresh only the pending payment and paid tabs, and all
            // other codes are ignored.
            case 2167075:
                bFragment0.refreshData();
                bFragment1.refreshData();
                break;
        }
    }
}
