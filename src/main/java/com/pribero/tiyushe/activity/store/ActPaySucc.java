/*
 * Screen shown after an order is paid: it fetches the order's receipt details by id and offers a
 * goods page, the order list and sharing. startAction passes the id under "orderId", and initData
 * requests the details with id 2073. success keeps the parsed StoreOrderPaySucc, which the goods
 * page and share button need; both do nothing extra while it is null. The title-bar back arrow and
 * the back key reopen OrderListActivity when one is already tracked, and both finish this screen.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.store.StoreOrderPaySucc;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

public class ActPaySucc extends BaseActivity implements HttpCallBackListener {
    private TitleBarView mTitleBar;
    private TextView mTvBackHome, mTvCheckOrder, mTvUserName, mTvAddress, mTvSum, mTvShare;
    private StoreHttprequest storeHttprequest;
    private String orderID;
    /**
     * Null until the details request succeeds; the buttons check it before using it.
     */
    private StoreOrderPaySucc storeOrderPaySucc;

    public static void startAction(Context context, String orderID) {
        Intent intent = new Intent(context, ActPaySucc.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mTitleBar = new TitleBarView(baseActivity);
        storeHttprequest = new StoreHttprequest(mContext);
        mTitleBar.setTitle("支付成功");
        orderID = getIntent().getStringExtra("orderId");
        mTvBackHome = (TextView) findViewById(R.id.tv_back_home);
        mTvCheckOrder = (TextView) findViewById(R.id.tv_check_order);
        mTvUserName = (TextView) findViewById(R.id.tv_username);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvSum = (TextView) findViewById(R.id.tv_sum);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        initEvent();
    }

    private void initEvent() {
        mTvBackHome.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvCheckOrder.setOnClickListener(this);
        mTitleBar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list is reopened only when ScreenManager already tracks one; in every
                // case this screen finishes.
                if (ScreenManager.getScreenManager().isHaveActivity(OrderListActivity.class)) {
                    ScreenManager.getScreenManager().popAllActivityExceptOne();
                    startActivity(OrderListActivity.class, null);
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // 2073 is the id success checks; the dialog opened above is closed in success or fail.
        storeHttprequest.paySuccess(2073, orderID, this);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back_home:
                // The stack is popped first in every case; the goods page then opens only if the
                // details have loaded.
                ScreenManager.getScreenManager().popAllActivityExceptOne();
                if (storeOrderPaySucc != null) {
                    WebViewActivity.startAction(mContext, "商品详情", storeOrderPaySucc.getGoods_url(), storeOrderPaySucc.getGoods_id(),
                            "", News.MALL, 5);
                }
                finish();
                break;
            case R.id.tv_check_order:
                ScreenManager.getScreenManager().popAllActivityExceptOne();
                // Unlike the back paths, this opens the order list whether or not one was tracked.
                startActivity(OrderListActivity.class, null);
                finish();
                break;
            case R.id.tv_share:
                if (storeOrderPaySucc != null) {
                    // The goods name goes into three argument positions, with the thumbnail and
                    // goods URL; nothing is shared before the details load.
                    ShareUtil.showShare(mContext, "all",
                            storeOrderPaySucc.getGoods_name(), storeOrderPaySucc.getGoods_thumb()
                            , storeOrderPaySucc.getGoods_name(), storeOrderPaySucc.getGoods_url(),
                            storeOrderPaySucc.getGoods_name());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the same order-list check as the title-bar back arrow.
        super.onBackPressed();
        if (ScreenManager.getScreenManager().isHaveActivity(OrderListActivity.class)) {
            ScreenManager.getScreenManager().popAllActivityExceptOne();
            startActivity(OrderListActivity.class, null);
        }
        finish();
    }

    @Override
    public void success(int requestID, String data) {
        if (requestID == 2073) {
            try {
                // The dialog is closed before parsing, so it is gone even when parsing throws.
                dismissLoadingDialog();
                storeOrderPaySucc = JSON.parseObject(data, StoreOrderPaySucc.class);
                // Name and mobile are joined with no separator after the label.
                mTvUserName.setText("收货人: "+storeOrderPaySucc.getAddress_name() + storeOrderPaySucc.getAddress_mobile());
                mTvAddress.setText("收货地址: "+storeOrderPaySucc.getAddress_detail());
                // The paid amount is shown as the string the server returns.
                mTvSum.setText(storeOrderPaySucc.getPaid_amount());
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int requestID, String errCode, String errDscr) {
        // Any failure closes the dialog and shows the server's description; the fields stay empty.
        dismissLoadingDialog();
        showShortToast(errDscr);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_pay_succ;
    }
}
