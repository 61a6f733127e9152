/*
 * Shows another user's profile page: a header with name, support count, days since joining,
 * gender, VIP badge and avatar sits above a collapsible DragTopLayout, with a tab strip and
 * ViewPager holding a dynamics fragment and a club fragment below it. initView finds the views,
 * builds both fragments and the adapter, then calls initEvent to attach listeners. initData sends
 * the profile request and, when logged in, the friend-status request; both replies come back
 * through success and are told apart by request code. The fragments call TouchMode to switch the
 * drag layout's touch handling as their lists scroll. A guest is registered for a login
 * notification, which loginSuccess answers by rerunning the friend check; onDestroy removes that
 * observer.
 */
package com.pribero.tiyushe.activity.user.center;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActAddFriendsMsg;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.usercenter.UserInfoData;
import com.pribero.tiyushe.model.usercenter.UserInfoEntity;
import com.pribero.tiyushe.myinterface.ScrollIntercept;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.dalog.LargePicDailog;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.tiyushe.widget.dragtoplayout.DragTopLayout;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class UserCenterMainActivity extends BaseActivity implements ScrollIntercept, HttpCallBackListener {

    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;


    //适配器
    private HomeFragmentAdapter mHomeFragmentAdapter;


    //主tab
    private List<String> title = new ArrayList<>();
    /**
     * title and fragments are matched by position in the adapter: index 0 pairs 动态 with
     * userDynamicFragment and index 1 pairs 俱乐部 with userClubFragment, so both lists must be added
     * to in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    private DragTopLayout dragLayout;
    private LinearLayout mLlUserInfo;
    private TextView mTvUserName, mTvAdd, mTvAddAyk, mTvSustain, mTvline, mTvTitleUserName;
    private RoundImageView mIvAvatar;
    private ImageView mIvSex, mIvBack;
    private UserClubFragment userClubFragment;
    private UserDynamicFragment userDynamicFragment;
    private HttpRequest aykHttpRequest;
    private TYSHttpRequest tysHttpRequest;
    private String uid;
    /**
     * Stays null until a USER_CENTER reply is parsed, which is why the avatar click and onSliding
     * check it before use.
     */
    private UserInfoEntity userInfoEntity;
    private FrameLayout mFlTop;
    private ImageView ivVipIcon, ivTitleVipIcon, ivTitleSex;
    private LinearLayout itemTitle;

    /**
     * Hands straight off to UserCenterMain2Activity, so this entry point never opens this
     * activity.
     */
    public static void startUserCenterMainAcitivity(Context context, String uid) {
        UserCenterMain2Activity.startUserCenterMainActivity(context,uid);
    }


    @Override
    public void initView() {
        // Cleared before this screen applies its own status-bar calls; initEvent repeats the same
        // two calls 100 ms later.
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(baseActivity, false);
        StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.black_usercenter_top));

        aykHttpRequest = new HttpRequest(baseActivity);
        tysHttpRequest = new TYSHttpRequest(baseActivity);
        // Taken from the "uid" extra and passed to both fragments and to every request; it is null
        // if the extra was not supplied.
        uid = getIntent().getStringExtra("uid");
        title.add("动态");
        title.add("俱乐部");

        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tb_user_center);
        mViewPager = (ViewPager) findViewById(R.id.vp_user_center);
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        mLlUserInfo = (LinearLayout) findViewById(R.id.ll_userinfo);
        mTvTitleUserName = (TextView) findViewById(R.id.tv_title_username);
        mIvAvatar = (RoundImageView) findViewById(R.id.iv_user_avatar);
        mTvUserName = (TextView) findViewById(R.id.tv_username);
        mIvSex = (ImageView) findViewById(R.id.iv_sex);

        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvAddAyk = (TextView) findViewById(R.id.tv_add_ayk);
        mTvSustain = (TextView) findViewById(R.id.tv_sustain_num);
        mTvline = (TextView) findViewById(R.id.tv_line);
        mIvBack = (ImageView) findViewById(R.id.video_back);
        mFlTop = (FrameLayout) findViewById(R.id.top_view);
        ivVipIcon = (ImageView) findViewById(R.id.user_vip_icon);
        ivTitleVipIcon = (ImageView) findViewById(R.id.title_vip_icon);
        ivTitleSex = (ImageView) findViewById(R.id.title_sex);
        itemTitle = (LinearLayout) findViewById(R.id.user_center_title_item);




        // The dynamics fragment receives uid through setUid, while the club fragment receives it
        // through its arguments bundle.
        userDynamicFragment = UserDynamicFragment.newInterest(baseActivity, mContext);//动态
        userClubFragment = UserClubFragment.newInterest(baseActivity, mContext, uid);
        if (userDynamicFragment != null) {
            userDynamicFragment.setUid(uid);
        }

        fragments.add(userDynamicFragment);
        fragments.add(userClubFragment);

        // Receives the fragment and title lists built above, plus a null final argument.
        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        //设置页面滑动间隔
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());

        mViewPager.setPageMargin(pageMargin);


        mTabStrip.setTextColorResource(R.color.black);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 15));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 15));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(this, 15));//设置指示线的宽度
        mTabStrip.setindicatorPaddingBottom(AppUtil.dip2px(mContext, 5));


        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);

        dragLayout.setOverDrag(false);
        // Runs only while the collapse offset is still 0: it opens the top panel and then sets the
        // offset to 48 dp, which is 144 px at density 3.0.
        if (dragLayout.getCollapseOffset() == 0) {
            dragLayout.openTopView(true);
            dragLayout.setCollapseOffset(AppUtil.dip2px(mContext, 48));
        }
        initEvent();
        // The title row starts out unclickable; onSliding makes it clickable only when the ratio
        // reaches 0.
        itemTitle.setClickable(false);

    }

    private void initEvent() {
        // Must run after initView has created both fragments, since each one receives this
        // activity as its ScrollIntercept.
        userClubFragment.setScrollIntercept(this);//俱乐部接口
        userDynamicFragment.setScrollIntercept(this);//动态接口

        mIvBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        ivVipIcon.setOnClickListener(this);
        ivTitleVipIcon.setOnClickListener(this);
        dragLayout.listener(new DragTopLayout.PanelListener() {
            @Override
            public void onSliding(float ratio) {

                //下拉过程
                mTvUserName.setAlpha(ratio);
                mTvSustain.setAlpha(ratio);
                mTvline.setAlpha(ratio);
                mTvAddAyk.setAlpha(ratio);
                mTvAdd.setAlpha(ratio);

                mTvTitleUserName.setAlpha(1-ratio);

                // The title gender icon appears only at a ratio of exactly 0; the title VIP icon
                // also needs userInfoEntity to be loaded.
                if (mIvSex != null && ratio == 0) {
                    ivTitleSex.setVisibility(View.VISIBLE);
                } else ivTitleSex.setVisibility(View.GONE);
                if (userInfoEntity != null && ivTitleVipIcon != null && ratio == 0) {
                    ivTitleVipIcon.setVisibility(View.VISIBLE);
                } else ivTitleVipIcon.setVisibility(View.GONE);

                if (ratio==0){
                    itemTitle.setClickable(true);
                }else {
                    itemTitle.setClickable(false);
                }
            }

            @Override
            public void onRefresh() {

                Log.e("onRefresh==","onRefresh");
            }

            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {

                 Log.e("onPanelStateChanged==",panelState.toString()+"");
            }

        });

        // Applies the dark status-bar setup again 100 ms after initEvent through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DarkUtil.setDarkStatusIcon(baseActivity, false);
                StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.black_usercenter_top));

            }
        },100);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {

        // The base handler runs first; ids not listed below do nothing more here.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_add:
                // A logged-in user opens ActAddFriendsMsg with request code 1000 and the viewed
                // uid; a guest is sent to LoginActivity.
                if (isLogin()) {
                    ActAddFriendsMsg.startAction(baseActivity, 1000, uid, 0);
                } else {
                    startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.video_back:
                finish();
                break;

            case R.id.iv_user_avatar:
                // The large picture opens only when a profile has loaded and its image URL is
                // non-empty; otherwise a 暂无头像 toast is shown.
                if (userInfoEntity != null && !AppUtil.isEmpty(userInfoEntity.getUser_image())) {
                    new LargePicDailog(mContext, userInfoEntity.getUser_image()).show();
                } else {
                    showShortToast("暂无头像");
                }
                break;
            //点击vip图标
            case R.id.title_vip_icon:
            case R.id.user_vip_icon:
                if (isLogin()) {
                    WebViewActivity.startAction(mContext, ApiUrl.VIP_CENTER);

                } else {
                    LoginActivity.startAction(mContext, 1);

                }
                break;
        }

    }


    @Override
    public void initData() {

        // The profile reply arrives in success under HttpRequestCode.USER_CENTER.
        aykHttpRequest.userInfo(HttpRequestCode.USER_CENTER, uid, "1", this);
        //获取用户好友关系
        if (isLogin()) {
            // The friend check uses request code 2050, which success matches to show or hide the
            // add button.
            tysHttpRequest.isFriends(2050, uid, this);
        } else {
            // A guest always sees the add button, and this activity is registered for the
            // loginSuccessNew notification with loginSuccess named as the handler.
            mTvAdd.setVisibility(View.VISIBLE);
            getNotificationCenter().addObserver(this, "loginSuccessNew", "loginSuccess");
        }


    }


    //登陆成功回调
    public void loginSuccess(Object o) {

        // The dialog is closed by either success or fail once the 2050 reply arrives.
        showLoadingDialog();
        tysHttpRequest.isFriends(2050, uid, this);

    }


    /**
     * 配置滑动模式
     * true	可以滑动
     * false	不可滑动
     *
     * @param mode
     */
    @Override
    public void TouchMode(boolean mode) {
        // Called by both fragments from their scroll listeners with the result of
        // AttachUtil.isAdapterViewAttach.
        dragLayout.setTouchMode(mode);
    }

    @Override
    public void success(int requestCode, String result) {

        // One try block covers both request codes, so a parse failure or a null value such as a
        // missing gender ends in the 解析数据出错 toast.
        try {
            // Closes the loading dialog whatever the request code.
            dismissLoadingDialog();
            if (requestCode == HttpRequestCode.USER_CENTER) {
                UserInfoData userInfoData = JSONObject.parseObject(result, UserInfoData.class);
                if (userInfoData != null) {
                    userInfoEntity = userInfoData.getUserInfo();
                    // String concatenation turns a null username into the text "null" instead of
                    // throwing.
                    mTvUserName.setText("" + userInfoEntity.getUsername());
                    mTvSustain.setText("获取" + userInfoEntity.getGoodnumber() + "支持");
                    mTvAddAyk.setText("加入羽球帝" + userInfoEntity.getRegdate() + "天");
                    mTvTitleUserName.setText("" + userInfoEntity.getUsername());

                    // Any gender other than "man" gets the woman icon; a null gender throws and is
                    // caught below.
                    if (userInfoEntity.getGender().equals("man")) {
                        mIvSex.setImageResource(R.drawable.man_icon);
                        ivTitleSex.setImageResource(R.drawable.man_icon);
                    } else {
                        mIvSex.setImageResource(R.drawable.woman_icon);
                        ivTitleSex.setImageResource(R.drawable.woman_icon);
                    }

                    ImageLoader.getInstance().displayImage(userInfoEntity.getUser_image(), mIvAvatar, ImageLoadOptions.getAvatarOptions());
                    // Only the value 1 counts as VIP; in the other case the badge is changed to
                    // the non-member image, but its visibility is left as it was.
                    if (userInfoEntity.getUserIsVip() == 1) {
                        ivVipIcon.setVisibility(View.VISIBLE);
                        ivVipIcon.setImageResource(R.drawable.member_icon);
                        ivTitleVipIcon.setImageResource(R.drawable.member_icon);
                    } else {
                        ivVipIcon.setImageResource(R.drawable.notmeber_icon);
                        ivTitleVipIcon.setImageResource(R.drawable.notmeber_icon);
                    }

                }

            } else if (requestCode == 2050) {
                if ("1".equals(result)) {//好友关系
                    // INVISIBLE hides the add button for friends while keeping its space in the
                    // layout.
                    mTvAdd.setVisibility(View.INVISIBLE);
                } else {//不是好友
                    mTvAdd.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String result, String msg) {
        // Only the loading dialog is closed; the header stays as it was.
        dismissLoadingDialog();
    }


    /**
     * Sums the status-bar height (frame.top) and the title-bar height (content top minus
     * frame.top), so it equals the content view's top; for example 72 + (240 − 72) = 240.
     */
    private int getOtherHeight() {

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //状态栏高度
        int statusBarHeight = frame.top;
        //获取ContentView的头部
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        //标题栏高度
        int titleBarHeight = contentViewTop - statusBarHeight;

        return statusBarHeight + titleBarHeight;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer that initData registers for guests.
        getNotificationCenter().removeObserver(this);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_user_center;
    }


}
