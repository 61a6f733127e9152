/*
 * Builds the circle home screen: a tab strip over a view pager whose tabs come from a server menu.
 * On creation it first shows the tabs from the menu cached in shared preferences, then requests a
 * fresh menu in every case. The response is saved back to preferences, but it is used to build
 * tabs only when nothing was cached, so a changed menu otherwise appears on a later creation. The
 * loading and failure view is used only while no cached tabs exist, and its retry repeats the menu
 * request. Each menu entry becomes either a video list page or a FragmentNewCircle list page, and
 * each page is fed by the entry's URL.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.ActSearch;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.circle.HomeFragmentFlagAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.cricle.CircleTabData;
import com.pribero.tiyushe.model.cricle.CircleTabEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentMainCircle extends BaseFragment implements HttpCallBackListener,LoadFailView.LoadRefreshLister{
    private TextView mTvPosts;
    private TextView mTvTitleRight;
    private HomeFragmentFlagAdapter mHomeFragmentAdapter;
    private FragmentGroupCircle fragmentGroupCircle; //圈子首页
    private MyViewPager mViewPager;
    private PagerSlidingTabStrip mTabStrip;
    /**
     * Shared instance returned by newInterest; it is replaced whenever a different activity asks
     * for it.
     */
    public static FragmentMainCircle fragmentMainCircle;
    private FragmentNewCircle fragmentNewCircle;//最新
    private FragmentNewCircle fragmentHot;//最热
    private FragmentNewCircle fragmentOld;//二手
    private FragmentNewCircle fragmentElite;//精华
    /**
     * fragments, topBar and icon are filled together, so index i of each describes the same tab;
     * the adapter receives all three and expects them to have equal length.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> topBar = new ArrayList<String>();
    protected Handler mHandler = new Handler();
    /**
     * Index of the current page, updated by both tab clicks and page-change events.
     */
    private int selectedIndex = 0;
    private List<Integer> icon = new ArrayList<>();
    private QuanZiHttpRequest httpRequest;
    private LoadFailView loadFailView;
    /**
     * Tabs read from preferences when the views were built. success and fail test this list, not
     * the fresh menu, to decide whether they should update the loading view.
     */
    private List<CircleTabEntity> tabEntities;

    public FragmentMainCircle(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    public FragmentMainCircle() {
    }

    /**
     * Returns the single shared instance. A new instance is created when the activity differs from
     * the one the shared instance was built with.
     */
    public static FragmentMainCircle newInterest(Activity mActivity, Context mContext) {
        if (fragmentMainCircle == null || fragmentMainCircle.mActivity != mActivity) {
            fragmentMainCircle = new FragmentMainCircle(mActivity, mContext);
        }
        return fragmentMainCircle;
    }


    @Override
    protected void initViews() {
        mViewPager = (MyViewPager) findViewById(R.id.pager_circle_main);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_circle_main);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mTvPosts = (TextView) findViewById(R.id.tv_post);
        mTabStrip.setIconGravity(Gravity.RIGHT);//icon 位置
        httpRequest = new QuanZiHttpRequest(getActivity());

        // A cached menu lets the tabs appear without waiting for the network.
        tabEntities = SharedPreUtil.getQuanziTabs(getActivity());

        loadFailView = new LoadFailView(mView,getActivity());
        loadFailView.refresh(this);
        // The loading state is shown only when there is nothing to draw yet; with a cached menu,
        // the request below runs without any visible loading state.
        if (AppUtil.isEmpty(tabEntities)){
            loadFailView.loadStart();
        }
        initTab(tabEntities);
        // The menu is requested even when the cache was used, so the stored copy is renewed for
        // next time.
        httpRequest.circleTab(0,this);
    }


    @Override
    public int setLayoutResId() {
        return R.layout.fragment_main_circle;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvents() {
        // These listeners are attached 100 ms after initEvents runs, so taps on the post and
        // search buttons before then do nothing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvPosts.setOnClickListener(FragmentMainCircle.this);
                mTvTitleRight.setOnClickListener(FragmentMainCircle.this);
                mTabStrip.setTabOnClickListene(new PagerSlidingTabStrip.OnTabOnClickListene() {
                    @Override
                    public void onTabOnClickListene(int position) {
                        if (selectedIndex == position) {
                        }
                        selectedIndex = position;
                    }
                });
                mTabStrip.setOnPageChangeListener(onPageChangeListener);
            }
        }, 100);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_post://发帖子
                // Posting requires a signed-in user; otherwise the login screen opens instead.
                if (isLogin()) {
                    ArticlePublishActivity.startAction(mContext);
                }else {
                    startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.tv_title_right:
                // Opens search with the circle search endpoint and mode 1.
                ActSearch.startActSearch(mContext, ApiUrl.QUANZI_SEARCH, 1);
                break;
        }
    }


    /**
     * Appends one tab per menu entry, then creates the adapter and binds it to the pager and the
     * strip. An empty or null list returns early and leaves the pager without an adapter.
     */
    private void initTab(List<CircleTabEntity> tabEntities) {
        if (AppUtil.isEmpty(tabEntities)){
            return;
        }
        for (int i = 0;i<tabEntities.size();i++){
            CircleTabEntity tabEntity = tabEntities.get(i);
            // Only an exact "video" keyword selects the video list. A null keyword or any other
            // value falls through to the article list, and both kinds of page receive the entry's
            // URL.
            if (tabEntity.getKeywords() != null && tabEntity.getKeywords().equals("video")){
                // The string concatenation turns a null content into the text "null" instead of
                // throwing.
                topBar.add(""+tabEntity.getContent());
                icon.add(0);
                fragments.add(CircleVideoRecycleFragment.newInterest(tabEntity.getUrl()));
            }else {
                topBar.add(""+tabEntity.getContent());
                icon.add(0);
                fragments.add(FragmentNewCircle.newInterest(mActivity,mContext,tabEntity.getUrl()));
            }

        }
        mHomeFragmentAdapter = new HomeFragmentFlagAdapter(getChildFragmentManager(),mContext,fragments,topBar,icon);

        // 4 dp is converted to pixels for the current screen; for example, it becomes 12 px at
        // density 3.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);
        mTabStrip.setTextColorResource(R.color.gray_666666);
        // Unselected titles use 16 dp and the selected title uses 18 dp in bold, both converted to
        // pixels.
        mTabStrip.setTextSize(AppUtil.dip2px(mContext,16));
        mTabStrip.setTabSelectTypefaceStyle(Typeface.BOLD);
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext,18));
        mViewPager.setAdapter(mHomeFragmentAdapter);

        mTabStrip.setViewPager(mViewPager);

    }
    private void showTab() {
        topBar.add("最热");
        topBar.add("视频");
        topBar.add("最新");
        topBar.add("精华");
        topBar.add("二手");
        icon.add(0);
        icon.add(0);
        icon.add(0);
        icon.add(0);
        icon.add(0);
        fragmentNewCircle = FragmentNewCircle.newInterest(mActivity, mContext, 1);
        fragmentHot = FragmentNewCircle.newInterest(mActivity, mContext, 2);
        fragmentOld = FragmentNewCircle.newInterest(mActivity, mContext, 3);
        fragmentElite = FragmentNewCircle.newInterest(mActivity, mContext, 4);
        fragments.add(fragmentHot);
        fragments.add(CircleVideoRecycleFragment.newInterest("site/video-list.html"));
        fragments.add(fragmentNewCircle);
        fragments.add(fragmentElite);
        fragments.add(fragmentOld);
        mHomeFragmentAdapter = new HomeFragmentFlagAdapter(getChildFragmentManager(),mContext,fragments,topBar,icon);

        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);
        mTabStrip.setTextColorResource(R.color.gray_666666);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext,16));
        mTabStrip.setTabSelectTypefaceStyle(Typeface.BOLD);
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext,18));
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
    }



    public void slideTop(){
        // fragmentHot is set only by showTab, so when the tabs were built from the menu this
        // branch runs. It scrolls each article list page back to its top and skips the video
        // pages.
        if (fragmentHot == null){
            for (Fragment f : fragments){
                if (f instanceof FragmentNewCircle){
                    ((FragmentNewCircle) f).slideTop();
                }
            }
            return;
        }
        for (int i = 0;i < fragments.size();i++){
            switch (i){
                case 0:
                    fragmentHot.slideTop();
                    break;
                case 1:
                    fragmentNewCircle.slideTop();
                    break;
                case 2:
                    fragmentElite.slideTop();
                    break;
                case 3:
                    fragmentOld.slideTop();
                    break;
            }
        }

    }

    /**
     * 页面切换
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            selectedIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };


    @Override
    public void success(int what, String response) {
        try {
            // A malformed response throws here and goes to the catch below.
            CircleTabData tabData = JSONObject.parseObject(response, CircleTabData.class);
            List<CircleTabEntity> appMenu = tabData.getAppMenu();
            // The fresh menu is stored even when the current tabs came from the cache, and it
            // replaces the cached copy for the next creation.
            SharedPreUtil.saveQuanziTab(getActivity(), JSON.toJSONString(appMenu));
            // Tabs are built from the response only when none were shown from the cache; this
            // avoids adding a second set of tabs.
            if (AppUtil.isEmpty(tabEntities)){
                loadFailView.loadCancle();
                initTab(appMenu);
            }
        }catch (Exception e){
            // When cached tabs are on screen, a response that cannot be parsed is ignored without
            // any message.
            if (AppUtil.isEmpty(tabEntities)){
                loadFailView.loadFail();
                ToastUtils.showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int what, String errMsg, String msg) {
        // Errors are shown only when no cached tabs are on screen.
        if (AppUtil.isEmpty(tabEntities)){
            loadFailView.loadFail();
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void refresh() {
        // A retry from the failure view repeats the same menu request, and its result passes
        // through success or fail in the same way.
        httpRequest.circleTab(0,this);
    }
}
