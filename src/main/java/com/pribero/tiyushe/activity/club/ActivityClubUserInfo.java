/*
 * Shows a club's header details and a paged list of the member's recharge bills, and lets the
 * member top up the club. Bills load through request 2018: pull-to-refresh resets page to 1,
 * reaching the last item loads the next page, and page 0 means no pages remain. A recharge sends
 * request 2019 with the entered price. A 4001 failure opens a balance-recharge dialog, and after a
 * payment succeeds through aliPaySucess or wxPaySuccess, the same request is sent again with the
 * stored price. A successful 2019 shows the server message and reloads from page 1.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.club.ClubUserRechargeAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.ClubInfoEntity;
import com.pribero.tiyushe.model.club.ClubUserPayOrderData;
import com.pribero.tiyushe.model.club.JoinclubEntity;
import com.pribero.tiyushe.model.club.RechargeEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.BalanceRechargeDialog;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.RechargeDialog;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * 俱乐部用户信息详情
 */
public class ActivityClubUserInfo extends BaseActivity implements ListFooterView.ListFooterListener, HttpCallBackListener, RechargeDialog.RechargeTypeListener, PayUtil.AliPayListener {
    private TitleBarView mTitle;
    private PullToRefreshListView mPListView;
    private ClubUserRechargeAdapter clubUserRechargeAdapters;
    private TYSHttpRequest httpRequest;
    /**
     * Next page to request: 1 is the first page, and 0 means no more pages, which stops the
     * last-item listener from loading.
     */
    private int page = 1;
    private ListView mlistView;
    private ListFooterView footerView;
    private LoadFailView loadFailView;
    private View mVTop;

    private ImageView ivClubIcon;
    private TextView txClubName, txClubDesc;
    private Button mBtnRecharge;
    private TextView mTvPrice;
    /**
     * Club id sent with every bill and recharge request.
     */
    private String cid = "";
    private String price;// 传到服务器的金额

    /**
     * The caller supplies the title text and the club id as extras.
     */
    public static void startAction(Context context, String club_name, String cid) {
        Intent intent = new Intent(context, ActivityClubUserInfo.class);
        intent.putExtra("club_name", club_name);
        intent.putExtra("clubId", cid);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        loadFailView = new LoadFailView(ActivityClubUserInfo.this);
        // Removing first leaves a single registration for the "wxPaySuccess" notification.
        getNotificationCenter().removeObserver(this, "wxPaySuccess");
        getNotificationCenter().addObserver(this, "wxPaySuccess", "wxPaySuccess");
        mTitle = new TitleBarView(baseActivity);
        mTitle.setTitle(getIntent().getStringExtra("club_name"));
        cid = getIntent().getStringExtra("clubId");
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_club_user_info);
        mVTop = getLayoutInflater().inflate(R.layout.include_club_user_info, null);
        footerView = new ListFooterView(mContext);
        footerView.setFooterListener(this);
        // Footer and header go on the inner ListView; the header holds the club details and the
        // recharge button above the bills.
        mlistView = mPListView.getRefreshableView();
        mlistView.addFooterView(footerView);
        // 添加头部
        ivClubIcon = (ImageView) mVTop.findViewById(R.id.club_home_icon);
        txClubDesc = (TextView) mVTop.findViewById(R.id.club_home_desc);
        txClubName = (TextView) mVTop.findViewById(R.id.club_home_name);
        mTvPrice = (TextView) mVTop.findViewById(R.id.club_home_price);
        mBtnRecharge = (Button) mVTop.findViewById(R.id.btn_recharge);
        mlistView.addHeaderView(mVTop);
        clubUserRechargeAdapters = new ClubUserRechargeAdapter(mContext, R.layout.item_recharge_list);
        mPListView.setAdapter(clubUserRechargeAdapters);
        // refresh() only installs the pull and last-item listeners; it sends no request.
        refresh();
        initEvent();
    }

    private void initEvent() {
        mBtnRecharge.setOnClickListener(ActivityClubUserInfo.this);
        // The retry action on the load-failure view repeats the request for the current page.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_recharge:// 充值
                // Dialog type 2 reports back through rechange with the entered amount.
                new RechargeDialog(mContext, 2, ActivityClubUserInfo.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // httpRequest is created here, so httpData must not run before initData.
        httpRequest = new TYSHttpRequest(mContext);
        page = 1;
        loadFailView.loadStart();
        httpData();
    }

    private void httpData() {
        // The club id is appended as an extra query fragment, and page is sent as text.
        String where = "&cid=" + cid;
        httpRequest.SportclubPayorder(2018, "/AppData/SportclubPayorder/index/", page + "", where, this);
    }

    @Override
    public void footerFail() {
        httpData();
    }

    @Override
    public void success(int type, String resultJson) {
        if (type == 2018) {
            if (!TextUtils.isEmpty(resultJson)) {
                try {
                    RechargeEntity entityObj = JSON.parseObject(resultJson, RechargeEntity.class);
                    ClubUserPayOrderData dataObj = entityObj.getPayorder();
                    // The first page replaces the list and also fills the club header; later pages
                    // append. An empty first page sets page to 0, so no further loads happen.
                    if (page == 1) {
                        if (dataObj != null && dataObj.getData() != null) {
                            clubUserRechargeAdapters.addFirst(dataObj.getData());
                        } else {
                            page = 0;
                            footerView.noMoreData();
                        }
                        mPListView.onRefreshComplete();
                        showData(entityObj);
                    } else {
                        if (dataObj != null && dataObj.getData() != null) {
                            clubUserRechargeAdapters.addMore(dataObj.getData());
                        }
                    }
                    if (dataObj != null && dataObj.getData() != null) {
                        // page advances only while the returned page number is below the returned
                        // count. For example, page 2 with count 3 makes the next request page 3,
                        // while page 3 with count 3 sets 0 and marks no more data.
                        if (dataObj.getPage() < dataObj.getCount()) {
                            page++;
                            footerView.hasMoreData();
                        } else {
                            page = 0;
                            footerView.noMoreData();
                        }
                    }
                    // A count below 1 shows the "no bills" state; otherwise the loading overlay is
                    // removed.
                    if (dataObj.getCount() < 1) {
                        loadFailView.noData("暂无账单");
                        footerView.noData();
                    } else {
                        loadFailView.loadCancle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_err);
                }
            }
        } else if (2019 == type) {
            // After a recharge the list reloads from page 1, which also refreshes the header
            // through showData.
            showShortToast(resultJson);
            initData();
        }
    }

    @Override
    public void fail(int type, String errCode, String resultJson) {
        // A first-page failure shows the full load-failure view; a later-page failure only marks
        // the footer, so the items already shown stay visible.
        if (type == 2018) {
            showShortToast(resultJson);
            mPListView.onRefreshComplete();
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        } else if (2019 == type) {
            // Error code 4001 carries a payment order in its body. That order is handed to
            // BalanceRechargeDialog, with this activity as its listener.
            if (errCode.equals("4001")) {
                PayOrderEntity payOrderEntity = JSONObject.parseObject(resultJson, PayOrderEntity.class);
                new BalanceRechargeDialog(baseActivity, payOrderEntity, this);
            } else {
                showShortToast(resultJson);
            }
        }
    }

    /**
     * 显示数据
     * 俱乐部基本信息
     *
     * @param entityObj
     */
    private void showData(RechargeEntity entityObj) {
        ClubInfoEntity clubObj = entityObj.getClub();
        if (clubObj != null) {
            txClubName.setText(clubObj.getClubname());
            // The subtitle combines the member count with the number of activities per week.
            txClubDesc.setText("会员" + clubObj.getMembercount() + "   每周" + clubObj.getActperweek() + "场活动");
            ImageLoader.getInstance().displayImage(clubObj.getIndeximage(), ivClubIcon, ImageLoadOptions.getAvatarOptions());
        }
        JoinclubEntity feeObj = entityObj.getCost();
        if (feeObj != null) {
            mTvPrice.setText(feeObj.getMoney());
        }
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_user_info;
    }

    /**
     * 刷新 获取数据 的处理
     */
    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull stamps the current time as the last-updated label and restarts at page
                // 1.
                String label = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                page = 1;
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page 0 means the last page was already loaded.
                if (page != 0) {
                    httpData();
                }
            }
        });
    }

    @Override
    public void payType(int payType) {

    }

    @Override
    public void rechange(int dialogType, String price) {
        // Only dialog type 2 is handled. The price is kept so that the payment callbacks can
        // resend the same recharge.
        if (dialogType == 2) {
            this.price = price;
            if (!AppUtil.isEmpty(price)) {
                httpRequest.rechargeClub(2019, cid, price, this);
            }
        }
    }

    @Override
    public void aliPaySucess() {
        // After a payment succeeds, the recharge request is sent again with the stored price.
        if (!AppUtil.isEmpty(price)) {
            httpRequest.rechargeClub(2019, cid, price, this);
        }
    }

    public void wxPaySuccess(Object object) {
        // Only a status of 200 counts as success; the cast expects the notification object to be
        // an Integer.
        if ((Integer) object == 200) {
            if (!AppUtil.isEmpty(price)) {
                httpRequest.rechargeClub(2019, cid, price, this);
            }
        }
    }

    @Override
    public void aliPayFail() {

    }
}
