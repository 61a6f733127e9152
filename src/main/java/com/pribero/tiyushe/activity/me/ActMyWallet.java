/*
 * Shows wallet balances that are fetched again each time the screen resumes, and routes taps to
 * recharge, record and detail screens. Recharge is gated by the pay_if_open value from the last
 * wallet reply: "no" shows its pay_desc text in a dialog, and any other value, including no reply
 * yet, opens RechargeDialog. The dialog's rechange callback starts PayStar with this activity as
 * listener, and a successful payment reported through aliPaySucess reloads the balances.
 */
package com.pribero.tiyushe.activity.me;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.me.MyWalletEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.pay.PayStar;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.RechargeDialog;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

public class ActMyWallet extends BaseActivity implements RechargeDialog.RechargeTypeListener, HttpCallBackListener, PayUtil.AliPayListener {

    private TitleBarView mTitleVew;
    /**
     * The two recharge entries open RechargeDialog with type 1 and type 0 respectively.
     */
    private LinearLayout itemAli, itemWX; //支付宝、微信充值
    private TextView mTvMoney;  //余额
    private TextView mTvFreezemoney; //冻结金额
    private TextView txPriceWhy;
    private LinearLayout mLlFreezemoney;
    private RelativeLayout mRlTicket;
    private TextView mTvCouponFee;
    private UserHttpRequest httpRequest;
    private TextView txRecordExcep, txRecordTrade;
    private PayUtil payUtil;
    private int payType;
    /**
     * Last wallet reply; the freeze and coupon rows use its URLs and stay inert while it is null.
     */
    private MyWalletEntity myWalletEntity;
    private TextView mTvMyBalance;
    /**
     * Filled from pay_if_open and pay_desc of the wallet reply; both are null until the first
     * success.
     */
    private String openPay, payDesc;


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {

        mTitleVew = new TitleBarView(baseActivity);
        mTitleVew.setTitle("我的钱包");
        mTvMyBalance = findViewById(R.id.tv_my_balance);
        itemAli = findViewById(R.id.wallet_ali_item);
        itemWX = findViewById(R.id.wallet_wx_item);
        mTvMoney = findViewById(R.id.tv_money);
        mTvFreezemoney = findViewById(R.id.tv_freezemoney);
        txPriceWhy = findViewById(R.id.wallt_price_why);
        mLlFreezemoney = findViewById(R.id.ll_freezemoney);
        mRlTicket = findViewById(R.id.rl_ticket);
        mTvCouponFee = findViewById(R.id.tv_coupon_fee);
        txRecordExcep = findViewById(R.id.record_exceptional);
        txRecordTrade = findViewById(R.id.record_trade);
        itemAli.setOnClickListener(baseActivity);
        itemWX.setOnClickListener(baseActivity);
        txPriceWhy.setOnClickListener(baseActivity);
        txRecordTrade.setOnClickListener(baseActivity);
        txRecordExcep.setOnClickListener(baseActivity);
        mLlFreezemoney.setOnClickListener(this);
        mRlTicket.setOnClickListener(this);
        // Registers for the "wxPaySuccess" notification; the matching removal is in onDestroy.
        getNotificationCenter().addObserver(this, "wxPaySuccess", "wxPaySuccess");

    }

    /**
     * Callback registered under the same name in initView; it only writes a debug log line.
     */
    public void wxPaySuccess(Object object) {
        Log.d("", "======paysuccess==");
    }

    @Override
    public void initData() {
        payUtil = new PayUtil(baseActivity);
        httpRequest = new UserHttpRequest(baseActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the wallet on every resume, so balances are fresh after returning from recharge
        // or record screens; this relies on httpRequest having been created in initData.
        httpRequest.userWallet(2046, ActMyWallet.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getNotificationCenter().removeObserver(this);
    }


    @Override
    public void rechange(int type, String money) {
        // An empty amount from the dialog does nothing; otherwise the chosen type is kept in
        // payType and passed to PayStar with the amount.
        if (!AppUtil.isEmpty(money)) {
            payType = type;
            String title = "羽球帝APP钱包充值";
            new PayStar(baseActivity, payType, title, title, money, this);
        }
    }


    @Override
    public void payType(int type) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.wallet_ali_item://支付宝充值
                // Only the exact value "no" blocks recharge, so a null openPay before the first
                // reply still opens the dialog.
                if ("no".equals(openPay)) {
                    showToastDialog(payDesc);
                } else {
                    new RechargeDialog(mContext, 1, this);
                }

                break;
            case R.id.wallet_wx_item://微信充值
                if ("no".equals(openPay)) {
                    showToastDialog(payDesc);
                } else {
                    new RechargeDialog(mContext, 0, this);
                }
                break;
            case R.id.record_trade://交易记录
                startActivity(ActTransactionDetails.class, null);
                break;
            case R.id.record_exceptional://打赏记录
                WebViewActivity.startAction(baseActivity, "", ApiUrl.RECORD_EXPECT, "", "", "", 0);
                break;
            case R.id.wallt_price_why://查看详情
                showToastDialog("冻结订金为你参与活动或购买预购产品时提前支付的资金。");
                break;
            case R.id.ll_freezemoney:
                // The detail URL comes from the last wallet reply, so a tap before it arrives does
                // nothing.
                if (myWalletEntity != null) {
                    WebViewActivity.startAction(mContext, "", myWalletEntity.getFreeze_url(), "", "", "", 0);
                }
                break;
            case R.id.rl_ticket:
                if (myWalletEntity != null) {
                    WebViewActivity.startAction(mContext, "", myWalletEntity.getCouponUrl(), "", "", "", 0);
                }
                break;
            default:
                break;
        }

    }

    private void showToastDialog(String string) {
        // Single-button dialog whose button just cancels it.
        BaseDialog dialogs = BaseDialog.getDialog(mContext, "提示", string + "", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogs.show();
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == 2046) {

            try {
                // Any exception while parsing or filling the views shows the data-error toast;
                // views already set keep their new values and the rest stay unchanged.
                myWalletEntity = JSON.parseObject(result, MyWalletEntity.class);
                mTvFreezemoney.setText("¥" + myWalletEntity.getFreezemoney());
                mTvMoney.setText("¥" + myWalletEntity.getMoney());
                mTvMyBalance.setText(myWalletEntity.getTotalfee() + "");
                mTvCouponFee.setText(myWalletEntity.getCouponFee());
                openPay = myWalletEntity.getPay_if_open();
                payDesc = myWalletEntity.getPay_desc();
            } catch (Exception e) {
                showShortToast(R.string.data_err);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fail(int requestCode, String errCode, String errMsg) {
        if (requestCode == 2046) {

            // Shows the server's error message for a failed wallet request.
            showShortToast(errMsg);
            "1021".equals(errCode);
        }
    }

    @Override
    public void aliPaySucess() {
        // A finished payment calls onResume, which sends the wallet request again.
        onResume();
    }

    @Override
    public void aliPayFail() {

    }
}
