/*
 * Shows one circle group's detail screen: it loads the group through `QuanZiHttpRequest`, fills a
 * collapsible header, and hosts three post-list fragments in a tabbed `ViewPager`. `initView`
 * reads the group id, sizes the `DragTopLayout` header and starts the detail request. `initData`
 * builds the fragments and wires the header's fade animation, so it relies on `loadFailView`
 * already having been created by `initView`. Every request answers through `success`/`fail`, which
 * branch on the request code. Follow and unfollow clicks update `join` and `memberNum` locally.
 * EventBus events reload the detail after login, or bump the post count when a post is published
 * in this group.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.model.cricle.GroupDetailData;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.ScrollIntercept;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子组详情
 */

public class GroupDetailActivity extends BaseActivity implements HttpCallBackListener, ScrollIntercept {

    /**
     * Puts the id under "groupId", the same key `initView` reads back into `groupId`, which every
     * request and fragment uses.
     */
    public static void startAction(Context context, String gid) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("groupId", gid);
        context.startActivity(intent);
    }

    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.group_icon_bg)
    SimpleDraweeView groupIconBg;
    @BindView(R.id.group_icon)
    ImageView groupIcon;
    @BindView(R.id.group_attention)
    TextView groupAttention;
    @BindView(R.id.group_title1)
    TextView groupTitle1;
    @BindView(R.id.group_attention1)
    TextView groupAttention1;
    @BindView(R.id.top_view)
    FrameLayout topView;
    @BindView(R.id.drag_content_view)
    LinearLayout dragContentView;
    @BindView(R.id.drag_layout)
    DragTopLayout dragLayout;
    @BindView(R.id.video_back)
    ImageView videoBack;
    @BindView(R.id.group_title)
    TextView groupTitle;
    @BindView(R.id.group_desc)
    TextView groupDesc;
    @BindView(R.id.group_count)
    TextView groupCount;
    @BindView(R.id.group_bar_item)
    RelativeLayout groupBarItem;
    @BindView(R.id.group_detail_item)
    RelativeLayout detailItem;

    /**
     * Pages in tab order; each index lines up with the same index in `title`.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The three lists differ only in the type number passed to `newInterest` (1, 2, 3); they stay
     * null until `initFragment` runs.
     */
    private GroupCricleListFragment fragmentNew;
    private GroupCricleListFragment fragmentHot;
    private GroupCricleListFragment fragmentElite;
    private List<String> title = new ArrayList<>();
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private QuanZiHttpRequest httpRequest;

    private String groupId;
    private String groupName;
    /**
     * Follow flag from the server: 1 means followed, and any other value is treated as not
     * followed by both `onClick` and `success`.
     */
    private int join;
    /**
     * Kept locally so follow and unfollow can adjust the count shown by `setDesc` without
     * reloading the detail.
     */
    private int memberNum;
    private int articleNum;
    private String articlePostUrl;
    /**
     * Stays 0 below API 19, so the back-button margin and the collapse offset then leave out a
     * status-bar gap.
     */
    private int barHeight;
    private LoadFailView loadFailView;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_cricle_group_detail;

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        isSetStatusBar = false;
        isSetNewListener =false;
        groupId = getIntent().getStringExtra("groupId");
        StatusBarUtil.setTranslucentForImageView(this, 1, detailItem);
        DarkUtil.setDarkStatusIcon(this, true);
        if (Build.VERSION.SDK_INT >= 19) {
            barHeight = StatusBarUtil.getStatusBarHeight(this);
        }
        httpRequest = new QuanZiHttpRequest(this);
        getDetail();
        dragLayout.setOverDrag(false);
        // The offset is set only while it is still 0: the header is opened and its collapsed
        // height becomes the status bar plus 48dp, leaving room for the title bar.
        if (dragLayout.getCollapseOffset() == 0) {
            dragLayout.openTopView(true);
            dragLayout.setCollapseOffset(barHeight + AppUtil.dip2px(mContext, 48));
        }

        loadFailView = new LoadFailView(this);
        loadFailView.loadStart();

        // The collapsed title bar starts unclickable; `onSliding` enables it only when the header
        // is fully collapsed.
        groupBarItem.setClickable(false);
        // Adds a top margin of `barHeight` so the back button sits below the translucent status
        // bar instead of under it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoBack.getLayoutParams();
        layoutParams.setMargins(0, barHeight, 0, 0);
        videoBack.setLayoutParams(layoutParams);
        // The green icon shows while loading; a successful detail response swaps in
        // `titlebar_back`.
        videoBack.setImageResource(R.drawable.green_back_icon);
    }

    @Override
    public void initData() {
        initFragment();
        // Must run after `initFragment` creates the fragments; each one can then toggle header
        // dragging through `TouchMode`.
        fragmentNew.setScrollIntercept(this);
        fragmentHot.setScrollIntercept(this);
        fragmentElite.setScrollIntercept(this);
        dragLayout.listener(new DragTopLayout.PanelListener() {

            @Override
            public void onSliding(float ratio) {
                // Cross-fades the two headers: the expanded header views take `ratio` and the
                // collapsed bar takes `1 - ratio`. For example, ratio 0.25 makes the header 25%
                // opaque and the bar 75% opaque. `alpha` is only logged.
                int alpha = (int) (255 * ratio);
                groupAttention.setAlpha(ratio);
                groupTitle.setAlpha(ratio);
                groupDesc.setAlpha(ratio);
                groupCount.setAlpha(ratio);

                groupBarItem.setAlpha(1 - ratio);
                groupTitle1.setAlpha(1 - ratio);
                groupAttention1.setAlpha(1 - ratio);
                // Only an exact 0 makes the bar and its views clickable and re-applies dark status
                // icons; any other ratio disables them so half-faded views catch no taps.
                if (ratio == 0.0) {
                    groupBarItem.setClickable(true);
                    groupTitle1.setClickable(true);
                    groupAttention1.setClickable(true);
                    groupBarItem.setClickable(true);
                    DarkUtil.setDarkStatusIcon(GroupDetailActivity.this, true);
                } else {
                    groupBarItem.setClickable(false);
                    groupTitle1.setClickable(false);
                    groupAttention1.setClickable(false);
                    groupBarItem.setClickable(false);
                }
                LogUtil.e("--------0000---------", alpha + "");
            }

            @Override
            public void onRefresh() {
                Log.e("onRefresh==","onRefresh");
            }


            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {

            }
        });
        // The retry action on the failure view simply repeats the detail request.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                getDetail();
            }
        });
    }

    /**
     * Called by the list fragments through `ScrollIntercept`, passing their flag straight to
     * `dragLayout` to allow or block header dragging.
     */
    @Override
    public void TouchMode(boolean enable) {

        dragLayout.setTouchMode(enable);
    }

    @Override
    @OnClick({R.id.group_attention, R.id.group_attention1, R.id.artile_post, R.id.title_back, R.id.video_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_back:
            case R.id.title_back:
                finish();
                break;
            case R.id.artile_post:
                if (isLogin()) {
                    ArticlePublishActivity.startAction(baseActivity, groupId, groupName);
                } else {
                    startActivity(LoginActivity.class, null);
                }

                break;
            case R.id.group_attention1:
            case R.id.group_attention:
                if (!isLogin()) {
                    startActivity(LoginActivity.class, null);
                } else {
                    showLoadingDialog();
                    if (join == 1) {
                        httpRequest.groupAttentionCancel(HttpRequestCode.GROUP_ATTENTION_CANCEL, groupId, this);
                    } else {
                        httpRequest.groupAttentionAdd(HttpRequestCode.GROUP_ATTENTION_ADD, groupId, this);
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * The response comes back to `success` or `fail` tagged `GROUP_DETAIL`.
     */
    private void getDetail() {
        httpRequest.groupDeatil(HttpRequestCode.GROUP_DETAIL, groupId, this);
    }

    /**
     * Titles and fragments are appended in matching order: hot (type 2), new (type 1), elite (type
     * 3). Both lists only grow, so this must run once.
     */
    private void initFragment() {
        title.add("最热");
        title.add("最新");
        title.add("精华");

        fragmentNew = GroupCricleListFragment.newInterest(this, mContext, 1, groupId);
        fragmentHot = GroupCricleListFragment.newInterest(this, mContext, 2, groupId);
        fragmentElite = GroupCricleListFragment.newInterest(this, mContext, 3, groupId);
        fragments.add(fragmentHot);
        fragments.add(fragmentNew);
        fragments.add(fragmentElite);
        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);
        // Converts 2dp to pixels with the display metrics; on a density of 3 this gives a 6px gap
        // between pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);
        mTabStrip.setTextColorResource(R.color.black_111111);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 15));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 15));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(this, 15));
        mTabStrip.setindicatorPaddingBottom(AppUtil.dip2px(mContext, 5));
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the `register` call in `initView`, so a finished screen stops receiving
        // events.
        EventBusUtil.unregister(this);
    }

    @Override
    public void success(int requestCode, String data) {
        // Runs for every request code, including the detail request, which showed no dialog
        // itself.
        dismissLoadingDialog();
        try {
            if (requestCode == HttpRequestCode.GROUP_DETAIL) {
                videoBack.setImageResource(R.drawable.titlebar_back);
                // Any exception while parsing or reading the group lands in the catch below, which
                // shows a toast and, for the detail request only, the failure view.
                GroupDetailData groupDetailData = JSONObject.parseObject(data, GroupDetailData.class);
                GroupCricleEntity groupCricleEntity = groupDetailData.getGroup();
                articlePostUrl = groupCricleEntity.getArticleUrl();
                // 圈子头像
                // --封面
                ImageLoader.getInstance().displayImage(groupCricleEntity.getAvatar_url(), groupIcon);
                FrescoImgUtil.showUrlBlur(groupIconBg, groupCricleEntity.getAvatar_url(), 12, 2);
                groupName = groupCricleEntity.getGroup_name();
                //群名称
                groupTitle.setText("" + groupCricleEntity.getGroup_name());
                groupTitle1.setText("" + groupCricleEntity.getGroup_name());
                //群简介
                groupDesc.setText("" + groupCricleEntity.getSynopsis());
                // 关注人数
                memberNum = groupCricleEntity.getMember_num();
                // 帖子数
                articleNum = groupCricleEntity.getArticle_num();
                //关注人数和帖子数
                setDesc();
                // 是否加入
                join = groupDetailData.getIsJoined();
                // The expanded-header button and the collapsed-bar button always get the same text
                // and background.
                if (join == 1) {
                    groupAttention.setText("已关注");
                    groupAttention1.setText("已关注");
                    groupAttention.setBackgroundResource(R.drawable.btn_gray_border_bg_15dp);
                    groupAttention1.setBackgroundResource(R.drawable.btn_gray_border_bg_15dp);
                } else {
                    groupAttention.setText("+ 关注");
                    groupAttention1.setText("+ 关注");
                    groupAttention.setBackgroundResource(R.drawable.btn_green_border_bg_15dp);
                    groupAttention1.setBackgroundResource(R.drawable.btn_green_border_bg_15dp);
                }
                // The loading view is hidden only after the detail has been fully parsed and
                // shown.
                loadFailView.loadCancle();
            } else if (requestCode == HttpRequestCode.GROUP_ATTENTION_ADD) {
                // On follow success, the state is set locally and the count goes up by one; for
                // example 10 becomes 11 in the `setDesc` text.
                join = 1;
                groupAttention.setText("已关注");
                groupAttention.setBackgroundResource(R.drawable.btn_gray_border_bg_15dp);
                groupAttention1.setText("已关注");
                groupAttention1.setBackgroundResource(R.drawable.btn_gray_border_bg_15dp);
                memberNum++;
                setDesc();
            } else if (requestCode == HttpRequestCode.GROUP_ATTENTION_CANCEL) {
                // On unfollow success, the state is cleared locally and the shown member count
                // goes down by one.
                join = 0;
                groupAttention.setText("+ 关注");
                groupAttention.setBackgroundResource(R.drawable.btn_green_border_bg_15dp);
                groupAttention1.setText("+ 关注");
                groupAttention1.setBackgroundResource(R.drawable.btn_green_border_bg_15dp);
                memberNum--;
                setDesc();
            }
        } catch (Exception e) {
            showShortToast("解析数据出错");
            if (requestCode == HttpRequestCode.GROUP_DETAIL) {
                loadFailView.loadFail();
            }
        }
    }


    @Override

    public void fail(int requestCode, String errCode, String errMsg) {
        // Every failure shows the server message; only a failed detail request switches to the
        // retry view.
        dismissLoadingDialog();
        showShortToast(errMsg);
        if (requestCode == HttpRequestCode.GROUP_DETAIL) {
            loadFailView.loadFail();
        }
    }

    /**
     * Formats both counts; for example `memberNum` 120 and `articleNum` 8 give "120关注  |  8帖子".
     * The null check skips the update once the views are gone.
     */
    private void setDesc() {
        if (groupCount != null)
            groupCount.setText(memberNum + "关注  |  " + articleNum + "帖子");
    }

    /**
     * Runs on the main thread. `LOGIN_SUCCESS` reloads the detail so `join` reflects the logged-in
     * user. `REFRESH_GROUP` for this group bumps the post count, jumps to the first tab and
     * reloads the hot and new lists, but not the elite list. Any exception here is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity messageEvent) {
        if (messageEvent == null) {
            return;
        }
        try {
            int code = messageEvent.getCode();
            switch (code) {
                case EventCode.LOGIN_SUCCESS:
                    getDetail();
                    break;
                case EventCode.REFRESH_GROUP:
                    String group = messageEvent.getParams();
                    // Both the group id and the "refreshGroup" event name must match, so events
                    // for other groups are ignored.
                    if (groupId.equals(group) && "refreshGroup".equals(messageEvent.getEvent())) {
                        articleNum++;
                        setDesc();
                        if (mViewPager != null && fragmentHot != null) {
                            mViewPager.setCurrentItem(0);
                            fragmentHot.refreshData();
                            fragmentNew.refreshData();
                        }
                    }
                    break;
            }

        } catch (Exception w) {

        }
    }
}
