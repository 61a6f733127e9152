/*
 * Lists the user's coupons for one order and returns the coupon the user taps to the calling
 * screen. The order number from the "orderId" extra is sent with every page request. page starts
 * at 1 and is reset to 1 by pull-to-refresh. Scrolling to the last row asks for the current page,
 * and a non-empty response moves page on by one. Tapping a coupon sets result RET_CODE, with the
 * coupon stored as a Serializable extra, and finishes. A failed load turns the list footer into a
 * retry that repeats the same request.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.CouponAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.store.CouponEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

public class ActCoupon extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private TitleBarView mTitleBar;
    private PullToRefreshListView mRLvCoupon;
    private CouponAdapter couponAdapter;
    private ListFooterView footerView;
    private LinearLayout mLlNoData;
    private TextView mTvMsg;
    /**
     * The next page to request; the first page is 1.
     */
    private int page = 1;
    /**
     * Passed to setResult as the result code in place of RESULT_OK, so callers must compare
     * against this value.
     */
    public static int RET_CODE = 10002;
    private StoreHttprequest storeHttprequest;
    private String orderSn = "";

    @Override
    public void initView() {
        storeHttprequest = new StoreHttprequest(mContext);
        // null if the caller sent no "orderId" extra; the value is passed as it stands to every
        // request.
        orderSn = getIntent().getStringExtra("orderId");
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("优惠券选择");
        mRLvCoupon = (PullToRefreshListView) findViewById(R.id.lv_coupon);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        footerView = new ListFooterView(mContext);
        // The footer is added to the inner ListView before setAdapter below, the order older
        // ListView versions require for footers.
        mRLvCoupon.getRefreshableView().addFooterView(footerView);
        footerView.setFooterListener(this);
        couponAdapter = new CouponAdapter(mContext, R.layout.item_coupon_list);
        mRLvCoupon.setAdapter(couponAdapter);
        initEvent();
    }

    private void initEvent() {
        mRLvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the footer row gives no item, and the null check skips it.
                CouponEntity couponEntity = (CouponEntity) parent.getItemAtPosition(position);
                if (couponEntity != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CouponEntity", couponEntity);
                    intent.putExtras(bundle);
                    setResult(RET_CODE, intent);
                    finish();
                }
            }
        });
        this.mRLvCoupon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page makes success take the page-1 path, which goes through addFirst.
                page = 1;
                initData();
            }
        });
        this.mRLvCoupon.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Page 0 stops further loading, but nothing shown here sets page to 0; page moves
                // on after each non-empty response, so reaching the end asks for the next page.
                if (page != 0) {
                    initData();
                }
            }
        });

    }

    @Override
    public void initData() {
        // Request id 2067 is matched in success and fail; "0" is passed unchanged on every call.
        storeHttprequest.activityCoupon(2067, page, "0", orderSn, this);
    }

    @Override
    public void success(int requestID, String data) {
        if (requestID == 2067) {
            try {
                List<CouponEntity> couponEntities = JSONObject.parseArray(data, CouponEntity.class);
                // Stops the pull-to-refresh indicator for both first-page and later-page responses
                // once parsing has succeeded.
                mRLvCoupon.onRefreshComplete();
                // A later page is appended to the coupons shown; page 1, a refresh included, goes
                // through addFirst, and an empty one shows the no-coupon message.
                if (page > 1) {
                    couponAdapter.addMore(couponEntities);
                } else {
                    if (AppUtil.isEmpty(couponEntities)) {
                        mLlNoData.setVisibility(View.VISIBLE);
                        mTvMsg.setText("您还没有获得任何的优惠券，请多多关注我们即有机会获得优惠券！");
                    }
                    couponAdapter.addFirst(couponEntities);
                }
                // Example: page 1 returns ten coupons, so page becomes 2 and the next end-of-list
                // asks for 2. If page 2 comes back empty, page stays 2 and the next scroll asks
                // for 2 again.
                if (!AppUtil.isEmpty(couponEntities)) {
                    page++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse error page is left as it was, so the next attempt repeats the same
                // page.
                showShortToast(R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int requestID, String errCode, String errDscr) {
        if (requestID == 2067) {
            mRLvCoupon.onRefreshComplete();
            // Hides the no-data panel so only the footer's failure state shows.
            mLlNoData.setVisibility(View.GONE);
            footerView.addDataFail();
        }
    }


    @Override
    public void footerFail() {
        // The footer retry resends the current page, keeping orderSn.
        initData();
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_coupon;
    }

}
