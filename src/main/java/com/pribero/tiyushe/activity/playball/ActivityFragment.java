/*
 * Shows three child fragments in a non-swipe pager under a tab strip, with a title bar whose left
 * label holds the current city and whose right side changes with the selected page. At start the
 * stored city is read and passed to setCity, which only works once showTab has created the club
 * tab. Choosing a city in ActGetCity does not apply it directly: onActivityResult posts a
 * LocationUpdateEvent, and this fragment receives it on the main thread because useEventBus
 * returns true. handleCity then keeps the city, updates the label and pushes it to all three child
 * fragments. A static field keeps the most recently created instance.
 */
package com.pribero.tiyushe.activity.playball;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ActGetCity;
import com.pribero.tiyushe.activity.club.ClubSearchActivity;
import com.pribero.tiyushe.activity.thread.ThreadMainFragment;
import com.pribero.tiyushe.activity.train.TrainProjectScreenFragment;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.event.LocationUpdateEvent;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.util.MatchUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.MyViewPager;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleRight;
    private TextView txTreads;
    private MyViewPager mViewPager;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private PagerSlidingTabStrip mTabStrip;
    private ArrayList<Fragment> fragments;
    private List<String> topBar;
    private PlayBallFragment tabClub;
    /**
     * Mirrors the current pager position, so onClick can tell which page the right title button
     * belongs to; it starts at 0, matching the first page.
     */
    private int selectedIndex = 0;
    private TrainProjectScreenFragment trainProjectScreenFragment;
    private ThreadMainFragment  trThreadMainFragment;

    private ImageView ivSerach;

    /**
     * Most recent instance handed out by newInterest; cleared when that instance is destroyed.
     */
    public static ActivityFragment activityFragment;

    /**
     * Positions follow the order of the fragments list built in showTab: 0 is the thread list, 1
     * is training and 2 is the club tab.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectedIndex = position;
            switch (selectedIndex) {
                case 0:
                    // Pages 0 and 1 show the right title with empty text and hide the search icon;
                    // page 2 does the reverse, so there is exactly one right-side control per
                    // page.
                    mTvTitleRight.setVisibility(View.VISIBLE);
                    ivSerach.setVisibility(View.GONE);
                    mTvTitleRight.setText("");

                    break;
                case 1:
                    mTvTitleRight.setVisibility(View.VISIBLE);
                    ivSerach.setVisibility(View.GONE);
                    mTvTitleRight.setText("");
                    break;
                case 2:
                    mTvTitleRight.setVisibility(View.GONE);
                    ivSerach.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Builds a new instance with the given activity and context and keeps it as the most recent one.
     */
    public static ActivityFragment newInterest(Activity activity, Context context) {
        activityFragment = new ActivityFragment(activity, context);
        return activityFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance from newInterest in place when an older one is
        // destroyed later.
        if (activityFragment == this) {
            activityFragment = null;
        }
    }

    public ActivityFragment() {

    }

    public ActivityFragment(Activity activity, Context context) {
        super(activity, context);
    }

    @Override
    protected void initViews() {
        fragments = new ArrayList<>();
        topBar = new ArrayList<>();
        mViewPager = (MyViewPager) findViewById(R.id.pager_home_club);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_activity_home);
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        ivSerach = (ImageView) findViewById(R.id.club_search);
        txTreads = (TextView) findViewById(R.id.ps_activity_threads);

        mViewPager.setScrollble(false);
        // The stored city is read before showTab but applied only after it, because setCity needs
        // tabClub to exist.
        myCityEntity = SharedPreUtil.getCity(mContext);
        showTab();

        // Sized in pixels from 16dp, the same value given to the tab strip, so this label matches
        // the tab titles.
        txTreads.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtil.dip2px(getActivity(), 16));
        setCity(myCityEntity);
    }

    @Override
    protected void initEvents() {

        txTreads.setOnClickListener(this);

        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        ivSerach.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
         if (i == R.id.tv_title_left) {
             // The picked city comes back in onActivityResult under the same request code.
             startActivityForResult(new Intent(mContext, ActGetCity.class), Constants.RESULT_CODE);
        } else if (i == R.id.tv_title_right) {
             // Only page 0 reacts to the right title; on pages 1 and 2 the tap does nothing, and
             // on page 2 the title is hidden anyway.
             switch (selectedIndex){
                 case 0:
                     ClubSearchActivity.startAction(mContext,0);
                     break;
                 case 1:

                     break;
                 case 2:

                     break;
             }

        } else if (i == R.id.club_search) {
            ClubSearchActivity.startAction(mContext, 0);
        } else if (i == R.id.ps_activity_threads) {//帖子列表
            WebViewActivity.startAction(getActivity(), "http://wp.site.example/cxs/index.php?@aykAPP_othersite#/");

        }

    }

    /**
     * "Yes" saves the city both for the match screens and as JSON in shared preferences, then
     * applies it through setCity; "No" only closes the dialog.
     */
    private void showCityDialog(final CityEntity c) {
        final BaseDialog baseDialog = new BaseDialog(mContext);
        baseDialog.setTitle("提示");
        baseDialog.setMessage("是否切换至当前位置:" + c.getCity());
        baseDialog.setButton2("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MatchUtil.saveMatchCity(mContext, c);//更新比赛控制器的城市
                SharedPreUtil.setCity(mContext, JSON.toJSONString(c));
                baseDialog.cancel();
                setCity(c);
            }
        });
        baseDialog.setButton1("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                baseDialog.cancel();
            }
        });
        baseDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it matches the city-picker request, carries data and has
        // ActGetCity's success code; any other result is ignored.
        if (requestCode == Constants.RESULT_CODE && data != null) {

            if (resultCode == ActGetCity.RET_CODE) {
                CityEntity cityEntity = (CityEntity) data.getSerializableExtra("city_entity");

                // The match list is told to refresh before the event goes out; the new city is
                // handled by onLocationEvent, which this same fragment subscribes to.
                MatchUtil.refreshGameList(mContext, "com.pribero.tiyushe.activity.match.refreshList");//刷新比赛列表
                EventBus.getDefault().post(new LocationUpdateEvent(cityEntity)); //切换城市
            }
        }
    }

    /**
     * Last city applied by setCity or handleCity; handleCity uses it to fill in missing
     * coordinates.
     */
    private CityEntity myCityEntity;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationUpdateEvent event) {

        CityEntity entity = event.entity;

        // Events without a city are dropped, so the current city stays unchanged.
        if (null != entity) {
            handleCity(entity);
        }
    }

    /**
     * 处理定位到的城市
     */
    private void handleCity(CityEntity entity) {
        // An empty lat or lng in the new city is copied from the previous city, so a picked city
        // without coordinates keeps the last known position. For example, a previous lat "30.5"
        // replaces an empty lat in the new entity.
        if (this.myCityEntity != null) {
            if (entity.getLat().isEmpty()) {
                entity.setLat(this.myCityEntity.getLat());
            }
            if (entity.getLng().isEmpty()) {
                entity.setLng(this.myCityEntity.getLng());
            }
        }
        this.myCityEntity = entity;
        mTvTitleLeft.setText(entity.getCity());
        // Each child is updated only if it exists, so this is harmless before showTab has run.
        if (this.tabClub != null)
            this.tabClub.setCityEntity(entity);
        if (this.trainProjectScreenFragment != null)
            this.trainProjectScreenFragment.setCityEntity(entity);
        if (trThreadMainFragment != null) {
            trThreadMainFragment.setCityEntity(entity);
        }
    }

    public void setCity(CityEntity c) {
        try {
            Log.e("-============>", "========setCity====>");
            // A city is applied only when both the club tab and the city exist; otherwise the club
            // tab is cleared and the label shows the location-failed text. Unlike handleCity, only
            // the club tab gets the city here, and any exception is logged and swallowed.
            if (tabClub != null && c != null) {
                mTvTitleLeft.setText(c.getCity());
                myCityEntity=c;
                tabClub.setCityEntity(c);
                MatchUtil.refreshGameList(mContext, "com.pribero.tiyushe.activity.match.refreshList");
            } else {
                if (tabClub != null)
                    tabClub.setCityEntity(null);
                mTvTitleLeft.setText("定位失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public int setLayoutResId() {
        return R.layout.fragment_activity;
    }

    private void showTab() {
        // Titles are added in the same order as the fragments below, so title i labels page i.
        topBar.add("穿线师");
        topBar.add("培训");
        topBar.add("俱乐部");
        tabClub = PlayBallFragment.newInterest(mActivity, mContext);//俱乐部
        trainProjectScreenFragment = new TrainProjectScreenFragment();//培训
        trThreadMainFragment = new ThreadMainFragment();//帖子列表
        fragments.add(trThreadMainFragment);
        fragments.add(trainProjectScreenFragment);
        fragments.add(tabClub);
        mHomeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(),
                mContext,
                fragments,
                topBar, null);
        // Converts 4dp of gap between pages into pixels for the current screen density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        mTabStrip.setTextColorResource(R.color.white);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 16));


        // The adapter must be set before the strip is bound to the pager, because the strip builds
        // its tabs from the pager.
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);

    }
}
