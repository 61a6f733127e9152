package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.ArticlePublishActivity;
import com.pribero.tiyushe.activity.circle.FragmentNewCircle;
import com.pribero.tiyushe.activity.classification.ClassificationActivity;
import com.pribero.tiyushe.activity.me.MeActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.HomeTable;
import com.pribero.tiyushe.model.HomeTopBar;
import com.pribero.tiyushe.model.UserCenterEntity;
import com.pribero.tiyushe.model.home.LoginAfterPopEntity;
import com.pribero.tiyushe.model.home.SearchInfoEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.HomeSearchUpdateListener;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.dalog.BuyVipDialog;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.component.HomeComponent;
import com.pribero.tiyushe.widget.CustomPopWindow;
import com.pribero.webview.WebViwFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HttpCallBackListener, HomeSearchUpdateListener {
    private static HomeFragment mHomeFragment;
    private ViewPager mViewPager;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private PagerSlidingTabStrip mTabStrip;
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<Fragment>();
    private TextView txSearch;
    private ImageView imgSearch;
    private HttpRequest httpRequest;
    private UserHttpRequest userHttpRequest;
    private int selectedIndex = 0;
    private String location = "";
    private List<HomeTopBar> topBars;
    private List<String> title = new ArrayList<String>();
    private long lastTime = 0;
    private String titleStr = "";
    private TextView tvPublish;
    private SimpleDraweeView iconUser;
    private boolean isFrist = true;
    private TextView txDot;
    private RelativeLayout itemIcon;
    private String regId = "";
    private Guide guide;
    private String mSearch;
    private BuyVipDialog dialogBuyVip;
    private LoadFailView loadFailView;
    private TranslateAnimation mShowAction, mHiddenAction;
    protected Handler mHandler = new Handler();
    private LinearLayout mLlLogo;
    private int classType;
    private CustomPopWindow customPopWindow;


    public HomeFragment() {
        super();
    }


    public HomeFragment(Activity mActivity, Context context) {
        super(mActivity, context);

    }

    public static HomeFragment newInterest(Activity mActivity, Context context) {
        mHomeFragment = new HomeFragment(mActivity, context);
        return mHomeFragment;
    }


    @Override
    protected void initViews() {
        Log.e("initView", "==============>");
        EventBusUtil.register(this);
        loadFailView = new LoadFailView(mView, mActivity);
        mViewPager = (ViewPager) findViewById(R.id.pager_home);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_home);
        mLlLogo = (LinearLayout) findViewById(R.id.ll_home_logo);
        tvPublish = (TextView) findViewById(R.id.tv_post);
        tvPublish.setVisibility(View.GONE);
        txSearch = (TextView) findViewById(R.id.home_search_content);
        imgSearch = (ImageView) findViewById(R.id.home_search_more);
        iconUser = (SimpleDraweeView) findViewById(R.id.home_search_user_icon);
        txDot = (TextView) findViewById(R.id.home_search_dot);
        itemIcon = (RelativeLayout) findViewById(R.id.home_search_icon_item);
        userHttpRequest = new UserHttpRequest(mContext);
        httpRequest = new HttpRequest(mContext);
        //重新请求
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpRequest.GetHomeTopBar(HttpRequestCode.HOME_TABLE_GET, HomeFragment.this);
            }
        });
        regId = PushServiceFactory.getCloudPushService().getDeviceId();
        initDragTopLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin()) {//登录了
            userHttpRequest.userCenter(4012, regId, this);
            FrescoImgUtil.loadImage(SharedPreUtil.getUser(mContext).getAvatar(), iconUser);

        } else {//未登录
            txDot.setVisibility(View.INVISIBLE);
            FrescoImgUtil.loadImageXml(iconUser, R.drawable.avatar_image);

        }
        if (AppUtil.isEmpty(mSearch)) {
            String search = SharedPreUtil.getStringData(mContext, "search_infoentity");
            try {
                SearchInfoEntity searchInfoEntity = JSON.parseObject(search, SearchInfoEntity.class);
                if (searchInfoEntity != null) {
                    if (searchInfoEntity.getSearchConf() != null) {
                        mSearch = searchInfoEntity.getSearchConf().getSearch_background_content();
                        if (!AppUtil.isEmpty(mSearch)) {
                            txSearch.setText(mSearch);
                        }
                    }
                }
            } catch (Exception e) {
            }

        }

    }

    @Override
    protected void initEvents() {
        txSearch.setOnClickListener(this);
        iconUser.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        mTabStrip.setOnPageChangeListener(onPageChangeListener);
        mTabStrip.setTabOnClickListene(new PagerSlidingTabStrip.OnTabOnClickListene() {
            @Override
            public void onTabOnClickListene(int position) {
                if (position == selectedIndex) {
                    slideTop();
                }
                selectedIndex = position;
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    ArticlePublishActivity.startAction(getActivity());
                } else {
                    LoginActivity.startAction(getActivity());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.home_search_content:
                ActSearch.startActSearch(mActivity, "", 0);
                break;
            case R.id.home_search_more:
                ClassificationActivity.startAction(mContext, classType);
                break;
            case R.id.home_search_user_icon:
                MeActivity.startActivity(mActivity);
                break;
            default:
                break;
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }


    private void showAction() {
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(300);
    }


    private void initTab() {
        mHomeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), mContext,
                mFragmentArrayList, title, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        mViewPager.setPageMargin(pageMargin);
        mTabStrip.setTextColorResource(R.color.gray_666666);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30));
        mTabStrip.setIndicatorType(1);
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        List<HomeTopBar> topBarList = SharedPreUtil.getHomeTable(mContext);
        String version = SharedPreUtil.getStringData(mContext,
                "homeTableVersionNew");
        if (!AppUtil.isEmpty(topBarList)
                && !AppUtil.isEmpty(version)) {
            addTable(topBarList);
            httpRequest.VerifyHomeTopBar(HttpRequestCode.HOME_TABLE_VERSITY, version, this);
        } else {
            loadFailView.loadStart();
            httpRequest.GetHomeTopBar(HttpRequestCode.HOME_TABLE_GET, this);
        }
    }

    @Override
    public void success(int type, String result) {
        if (type == HttpRequestCode.HOME_TABLE_GET || type == HttpRequestCode.HOME_TABLE_VERSITY) {
            if (result != null) {
                try {
                    loadFailView.loadCancle();
                    HomeTable homeTable = JSONObject.parseObject(result,
                            HomeTable.class);
                    List<HomeTopBar> topBars = homeTable.getList();
                    if (homeTable.getIsUpdate()
                            || AppUtil.isEmpty(SharedPreUtil
                            .getHomeTable(mContext))) {
                        String version = homeTable.getVersion();
                        if (!AppUtil.isEmpty(version)) {
                            SharedPreUtil.saveString(mContext,
                                    "homeTableVersionNew", version);
                        }
                        if (!AppUtil.isEmpty(topBars)) {
                            SharedPreUtil.saveString(mContext,
                                    "homeTableDataNew",
                                    JSON.toJSONString(topBars));
                            if (type == HttpRequestCode.HOME_TABLE_GET) {
                                addTable(topBars);
                            }
                        }
                    }
                    if (homeTable.getIsLogin() && !isLogin()) {
                        startActivity(mContext, LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 4012) {
            try {
                regId = "";
                UserCenterEntity user = JSONObject.parseObject(result, UserCenterEntity.class);
                if (user != null && user.getMessage() + user.getComment() > 0) {
                    txDot.setVisibility(View.VISIBLE);
                } else {
                    txDot.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 1006) {//用户信息获取成功
            try {
                UserCenterEntity user = JSONObject.parseObject(result, UserCenterEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mActivity, "解析数据出错");
            }
        } else if (type == HttpRequestCode.LOGIN_AFTER_POP) {//登录后广告信息
            try {
                LoginAfterPopEntity loginAfterPopEntity = JSONObject.parseObject(result, LoginAfterPopEntity.class);
                if (loginAfterPopEntity != null
                        && loginAfterPopEntity.isPopup()) {
                    showBuyVipDialog(loginAfterPopEntity.getImage(), loginAfterPopEntity.getUrl());
                }
            } catch (Exception e) {
            }
        } else if (type == 8001) {
            LogUtil.e("======8001=====" + result);
        }
    }

    @Override
    public void fail(int type, String errCode, String errMsg) {
        if (type == HttpRequestCode.HOME_TABLE_GET) {
            loadFailView.loadFail();
        } else if (4014 != type) {
            if (!TextUtils.isEmpty(errMsg)) {
                showShortToast(mContext, errMsg);
            }
        }
    }

    private void addTable(List<HomeTopBar> homeMenus) {
        topBars = new ArrayList<HomeTopBar>();

        if (!AppUtil.isEmpty(mFragmentArrayList)) {
            mViewPager.removeAllViews();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < mFragmentArrayList.size(); i++) {
                ft.remove(mFragmentArrayList.get(i));
            }
            ft.commitAllowingStateLoss();
        }
        title.clear();
        mFragmentArrayList.clear();
        if (homeMenus == null) {
            return;
        }
        int size = homeMenus.size();
        for (int i = 0; i < size; i++) {
            HomeTopBar menuBean = homeMenus.get(i);
            String layout = menuBean.getLayout();
            Log.d("BaseFragment", "addTable: " + menuBean.getName() + "-->" + menuBean.getLayout());
            if (layout.equals("newsList")) {
                if ("toutiao".equals(menuBean.getApiType())) {
                    sparseArray.append(mFragmentArrayList.size(), "newsList_top");
                    newsFragment = NewsFragment
                            .newInterest(mActivity, mContext, menuBean.getApiUrl(),
                                    menuBean.getName(), menuBean.getId());
                    mFragmentArrayList.add(newsFragment);
                } else {
                    sparseArray.append(mFragmentArrayList.size(), layout);
                    topLineFragment = TopLineFragment
                            .newInterest(mActivity, mContext,
                                    homeMenus.get(i).getApiUrl(),
                                    homeMenus.get(i).getName(), homeMenus
                                            .get(i).getId());
                    mFragmentArrayList.add(topLineFragment);
                }

            } else if (layout.equals("eventList")) {
                sparseArray.append(mFragmentArrayList.size(), layout);
                EventFragment eventFragment = EventFragment
                        .newInterest(mActivity, mContext,
                                menuBean.getApiUrl(), menuBean.getName(),
                                menuBean.getId());
                mFragmentArrayList.add(eventFragment);
            } else if (layout.equals("techList")) {
                sparseArray.append(mFragmentArrayList.size(), layout);
                TeachFragment teachFragment = TeachFragment
                        .newInterest(mActivity, mContext,
                                menuBean.getApiUrl(), menuBean.getName(),
                                menuBean.getId());
                mFragmentArrayList.add(teachFragment);
            } else if (layout.equals("videoList")) {
                sparseArray.append(mFragmentArrayList.size(), layout);
                VideoFragment videoFragment = VideoFragment
                        .newInterest(mActivity, mContext,
                                menuBean.getApiUrl(), menuBean.getName(),
                                menuBean.getId());
                mFragmentArrayList.add(videoFragment);
            } else if (layout.equals("starList")) {
                sparseArray.append(mFragmentArrayList.size(), layout);
                StarFragment starFragment = StarFragment
                        .newInterest(mActivity, mContext,
                                menuBean.getApiUrl(), menuBean.getName(),
                                menuBean.getId());
                mFragmentArrayList.add(starFragment);
            } else if (layout.equals("webList")) {
                sparseArray.append(mFragmentArrayList.size(), layout);
                WebViwFragment fragment = WebViwFragment
                        .newInterest(mActivity, mContext,
                                menuBean.getApiUrl(), null, null);
                mFragmentArrayList.add(fragment);
            } else if (layout.equals("quanzi")) {
                sparseArray.append(mFragmentArrayList.size(), layout);
                FragmentNewCircle fragment = FragmentNewCircle
                        .newInterest(mActivity, mContext, 2);
                mFragmentArrayList.add(fragment);
            }
            if (title.size() < mFragmentArrayList.size()) {
                title.add(menuBean.getName());
                topBars.add(menuBean);
            }
        }
        initTab();
    }

    NewsFragment newsFragment;
    private TopLineFragment topLineFragment;
    private SparseArray<String> sparseArray = new SparseArray<String>();

    public void slideTop() {
        int size = mFragmentArrayList.size();
        for (int i = 0; i < size; i++) {
            String template = sparseArray.get(i);
            if (selectedIndex == i) {
                if (template.equals("newsList_top")) {
                    ((NewsFragment) mFragmentArrayList.get(i)).slideTop(0);
                } else if (template.equals("newsList")) {
                    ((TopLineFragment) mFragmentArrayList.get(i)).slideTop();

                } else if (template.equals("eventList")) {
                    ((EventFragment) mFragmentArrayList.get(i)).slideTop();
                } else if (template.equals("techList")) {
                    ((TeachFragment) mFragmentArrayList.get(i)).slideTop();
                } else if (template.equals("videoList")) {
                    ((VideoFragment) mFragmentArrayList.get(i)).slideTop();
                } else if (template.equals("starList")) {

                } else if (template.equals("quanzi")) {
                    ((FragmentNewCircle) mFragmentArrayList.get(i)).slideTop();
                }
            }
        }
    }

    /**
     * 轮播图重新滑动回从左到右
     */
    public void sideTopBanner() {
        if (selectedIndex == 0) {
            if (mFragmentArrayList.get(0) instanceof NewsFragment) {
                ((NewsFragment) mFragmentArrayList.get(0)).slideTopBanner();
            }
        }

    }

    @Override
    public void search(SearchInfoEntity searchInfoEntity) {
        if (searchInfoEntity.getSearchConf() != null) {
            mSearch = searchInfoEntity.getSearchConf().getSearch_background_content();
            if (!AppUtil.isEmpty(mSearch)) {
                txSearch.setText(mSearch);
            }
        }
    }

    /**
     * 监听选择的是什么
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectedIndex = position;
            if (topBars == null) return;
            try {
                HomeTopBar homeTopBean = topBars.get(position);
                if (homeTopBean.getName().equals("赛事")) {
                    classType = 1;
                    titleStr = "赛事";
                } else if (homeTopBean.getName().equals("教学")) {
                    classType = 2;
                    titleStr = "教学";
                } else if (homeTopBean.getName().equals("球星")) {
                    classType = 3;
                    titleStr = "球星";
                } else {
                    classType = 0;
                    titleStr = "比赛";
                }
                tvPublish.setVisibility(View.GONE);
                if (homeTopBean.getLayout().equals("quanzi")) {
                    tvPublish.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }




    @Override
    public int setLayoutResId() {
        return R.layout.fragment_home_coordnator_layout;
    }

    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder
                .setTargetView(itemIcon)
                .setAlpha(150)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);
        HomeComponent component = new HomeComponent();
        builder.addComponent(component);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
        component.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.dismiss();
                SharedPreUtil.setFirstInHome(getActivity(), true);
            }
        });
    }


    /**
     * 显示登录后的弹框
     */
    public void showBuyVipDialog(String showString, String buyVipUrl) {
        if (dialogBuyVip == null) {
            dialogBuyVip = new BuyVipDialog(getActivity(), showString, buyVipUrl);
        } else {
            dialogBuyVip.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity ndefineEntity) {
        if (ndefineEntity == null) {
            return;
        }
        //登录了，请求登录后的弹框信息
        if (ndefineEntity.getCode() == EventCode.LOGIN_SUCCESS) {
            userHttpRequest.loginAfterPop(HttpRequestCode.LOGIN_AFTER_POP, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }


    /**
     * 显示自定义布局
     */
    private void showCustomView() {
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.home_guide_view, null);
        ImageView ivCancel = (ImageView) contentView.findViewById(R.id.guide_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreUtil.setFirstInHome(getActivity(), true);
                //关闭窗口
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        //创建并显示popWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        customPopWindow.showBackgroundDark(0.2f);
        customPopWindow.showAtLocation(itemIcon, Gravity.CENTER, 0, 0);
    }

    private void initDragTopLayout() {
    }


}
