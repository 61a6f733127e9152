/*
 * Shows the fee and sign-up screen for a club activity, built from the ClubActEntity and activity
 * id passed in the intent. The entity's is_signed value picks the mode. With "0", the button
 * submits a sign-up, and the price is requested (code 2062) at start and after every change to the
 * extra men or women counters. With "1", the button cancels (code 1224) and the existing sign-up
 * details are loaded (code 2064). A sign-up submission (code 1215) can fail with 4001, which opens
 * a payment dialog; payment success then resubmits. It can also fail with 2001, which leads to
 * join-club or confirmation dialogs; confirming resubmits with a flag. Every reply is routed
 * through success or fail by its request code.
 */
package com.pribero.tiyushe.activity.club;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.club.ActivityInfoEntity;
import com.pribero.tiyushe.model.club.ApplyOperationEntity;
import com.pribero.tiyushe.model.club.ClubActEntity;
import com.pribero.tiyushe.model.club.GetSignInfoEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.BalanceRechargeDialog;
import com.pribero.tiyushe.view.QuantityView;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.HashMap;

/**
 * 活动报名费用信息页面
 */
public class ClubActApplyActivity extends BaseActivity implements HttpCallBackListener, PayUtil.AliPayListener {
    private TitleBarView mTitleBar;
    private TextView mTextDese;
    private TextView txActDesc, txActTime, txActPrice, txActTempt;
    private ScrollView mScrollView;
    private TextView mTvLable, mTvAllp, mTvAllPrice;
    private QuantityView mTvNum, mTvWoman;
    private Button mBtnOK;
    private TextView mTvCancel;

    /**
     * Extra men and women brought along; both start at 0 and are sent with price and sign-up
     * requests.
     */
    private int manNum = 0;
    private int womanNum = 0;
    private String aid, allPrice;
    /**
     * Shared cap on extra men plus extra women, taken from the club's max_waigua.
     */
    private int waigua = 0;

    private ClubActEntity actEntity;
    private TYSHttpRequest httpRequest;

    /**
     * Confirmation flags built up across confirm dialogs and sent with every later sign-up
     * submission.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();


    @Override
    public void initView() {
        // The observer name matches the wxPaySuccess method below. It is removed in onDestroy.
        getNotificationCenter().addObserver(this, "wxPaySuccess", "wxPaySuccess");
        actEntity = (ClubActEntity) getIntent().getSerializableExtra("club_act_entity");
        aid = getIntent().getStringExtra("club_activity_id");
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle(actEntity.getClub().getClubname());
        mTextDese = (TextView) findViewById(R.id.tv_status_desc);
        txActDesc = (TextView) findViewById(R.id.club_act_detail_desc);
        txActTime = (TextView) findViewById(R.id.club_act_detail_time);
        txActPrice = (TextView) findViewById(R.id.club_act_detail_price);
        txActTempt = (TextView) findViewById(R.id.club_act_detail_tempt);
        mScrollView = (ScrollView) findViewById(R.id.sv_apply);
        mTvLable = (TextView) findViewById(R.id.tv_lable);
        mTvAllp = (TextView) findViewById(R.id.tv_all_p);
        mTvAllPrice = (TextView) findViewById(R.id.tv_total_price);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mBtnOK = (Button) findViewById(R.id.btn_ok);
        mTvNum = (QuantityView) findViewById(R.id.qv_other);
        mTvWoman = (QuantityView) findViewById(R.id.qv_other_woman);
        // The head count starts at 1, the applicant alone.
        mTvAllp.setText("1");
        httpRequest = new TYSHttpRequest(mContext);
        if (actEntity != null) {
            mScrollView.setVisibility(View.VISIBLE);
            waigua = actEntity.getClub().getMax_waigua();
            // Both counters start with the full cap. Each counter's listener then lowers the
            // other's cap.
            mTvNum.setMaxQuantity(waigua);
            mTvWoman.setMaxQuantity(waigua);
            if ("0".equals(actEntity.getIs_signed())) {
                mBtnOK.setText("确认报名");
                // Initial price with zero extras; the reply is handled under 2062.
                httpRequest.computePrice(2062, manNum, womanNum, aid, this);
            } else if ("1".equals(actEntity.getIs_signed())) {
                mBtnOK.setText("取消报名");
                mBtnOK.setBackgroundResource(R.drawable.round_bg_write_gray);
                mBtnOK.setTextColor(getResources().getColor(R.color.gray_club));
                // An existing sign-up's details arrive under 2064 and fill the form through
                // showData.
                getSignInfo();
            }
        }
        initEvent();
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_act_apply;
    }

    @Override
    public void initData() {
        // Price fields start from the entity's money; later 2062 or 2064 replies overwrite
        // mTvAllPrice.
        txActDesc.setText(actEntity.getTitle() + "");
        if (!TextUtils.isEmpty(actEntity.getDescription())) {
            txActTempt.setVisibility(View.VISIBLE);
            txActTempt.setText("活动诱惑：" + actEntity.getDescription());
        } else {
            txActTempt.setVisibility(View.GONE);
        }
        txActTime.setText(actEntity.getShow_time());
        txActPrice.setText(actEntity.getMoney() + "元");
        mTvAllPrice.setText(actEntity.getMoney() + "元");
    }


    private void getSignInfo() {
        // 获取用户报名信息
        httpRequest.getSignInfo(2064, aid, this);
    }


    /**
     * Fills the form from an existing sign-up. The counters and head count are set only when
     * waigua data is present. Waiting 0 and 1 choose different label backgrounds.
     */
    private void showData(GetSignInfoEntity signInfoDataBean) {
        mTvLable.setVisibility(View.VISIBLE);
        if (signInfoDataBean.getWaigua() != null) {
            mTvNum.setTextViewQuantity(signInfoDataBean.getWaigua().getWaigua_man());
            mTvWoman.setTextViewQuantity(signInfoDataBean.getWaigua().getWaigua_woman());
            mTvAllp.setText(signInfoDataBean.getTogether_count() + "");
        }
        mTvLable.setText(signInfoDataBean.getShow_waiting());
        mTvAllPrice.setText(signInfoDataBean.getTotal_fee() + "元");
        if (signInfoDataBean.getWaiting() == 0) {
            mTvLable.setBackgroundResource(R.drawable.bg_lable_apply);
        } else if (signInfoDataBean.getWaiting() == 1) {
            mTvLable.setBackgroundResource(R.drawable.club_lable_waiting);
        }
        mTextDese.setText(signInfoDataBean.getActivity_info().getStatus_desc());
    }

    private void initEvent() {
        mTvNum.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
                manNum = newQuantity;
                // Head count is the extras plus the applicant, e.g. 2 men and 1 woman give 4.
                mTvAllp.setText((manNum + womanNum + 1) + "");
                Log.e("newQuantity", manNum + "");
                // Keeps the sum within the cap: with a cap of 5 and 2 men, women may reach at most
                // 3.
                mTvWoman.setMaxQuantity(waigua - newQuantity);
                try {
                    showLoadingDialog();
                    // Every change asks for a new price; the reply arrives under 2062.
                    httpRequest.computePrice(2062, manNum, womanNum, aid, ClubActApplyActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically, TextView view, boolean operateButonPosition) {

            }

            @Override
            public void onLimitReached() {

            }
        });
        mTvWoman.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {

            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
                womanNum = newQuantity;
                Log.e("womanNum", womanNum + "");

                // The same cap balancing as the men's counter, in the other direction.
                mTvNum.setMaxQuantity(waigua - newQuantity);
                mTvAllp.setText((manNum + womanNum + 1) + "");
                try {
                    showLoadingDialog();
                    httpRequest.computePrice(2062, manNum, womanNum, aid, ClubActApplyActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically, TextView view, boolean operateButonPosition) {

            }

            @Override
            public void onLimitReached() {

            }
        });
        mBtnOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // The same is_signed value as in initView decides between submitting and cancelling.
            if ("0".equals(actEntity.getIs_signed())) {
                // The first submission carries no confirmation value.
                sportActivityMember("", null);
            } else if ("1".equals(actEntity.getIs_signed())) {
                // 取消报名
                showLoadingDialog();
                httpRequest.cancleApply(1224, aid, this);
            }
        }
    }

    private void sportActivityMember(String key, String value) {
        showLoadingDialog("正在提交信息...", false);
        // The counts are sent as strings, along with any confirmation flags gathered so far in
        // paramsMap.
        httpRequest.clubSportActivityMember(1215,
                aid,
                String.valueOf(manNum),
                String.valueOf(womanNum),
                value,
                paramsMap,
                this);
    }

    @Override
    public void success(int what, String response) {
        dismissLoadingDialog();
        // The loading dialog is dismissed even when the response is null.
        if(response==null){
            return;
        }
        if (what == 1215) {
            try {
                // For 1215 the response text itself is shown as the message, and the screen
                // closes.
                showShortToast(response);
                finish();
            } catch (Exception e) {
                showShortToast(R.string.data_err);
            }
        } else if (what == 2062) {
            dismissLoadingDialog();
            try {
                // The 2062 reply carries both the new total price and the activity status text.
                ActivityInfoEntity entity = JSON.parseObject(response, ActivityInfoEntity.class);
                mTvAllPrice.setText(entity.getPrice() + "元");
                mTextDese.setText(entity.getActivity_info().getStatus_desc());
            } catch (Exception e) {
                showShortToast(R.string.data_err);
            }
        } else if (what == 2064) {
            try {
                GetSignInfoEntity getSignInfoEntity = JSON.parseObject(response,
                        GetSignInfoEntity.class);
                showData(getSignInfoEntity);
            } catch (Exception e) {
                showShortToast(R.string.data_err);
            }

        } else if (1224 == what) {
            showShortToast(response);
            dismissLoadingDialog();
            finish();

        }
    }

    @Override
    public void fail(int what, String errorCode, String response) {
        dismissLoadingDialog();
        if (what == 1215) {
            // 4001 means payment is due. The order is parsed and a recharge dialog opens, with
            // this activity as its Alipay listener.
            if ("4001".equals(errorCode)) {
                //支付
                PayOrderEntity entity = JSONObject.parseObject(response, PayOrderEntity.class);
                new BalanceRechargeDialog(baseActivity, entity, this);
            } else if ("2001".equals(errorCode)) {
                //需要加入俱乐部或确认
                try {
                    // For 2001, needJoinClub is checked before needConfirm; otherwise only the
                    // message is shown.
                    ApplyOperationEntity applyOperationEntity = JSON.parseObject(response, ApplyOperationEntity.class);
                    if (applyOperationEntity != null) {
                        if ("yes".equals(applyOperationEntity.getNeedJoinClub())) {
                            showJoinClubDialog(applyOperationEntity.getErrorMessage());
                        } else if ("yes".equals(applyOperationEntity.getNeedConfirm())) {
                            showNeedConfirm(applyOperationEntity.getErrorMessage(), applyOperationEntity.getConfirmValue());
                        } else {
                            showMsgDialg(applyOperationEntity.getErrorMessage());
                        }
                    }
                } catch (Exception e) {
                    showShortToast(R.string.data_err);
                }
            } else {
                showShortToast(response);
            }
        } else if (what == 2062) {
            dismissLoadingDialog();
            showShortToast(response);
        } else if (1224 == what) {
            showShortToast(response);
            dismissLoadingDialog();
            finish();

        } else {
            showShortToast(response);
        }

    }

    private void showMsgDialg(String errorMessage) {
        BaseDialog.getDialog(mContext, "提示", errorMessage, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * 加入俱乐部
     */
    private void showJoinClubDialog(String err) {

        BaseDialog.getDialog(mContext, "加入俱乐部", err, "暂不加入", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Declining to join closes the sign-up screen.
                finish();
            }

        }, "现在加入", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Accepting opens the club join screen with this club's name, image and id; this
                // screen stays open.
                AddClubActivity.startAction(baseActivity,
                        actEntity.getClub().getClubname(),
                        actEntity.getClub().getIndeximage(),
                        actEntity.getClub().getCid());
            }
        }).show();
    }


    private void showNeedConfirm(String err, final String confirmValue) {

        BaseDialog.getDialog(mContext, "提示", err, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }

        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!AppUtil.isEmpty(confirmValue)) {
                    // confirmValue serves as the key, with "1" as the value. Earlier keys stay, so
                    // a second confirmation sends both flags, e.g. A and B.
                    paramsMap.put(confirmValue, "1");
                }
                // Resubmits with the confirmation value, which may lead to payment or another
                // confirmation.
                sportActivityMember(confirmValue, "1");
                dialog.cancel();
            }
        }).show();
    }

    @Override
    public void aliPayFail() {

    }

    @Override
    public void aliPaySucess() {
        // 支付成功
        sportActivityMember("", null);
    }

    @Override
    public void payType(int payType) {

    }

    public void wxPaySuccess(Object o) {
        // The notification payload is cast to an int status code; only 200 resubmits the sign-up.
        int code = (int) o;
        if (code == 200) {
            sportActivityMember(null, null);
            Log.d("", "======paysuccess==");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getNotificationCenter().removeObserver(this);
    }

}
