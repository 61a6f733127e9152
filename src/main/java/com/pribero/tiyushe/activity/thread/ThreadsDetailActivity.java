/*
 * Shows a detail page for one entry. It has a header with avatar, name and star rating, a service
 * tab and a profile tab in a ViewPager, and buttons to go back, share and call. Callers either
 * pass a serialized ThreadsEntity, which fills the header at once, or just an id; in that case the
 * header stays empty until the profile fragment loads data and calls threadInfo. The id, avatar,
 * phone and name fields are shared state: initTab hands them to the fragments, threadInfo
 * refreshes them, and the call button dials the current phone.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.threads.ThreadsEntity;
import com.pribero.tiyushe.model.threads.ThreadsInfoEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.easyratingbar.SimpleRating;

import java.util.ArrayList;
import java.util.List;

public class ThreadsDetailActivity extends BaseActivity implements ThreadsInfoFragment.ThreadsInfoListener {


    @BindView(R.id.proj_detail_top)
    LinearLayout projDetailTop;
    @BindView(R.id.proj_detail_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.proj_detail_title)
    TextView tvName;
    @BindView(R.id.proj_star)
    SimpleRating proStar;
    @BindView(R.id.th_tab)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ThreadsServiceFragment serviceFragment;
    private ThreadsInfoFragment infoFragment;


    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private ArrayList<Fragment> fragments;

    /**
     * These start as empty strings rather than null, so the fragments and the dialer receive ""
     * when nothing has been loaded yet.
     */
    private String id = "";
    private String phone = "";
    private String avatar = "";
    private String name = "";


    /**
     * data is the JSON form of a ThreadsEntity, which initView parses.
     */
    public static void startAction(Context context, String data) {
        Intent intent = new Intent(context, ThreadsDetailActivity.class);
        intent.putExtra("datas", data);
        context.startActivity(intent);
    }

    public static void startActionId(Context context, String id) {
        Intent intent = new Intent(context, ThreadsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_detail;
    }

    @Override
    public void initView() {

        isSetStatusBar = false;
        // With the status bar translucent, the header is padded by the status bar height so its
        // content starts below the bar instead of under it.
        StatusBarUtil.setTranslucentForImageView(this, 1, projDetailTop);
        int statusbarheight = StatusBarUtil.getStatusBarHeight(this);
        projDetailTop.setPadding(0, statusbarheight, 0, 0);

        String datas = getIntent().getStringExtra("datas");

        //仅传入id时直接使用该id
        if(getIntent().getStringExtra("id")!=null){
            id = getIntent().getStringExtra("id");
        }

        if (datas != null) {
            // A parse failure is swallowed. Fields assigned before the failure keep their new
            // values, and the tabs are still built, possibly with an empty id.
            try {
                ThreadsEntity threadsEntity = JSONObject.parseObject(datas, ThreadsEntity.class);
                id = threadsEntity.getBusiness_id();
                phone = threadsEntity.getPhone();
                tvName.setText("" + threadsEntity.getName());
                avatar = threadsEntity.getAvatar();
                name = threadsEntity.getName();
                FrescoImgUtil.loadImage(threadsEntity.getAvatar(), ivIcon);
                proStar.setStar(threadsEntity.getCount(), threadsEntity.getNew_level());
            } catch (Exception x) {
            }
        }

        initTab();

    }

    private void initTab() {
        // Prevents building the tabs twice, which would otherwise append duplicate titles to the
        // title list.
        if (fragments != null) return;
        fragments = new ArrayList<>();
        title.add("服务");
        title.add("资料");
        // The fragments get the values known at this point. With an id-only start, avatar, phone
        // and name are still "" and reach the service fragment later through threadInfo.
        serviceFragment = ThreadsServiceFragment.newInterest(id,avatar,phone,name);
        infoFragment = ThreadsInfoFragment.newInterest(id);
        infoFragment.setInfoListener(this);
        // Tab order follows list order, matching title: index 0 is the service tab and index 1 the
        // profile tab.
        fragments.add(serviceFragment);
        fragments.add(infoFragment);
        /**
         * 依次传入FragmentManager、上下文、fragment列表和标题集合title
         */
        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);
        // Converts 4 dp to pixels, truncated to an int, for the gap between pages; for example, 8
        // px at density 2.0.
        int pading = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        mViewPager.setPageMargin(pading);
        mTabStrip.setTextColor(Color.parseColor("#cc333333"));
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 50));
        mTabStrip.setIndicatorType(1);
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.proj_detail_back, R.id.proj_detail_share, R.id.proj_detail_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.proj_detail_back:
                finish();
                break;
            case R.id.proj_detail_share:  //分享
                // The share content is taken from the profile fragment.
                if (infoFragment != null)
                    ShareUtil.showShare(baseActivity, "all", infoFragment.getShareData(), null);
                break;
            case R.id.proj_detail_call://拨打电话
                // phone is still "" if neither the launch data nor threadInfo has supplied it.
                AppUtil.tel(this, phone);
                break;
        }
    }

    @Override
    public void threadInfo(ThreadsInfoEntity threadsEntity) {
        phone = threadsEntity.getPhone();
        tvName.setText("" + threadsEntity.getName());
        avatar = threadsEntity.getAvatar();
        name = threadsEntity.getName();
        FrescoImgUtil.loadImage(threadsEntity.getAvatar(), ivIcon);
        proStar.setStar(threadsEntity.getCount(), threadsEntity.getNew_level());
        if(serviceFragment!=null) serviceFragment.setUserData(avatar,name,phone);
    }
}
