/*
 * Shows one club activity's details, loaded by id, and lets the user share it, open its club, open
 * the map, call the manager, read the disclaimer, and sign up or cancel. The id arrives in the
 * intent extra "club_activity_id". initView binds views and listeners, and initData reads the id
 * and builds the request, title bar and adapters. onResume, pull-to-refresh and the load-failure
 * retry all send the same detail request. success parses the JSON into actEntity; setInfo fills
 * the page, then setApplyInfo picks the bottom bar state from the activity state, the signed-up
 * flag and the remaining time. That time lives in count, which a Handler lowers and redraws once
 * per second until it reaches zero and the bar gives way to an ended notice.
 */
package com.pribero.tiyushe.activity.playball;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ApplyPersonActivity;
import com.pribero.tiyushe.activity.club.ClubActApplyActivity;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.ClubIconAdapter;
import com.pribero.tiyushe.adapter.club.ActDeatilManagerTitleAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.club.ClubActDetailEntity;
import com.pribero.tiyushe.model.club.ClubActEntity;
import com.pribero.tiyushe.model.club.ClubActManager;
import com.pribero.tiyushe.model.club.ClubArena;
import com.pribero.tiyushe.model.club.ClubCost;
import com.pribero.tiyushe.model.club.ClubFine;
import com.pribero.tiyushe.model.club.ClubInfoEntity;
import com.pribero.tiyushe.model.club.ManagerActiEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.HorizontalListView;
import com.pribero.webview.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 * **/
public class ActivityDetailActivity extends BaseActivity implements HttpCallBackListener {

    /**
     * 加载失败页
     */
    private LoadFailView loadFailView;

    /*可下来刷新scroView*/
    private PullToRefreshScrollView horizontalListViewScrollView;
    /*报名球友头像列表*/
    private HorizontalListView mHorizontalListView;
    /*活动描述*/
    private TextView txActDesc;
    /*活动时间*/
    private TextView txActTime;
    /*活动费用*/
    private TextView txActPrice;
    /*活动人数*/
    private TextView txActPersonCount;
    /*活动描述 描述*/
    private TextView txActTempt;
    /*报名球友容器*/
    private LinearLayout mLlPerson;
    /*俱乐部item*/
    private RelativeLayout itemClub;
    /*俱乐部头像*/
    private ImageView ivClubIcon;
    /*俱乐部描述*/
    private TextView txClubDesc;
    /*俱乐部名字*/
    private TextView txClubName;
    /*展示报名球友*/
    private FrameLayout itemPerson;
    /*报名球友 的 数目*/
    private TextView txApplyCount;
    /*底部 球馆地址*/
    private TextView txtxGymnasiumNameAds;
    /*活动场馆 name*/
    private TextView txGymnasiumName;
    /*活动场地 经纬度*/
    private TextView txGymnasiumGps;
    /*活动场地 地址*/
    private TextView txGymnasiumAddress;
    /*主办方*/
    private TextView txOrganizer;
    /*主办方 电话*/
    private TextView txTel;
    /**
     * Bottom container, kept out of view until setInfo runs with parsed data and makes it visible.
     */
    private FrameLayout mFlBtom;
    /*费用 描述*/
    private TextView txPriceDesc;
    /**
     * Second cost line, filled only when the cost list has at least two entries.
     */
    private TextView txPriceDescTwo;
    /*截止报名时间*/
    private TextView txEndTime;
    /*请假描述*/
    private TextView txLeave;
    /*处罚描述*/
    private TextView txPunishDesc;
    /*活动详情*/
    private TextView txDetailDesc;
    /*活动详情 item*/
    private RelativeLayout itemDetailDesc;
    /*球馆*/
    private ClubArena arena;
    /*当前城市*/
    private CityEntity cityEntity;
    /*报名结束时间*/
    private TextView txApplyEndTime;
    /*报名合同*/
    private TextView txApplyContract;
    /*是否已同意*/
    private CheckBox ckBoxContract;
    /*提交**/
    private TextView btnApply;
    /*底部提示文字*/
    private TextView txBtomTx;
    /*底部报名栏*/
    private LinearLayout itemBtom;
    /*图片适配器*/
    private ClubIconAdapter icoAdapter;
    /*网络请求*/
    private TYSHttpRequest httpRequest;
    /**
     * 活动bean
     **/
    private ClubActEntity actEntity;
    /**
     * 活动管理人员Item
     **/
    private LinearLayout itemManager;
    /*管理描述*/
    private TextView txManagerDesc;
    /*管理人员*/
    private NoScrollGridView managerGridView;
    /*adapter Manager*/
    private ActDeatilManagerTitleAdapter managerTitleAdapter;
    /**
     * 标题
     **/
    private TitleBarView titleBarView;
    /*活动id*/
    private String aid;
    /**
     * Remaining time for the current deadline: taken from canceljointime when signed up, otherwise
     * from closejointime; each handler tick, one per second, lowers it by one.
     */
    private long count;

    /**
     * Opens this screen for the given activity id; initData reads it back under the same extra
     * key.
     */
    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("club_activity_id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the whole flag set, so the flags in effect are NEW_TASK together with
        // CLEAR_TOP; NEW_TASK lets a non-Activity context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // 初始化
        horizontalListViewScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        mHorizontalListView = (HorizontalListView) findViewById(R.id.club_act_apply_person);
        txActDesc = (TextView) findViewById(R.id.club_act_detail_desc);
        txActTime = (TextView) findViewById(R.id.club_act_detail_time);
        txActPrice = (TextView) findViewById(R.id.club_act_detail_price);
        txActPersonCount = (TextView) findViewById(R.id.club_act_detail_person_count);
        txActTempt = (TextView) findViewById(R.id.club_act_detail_tempt);
        mLlPerson = (LinearLayout) findViewById(R.id.ll_person);

        itemClub = (RelativeLayout) findViewById(R.id.club_act_club_item);
        ivClubIcon = (ImageView) findViewById(R.id.club_act_icon);
        txClubDesc = (TextView) findViewById(R.id.club_act_desc);
        txClubName = (TextView) findViewById(R.id.club_act_name);
        itemPerson = (FrameLayout) findViewById(R.id.club_act_person_iem);
        txApplyCount = (TextView) findViewById(R.id.club_act_apply_person_count);
        txtxGymnasiumNameAds = (TextView) findViewById(R.id.club_act_gymnasium_name_butom);
        txGymnasiumName = (TextView) findViewById(R.id.club_act_gymnasium_name);
        txGymnasiumGps = (TextView) findViewById(R.id.club_act_gymnasium_gps);
        txGymnasiumAddress = (TextView) findViewById(R.id.club_act_address);
        txOrganizer = (TextView) findViewById(R.id.club_act_organizer);
        txTel = (TextView) findViewById(R.id.club_act_tel);
        // 底部
        mFlBtom = (FrameLayout) findViewById(R.id.btom);
        txPriceDesc = (TextView) findViewById(R.id.club_act_detail_price_desc);
        txPriceDescTwo = (TextView) findViewById(R.id.club_act_detail_price_desc_two);
        txEndTime = (TextView) findViewById(R.id.club_act_endtime);
        txLeave = (TextView) findViewById(R.id.club_act_leave_desc);
        txPunishDesc = (TextView) findViewById(R.id.club_act_punish);
        txDetailDesc = (TextView) findViewById(R.id.club_act_detail_details);
        itemDetailDesc = (RelativeLayout) findViewById(R.id.club_act_detail_item);
        txApplyEndTime = (TextView) findViewById(R.id.club_act_apply_time);
        txApplyContract = (TextView) findViewById(R.id.club_act_contract_tx);
        ckBoxContract = (CheckBox) findViewById(R.id.club_act_contract_checkbox);
        btnApply = (TextView) findViewById(R.id.club_act_submit);
        txBtomTx = (TextView) findViewById(R.id.btom_tx);
        itemBtom = (LinearLayout) findViewById(R.id.btom_showitem);
        itemManager = (LinearLayout) findViewById(R.id.act_manager_item);
        txManagerDesc = (TextView) findViewById(R.id.act_manager_desc);
        managerGridView = (NoScrollGridView) findViewById(R.id.act_manager_list);
        managerTitleAdapter = new ActDeatilManagerTitleAdapter(baseActivity, R.layout.item_act_detail_manager_title);
        managerGridView.setAdapter(managerTitleAdapter);
        // loadFailView is built here because initData calls loadStart and refresh on it, so
        // initData depends on initView having already run.
        loadFailView = new LoadFailView(baseActivity);
        loadFailView.getLoadFailView().setBackgroundColor(getResources().getColor(R.color.bg_ui_color));
        setOnclick();
        // This only registers the pull listener; the first load is triggered from onResume.
        refresh();//下拉刷新
    }

    /**
     * 下拉刷新
     **/
    private void refresh() {
        horizontalListViewScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The label records when this pull happened, formatted as month-day hour:minute,
                // and is set before the request goes out.
                String label = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The pull indicator is stopped later, when success or fail calls
                // onRefreshComplete.
                httpData();
            }
        });
    }

    private void setOnclick() {
        itemClub.setOnClickListener(this);
        txGymnasiumGps.setOnClickListener(this);
        txTel.setOnClickListener(this);
        txApplyContract.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        itemDetailDesc.setOnClickListener(this);
        // Tapping any avatar, or the person row itself, opens the sign-up list for the same aid;
        // which item was pressed is not used.
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplyPersonActivity.startAction(mContext, aid);
            }
        });
        mLlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyPersonActivity.startAction(mContext, aid);
            }
        });
    }

    @Override
    public void initData() {
        cityEntity = SharedPreUtil.getCity(mContext);//获取城市
        // aid is sent as-is in every detail request, the detail web URL and the sign-up bundle.
        aid = getIntent().getStringExtra("club_activity_id");
        httpRequest = new TYSHttpRequest(mContext);
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle("活动详情");
        // The right image acts as the share button; its clicks reach onClick under
        // topbor_right_image.
        titleBarView.setRightImage(R.drawable.button_comment_share_icon, this);
        icoAdapter = new ClubIconAdapter(mContext, R.layout.item_club_icon_person);
        mHorizontalListView.setAdapter(icoAdapter);
        // The loading state stays until success calls loadCancle or a failure calls loadFail.
        loadFailView.loadStart();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                // Retry sends the same request that httpData sends.
                httpRequest.ClubActDetail(HttpRequestCode.CLUB_ACT_DETAIL, aid, ActivityDetailActivity.this);
            }
        });
    }

    private void httpData() {
        httpRequest.ClubActDetail(HttpRequestCode.CLUB_ACT_DETAIL, aid, ActivityDetailActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so details and the countdown start value are
        // refreshed after the sign-up or login screens close.
        httpData();
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown messages so the self-rescheduling handler stops touching views
        // once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle applyActBundle;
        switch (view.getId()) {
            case R.id.topbor_right_image://分享
                String actTxt = "";
                // actEntity stays null until the first load succeeds, so share does nothing
                // before that.
                if (actEntity == null) {
                    break;
                }
                if (!AppUtil.isEmpty(actEntity.getDescription())) {
                    actTxt = "活动诱惑：" + actEntity.getDescription();
                }
                // The club's index image becomes the share image when a club is present; otherwise
                // an empty string is passed.
                ShareUtil.showShare(baseActivity, "all", "",
                        actEntity.getClub() != null ? actEntity.getClub().getIndeximage() : "",
                        actEntity.getTitle(), actEntity.getMurl(), actTxt);
                break;
            case R.id.club_act_club_item://俱乐部item
                if (actEntity != null && actEntity.getClub() != null) {
                    Intent intent = new Intent(baseActivity, ClubMainTabAvtivity.class);
                    intent.putExtra("clubId", actEntity.getClub().getCid());
                    intent.putExtra("club_name", actEntity.getClub().getClubname());
                    startActivity(intent);
                }
                break;
            case R.id.club_act_gymnasium_gps://球场地址
                // arena is set by setInfo; the check looks at the address, but the map is opened
                // from its longitude and latitude.
                if (arena == null || TextUtils.isEmpty(arena.getAddress())) {
                    showShortToast("暂无球馆地址");
                } else {
                    AppUtil.toMap(baseActivity, arena.getLng(), arena.getLat());
                }
                break;
            case R.id.club_act_submit://提交
                // In the signed-up state the checkbox is hidden, so cancelling needs no agreement;
                // otherwise agreement is checked before the login check.
                if (ckBoxContract.getVisibility() == View.VISIBLE && !ckBoxContract.isChecked()) {
                    showShortToast("请先同意《活动免责条款》");
                } else if (isLogin()) {
                    applyActBundle = new Bundle();
                    // The sign-up screen receives both the whole parsed entity and the id.
                    applyActBundle.putSerializable("club_act_entity", actEntity);
                    applyActBundle.putString("club_activity_id", aid);
                    startActivity(ClubActApplyActivity.class, applyActBundle, false);
                } else {
                    startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.club_act_contract_tx://免责声明
                // Only the not-signed-up text "我已同意《活动免责条款》" contains 免责; in the signed-up state
                // the same view shows the sign-up count, so a tap does nothing.
                if (txApplyContract.getText().toString().trim().contains("免责")) {
                    WebViewActivity.startAction(baseActivity, "免责声明", ApiUrl.DISCLAIMER, "", "", "", 0);
                }
                break;
            case R.id.club_act_detail_item:
                Log.e("URL-->", ApiUrl.CLUB_ACT_WEB_DETAILE + aid);
                // The detail page URL is the base plus aid, and aid is also handed to the web
                // screen.
                WebViewActivity.startAction(mContext, "活动详情", ApiUrl.CLUB_ACT_WEB_DETAILE + aid, aid, "", "", 0);
                break;
            case R.id.club_act_tel:
                // The phone number comes from the single manager object, not from the manager
                // list.
                if (actEntity != null && actEntity.getManager() != null
                        && !AppUtil.isEmpty(actEntity.getManager().getMobile())) {
                    AppUtil.tel(mContext, actEntity.getManager().getMobile());
                } else {
                    showShortToast("抱歉，该管理员尚未公布联系方式");
                }
                break;
            default:
                break;

        }
    }

    /**
     * 设置活动信息
     **/
    private void setInfo(ClubActEntity entity) {
        // The scroll view and bottom bar become visible only after a successful parse.
        horizontalListViewScrollView.setVisibility(View.VISIBLE);
        mFlBtom.setVisibility(View.VISIBLE);
        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        txActDesc.setText(entity.getTitle() + "");
        if (!AppUtil.isEmpty(entity.getDescription())) {
            txActTempt.setText("活动诱惑：" + entity.getDescription());
            txActTempt.setVisibility(View.VISIBLE);
        } else {
            txActTempt.setVisibility(View.GONE);
        }

        txActTime.setText(entity.getShow_time());
        txActPrice.setText(entity.getMoney());
        txActPersonCount.setText(entity.getMemeber());
        // 俱乐部 信息
        ClubInfoEntity clubInfoEntity = entity.getClub();
        if (clubInfoEntity != null) {
            txClubName.setText(clubInfoEntity.getClubname());
            // For example, 30 members and 2 activities a week give "会员30人   每周2场活动".
            txClubDesc.setText("会员" + clubInfoEntity.getMembercount() + "人   每周" + clubInfoEntity.getActperweek() + "场活动");
            ImageLoader.getInstance().displayImage(clubInfoEntity.getIndeximage(), ivClubIcon, ImageLoadOptions.getAvatarOptions());
        }
        // 报名球友
        if (AppUtil.isNumeric(entity.getMemeber())) {
            txApplyCount.setText("已报名球友(" + entity.getMemeber() + "人)");
        } else {
            txApplyCount.setText("已报名球友(" + entity.getMemeber() + ")");
        }
        List<String> ball_friends = entity.getBall_friends();
        if (!AppUtil.isEmpty(ball_friends)) {
            // The avatar row is shown only when the friend list is non-empty.
            icoAdapter.addFirst(ball_friends);
            itemPerson.setVisibility(View.VISIBLE);
        } else {
            itemPerson.setVisibility(View.GONE);
        }

        //球馆
        arena = entity.getArena();
        if (arena != null) {
            txGymnasiumAddress.setText(arena.getPlace() + "");
            if (!AppUtil.isEmpty(arena.getAddress())) {
                txtxGymnasiumNameAds.setText(arena.getAddress() + "");
                txtxGymnasiumNameAds.setVisibility(View.VISIBLE);
            } else {
                txtxGymnasiumNameAds.setVisibility(View.GONE);
            }
            txGymnasiumName.setText(arena.getShow_arena() + "");
        }

        ClubActManager manager = entity.getManager();
        if (manager != null) {
            txOrganizer.setText(manager.getNickname());
        }
        // 管理人员
        List<ManagerActiEntity> manager_url = entity.getManager_url();
        // The manager section is hidden when the list is empty; auth_desc is shown only when there
        // are managers.
        if (!AppUtil.isEmpty(manager_url)) {
            managerTitleAdapter.addFirst(manager_url);
            txManagerDesc.setText(entity.getAuth_desc() + "");
        } else {
            itemManager.setVisibility(View.GONE);
        }
        List<ClubCost> cost = entity.getCost();
        List<Object> objsA;
        List<Integer> integersA;
        List<Object> objsB;
        List<Integer> integersB;
        if (!AppUtil.isEmpty(cost)) {
            objsA = new ArrayList<>();
            integersA = new ArrayList<>();

            // Only cost.get(0) and cost.get(1) are read. The second row is filled only when the
            // list has a second entry.
            objsA.add(cost.get(0).getGrouptitle() + "  " + "男生：");
            objsA.add(cost.get(0).getMan_price() + "  ");
            objsA.add("   " + "女生：");
            objsA.add(" " + cost.get(0).getWoman_price());

            // Colors pair with the four text segments by index. The two values alternate, so label
            // segments and price segments get different colors; the fine text below uses the same
            // pattern.
            integersA.add(-266461666);
            integersA.add(-253602789);
            integersA.add(-266461666);
            integersA.add(-253602789);

            AppUtil.setText(mContext, txPriceDesc, objsA, integersA);
            if (cost.size() > 1) {
                objsB = new ArrayList<>();
                integersB = new ArrayList<>();

                objsB.add(cost.get(1).getGrouptitle() + "  " + "男生：");
                objsB.add(cost.get(1).getMan_price() + "  ");
                objsB.add("   " + "女生：");
                objsB.add(" " + cost.get(1).getWoman_price());

                integersB.add(-266461666);
                integersB.add(-253602789);
                integersB.add(-266461666);
                integersB.add(-253602789);

                AppUtil.setText(mContext, txPriceDescTwo, objsB, integersB);
            }
        }
        txEndTime.setText(entity.getShow_closejointime());
        txLeave.setText(entity.getLeave_desc());
        // 罚款 日请假
        ClubFine fine = entity.getFine();
        if (fine != null) {
            List<Object> objs = new ArrayList<>();
            List<Integer> integers = new ArrayList<>();

            objs.add(fine.getNotjoin_desc() + "  ");
            // The newline ends the no-show line, so the no-sign description starts on a second
            // line.
            objs.add(fine.getNotjoin_price() + "\n");
            objs.add(fine.getNosign_desc() + "  ");
            objs.add(fine.getNosign_price() + " ");

            integers.add(-266461666);
            integers.add(-253602789);
            integers.add(-266461666);
            integers.add(-253602789);
            AppUtil.setText(mContext, txPunishDesc, objs, integers);
        }
        // 详情
        ClubActDetailEntity detailEntity = entity.getContent();
        if (detailEntity != null) {
            txDetailDesc.setText(detailEntity.getDesc());
        }
        // 报名信息
        setApplyInfo();
    }

    /**
     * 设置报名 功能
     **/
    private void setApplyInfo() {
        // States "1" (not started) and "4" (ended) are checked first and return before any sign-up
        // flag or time is read, so no countdown starts for them.
        if ("1".equals(actEntity.getSportclub_activity_state())) {//未开活动始
            itemBtom.setVisibility(View.GONE);
            txBtomTx.setText("活动报名尚未开始");
            txBtomTx.setVisibility(View.VISIBLE);
            return;
        }

        if ("4".equals(actEntity.getSportclub_activity_state())) {//活动已结束
            itemBtom.setVisibility(View.GONE);
            txBtomTx.setText("报名已经结束");
            txBtomTx.setVisibility(View.VISIBLE);
            return;
        }
        if (actEntity.getIs_signed().equals("1")) {//已经报名
            // parseLong throws on null or non-numeric text, and equals on a null is_signed throws
            // too. Because setInfo runs inside the try block in success, either case ends in the
            // load-failure view and the data error toast.
            count = Long.parseLong(actEntity.getCanceljointime());
            if (count > 0) {
                // When disable_cancel_join is "1", the bar shows the ended notice even though time
                // remains.
                if ("1".equals(actEntity.getDisable_cancel_join())) {//不可以取消 且在报名时间段
                    itemBtom.setVisibility(View.GONE);
                    txBtomTx.setText("报名已经结束");
                    txBtomTx.setVisibility(View.VISIBLE);
                } else {//可以取消报名
                    String endText = "取消截止还有  " + AppUtil.format(count);
                    AppUtil.setTextColorStyle(baseActivity, txApplyEndTime,
                            R.color.red_club, endText, AppUtil.format(count));
                    // onResume and pull-to-refresh run this again. If a tick is already queued,
                    // only count and the deadline text change and the running loop goes on, rather
                    // than a second loop making count fall twice per second. The button styling
                    // here is also skipped then, and the next tick restyles it.
                    if (!handler.hasMessages(100)) {
                        Message msg = new Message();
                        msg.what = 100;
                        handler.sendMessageDelayed(msg, 1000);
                        btnApply.setText("取消报名");
                        btnApply.setBackgroundResource(R.drawable.round_bg_write_gray);
                        btnApply.setTextColor(getResources().getColor(R.color.gray_club));
                        ckBoxContract.setVisibility(View.GONE);
                        txApplyContract.setText("您已报名(" + actEntity.getTogether_count() + "人)本场活动");
                    }
                }
            } else {
                itemBtom.setVisibility(View.GONE);
                txBtomTx.setText("报名已经结束");
                txBtomTx.setVisibility(View.VISIBLE);
            }
        } else {
            // Not signed up: the countdown starts from closejointime.
            count = Long.parseLong(actEntity.getClosejointime());
            if (count > 0) {
                btnApply.setText("立即报名");
                btnApply.setBackgroundResource(R.drawable.round_bg_red_5dp);
                btnApply.setTextColor(getResources().getColor(R.color.white));
                String endText = "报名截止还有  " + AppUtil.format(count);
                AppUtil.setTextColorStyle(baseActivity, txApplyEndTime,
                        R.color.red_club, endText, AppUtil.format(count));
                if (!handler.hasMessages(100)) {
                    Message msg = new Message();
                    msg.what = 100;
                    handler.sendMessageDelayed(msg, 1000);
                }
                txApplyContract.setText("我已同意《活动免责条款》");
                // The underline on the paint marks the disclaimer text as tappable, matching the
                // 免责 check in onClick.
                txApplyContract.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                itemBtom.setVisibility(View.GONE);
                txBtomTx.setText("报名已经结束");
                txBtomTx.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 每秒刷新一次截止倒计时
     **/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // count is lowered before it is checked. For example, with count 2 one tick shows
                // 1 and reschedules; the next tick reaches 0, shows the ended notice and schedules
                // nothing, which ends the loop.
                count--;
                if (count > 0) {
                    String endText = "";
                    // Each tick rewrites the button and contract text from is_signed, so a reload
                    // that changes the sign-up state gets its styling within a second.
                    if (actEntity.getIs_signed().equals("1")) {
                        endText = "取消截止还有  " + AppUtil.format(count);
                        btnApply.setText("取消报名");
                        btnApply.setBackgroundResource(R.drawable.round_bg_write_gray);
                        btnApply.setTextColor(getResources().getColor(R.color.gray_club));
                        txApplyContract.setText("您已报名(" + actEntity.getTogether_count() + "人)本场活动");
                    } else {//未报名
                        endText = "报名截止还有  " + AppUtil.format(count);
                        btnApply.setText("立即报名");
                        txApplyContract.setText("我已同意《活动免责条款》");
                        btnApply.setBackgroundResource(R.drawable.round_bg_red_5dp);
                        btnApply.setTextColor(getResources().getColor(R.color.white));
                    }
                    AppUtil.setTextColorStyle(baseActivity, txApplyEndTime,
                            R.color.red_club, endText, AppUtil.format(count));
                    // A new Message is built each time because a message that has already been
                    // delivered is not sent again.
                    Message message = new Message();
                    message.what = 100;
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    itemBtom.setVisibility(View.GONE);
                    txBtomTx.setText("报名已经结束");
                    txBtomTx.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void success(int requestType, String result) {
        // Called for every request type, so the pull indicator stops even for responses other than
        // the detail load.
        horizontalListViewScrollView.onRefreshComplete();
        if (requestType == HttpRequestCode.CLUB_ACT_DETAIL) {
            // The loading view is dismissed before parsing; a parse failure brings it back as the
            // failure view.
            loadFailView.loadCancle();
            try {
                actEntity = JSONObject.parseObject(result, ClubActEntity.class);
                setInfo(actEntity);
            } catch (Exception e) {
                loadFailView.loadFail();
                showShortToast(R.string.data_err);
            }
        } else if (1224 == requestType) {//取消 报名
            dismissLoadingDialog();
            showShortToast("取消报名成功");
            httpData();
        }
    }

    @Override
    public void fail(int requestType, String failCode, String failMsg) {
        horizontalListViewScrollView.onRefreshComplete();
        // The loading dialog is dismissed for any failure, which covers dialogs opened for
        // requests other than the detail load.
        dismissLoadingDialog();
        showShortToast(failMsg);
        if (requestType == HttpRequestCode.CLUB_ACT_DETAIL) {
            // Only a failed detail load switches to the failure view; other failures just show the
            // toast.
            loadFailView.loadFail();
        }
    }

    /**
     * 跳转到地图
     **/
    private void toMap(String city) {
        AppUtil.toMap(baseActivity, actEntity.getArena().getLng(), actEntity.getArena().getLat());
    }

    /**
     * 判断应用是否已安装
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.acitivity_detail_activity;
    }
}
