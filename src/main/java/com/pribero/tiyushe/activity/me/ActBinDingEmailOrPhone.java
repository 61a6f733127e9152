/*
 * Binds a phone number (type 1) or an email address (any other type) through a two-step code
 * check. Tapping the get-code button sends request 2037, as an SMS with the selected country code
 * or as an email code. Success disables the button and starts a 60-second TimeCount, and isGetCode
 * stays true while it runs. Confirm sends request 2038 with the code and address only during that
 * window. Bind success writes the address and flag into the stored user JSON and closes the
 * screen. The country code can be replaced through ActPhoneAreaCode's result.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.me.PhoneCode;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

/**
 * 账号绑定 邮箱或手机
 */

public class ActBinDingEmailOrPhone extends BaseActivity implements HttpCallBackListener {
    private TitleBarView mTitleBar;
    private TextView mBtnGetCode, mTvMsg, mTvPhoneCode, txConfirm;
    private ClearEditText mEtEmail, mEtCode;
    private int type;
    private UserHttpRequest httpRequest;
    private User user;
    /**
     * isGetCode is true from a successful code request until the countdown finishes, and it gates
     * both confirm and starting another countdown.
     */
    private boolean isGetCode = false;
    private TimeCount time;
    /**
     * emailStr holds a phone number or an email, captured when the code is requested. Confirm
     * sends that value, so edits made afterwards are not bound until a new code is requested.
     */
    private String emailStr, codeStr, bindType;
    private View countryXin;
    private PhoneCode phoneCode;
    public static int REQUEST_CODE = 10001;
    /**
     * This stays "86" unless the area-code picker returns a non-empty code.
     */
    private String countryCode = "86";

    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, ActBinDingEmailOrPhone.class);
        intent.putExtra("verifyType", type);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_binding_email;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, which means email mode.
        type = getIntent().getIntExtra("verifyType", 0);
        mTitleBar = new TitleBarView(baseActivity);
        mBtnGetCode = (TextView) findViewById(R.id.verify_phone_btncode);
        mEtEmail = (ClearEditText) findViewById(R.id.et_email);
        mEtCode = (ClearEditText) findViewById(R.id.verify_phone_code);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mTvPhoneCode = (TextView) findViewById(R.id.tv_phone_code);
        countryXin = findViewById(R.id.tv_phone_code_xian);
        txConfirm = (TextView) findViewById(R.id.binding_confirm);//验证码下一步
        user = SharedPreUtil.getUser(mContext);
        // The title is only set when a user is stored. It reads "change" when already bound and
        // "bind" otherwise.
        if (type == 1) {
            if (user != null) {
                if (user.getBindMobile() == 1) {
                    mTitleBar.setTitle("更换号码");
                } else {
                    mTitleBar.setTitle("手机绑定");
                }
            }
            bindType = "mobile";
            mEtEmail.setHint("请输入要绑定的手机号码");
            mEtCode.setHint("手机收到的验证码");
            mTvPhoneCode.setVisibility(View.VISIBLE);
        } else {
            if (user != null) {
                if (user.getBindEmail() == 1) {
                    mTitleBar.setTitle("更换邮箱");
                } else {
                    mTitleBar.setTitle("邮箱绑定");
                }
            }
            bindType = "email";
            mEtEmail.setHint("请输入要绑定的邮箱");
            mEtCode.setHint("邮箱收到的验证码");
            mTvPhoneCode.setVisibility(View.GONE);
            // Email mode hides the country code label and its separator, so the picker cannot be
            // opened.
            countryXin.setVisibility(View.GONE);
        }

        mTvPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ActBinDingEmailOrPhone.this, ActPhoneAreaCode.class);
                startActivityForResult(mIntent, REQUEST_CODE);
            }
        });

        txConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code gets a prompt. If no code was requested, or the 60-second window
                // has ended, the "输入超时" toast is shown instead of sending.
                codeStr = mEtCode.getText().toString().trim();
                if (!TextUtils.isEmpty(codeStr)) {
                    if (isGetCode) {
                        showLoadingDialog();
                        // 2038 and 2037 are literal request codes that success() uses to tell the
                        // bind reply from the code reply.
                        httpRequest.bindAccount(2038, bindType, codeStr, emailStr, ActBinDingEmailOrPhone.this);
                    } else {
                        showShortToast("输入超时");
                    }
                } else {
                    showShortToast("请输入接收的验证码");
                }
            }
        });

        mBtnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailStr = mEtEmail.getText().toString().trim();
                if (!TextUtils.isEmpty(emailStr)) {
                    showLoadingDialog();
                    if (type == 1) {
                        // Phone mode passes countryCode with the SMS request, while email mode
                        // only sends bindType and the address.
                        httpRequest.sendSMS(2037, "vali_mobile", emailStr, "", "self", "" + countryCode, ActBinDingEmailOrPhone.this);
                    } else {
                        httpRequest.bindingSendcode(2037, bindType, emailStr, ActBinDingEmailOrPhone.this);
                    }
                } else {
                    if (type == 1) {
                        showShortToast("请输入绑定的手机号码");
                    } else {
                        showShortToast("请输入绑定的邮箱");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(mContext);
    }

    @Override
    public void success(int requestCode, String data) {
        dismissLoadingDialog();
        if (requestCode == 2037) {
            showShortToast(data);
            // The button stays disabled until TimeCount.onFinish re-enables it.
            mBtnGetCode.setEnabled(false);
            mBtnGetCode.setTextColor(getResources().getColor(R.color.gray_999999));
            // startTimeCount does nothing if a countdown is already running, so a repeated success
            // cannot start a second timer.
            startTimeCount();
            if (type == 0) {
                mTvMsg.setVisibility(View.VISIBLE);
                // Only email mode shows this hint, and it includes the address the code was sent
                // to.
                mTvMsg.setText("我们已经向您的邮箱(" + emailStr + ")发送了一封邮件,请点击查看里面的6位验证码");
            }
        } else if (requestCode == 2038) {
            // The updated user is serialized with fastjson and stored under "userInfo", the same
            // key ActEditUserNick writes.
            User user = SharedPreUtil.getUser(mContext);
            if (type == 1) {
                user.setMobile(emailStr);
                user.setBindMobile(1);
            } else {
                user.setEmail(emailStr);
                user.setBindEmail(1);
            }
            String userJson = JSON.toJSONString(user);
            SharedPreUtil.saveString(baseActivity, "userInfo", userJson);
            showShortToast(data);
            // Finishing returns to ActBinDing, whose onResume reloads the user and restyles the
            // rows.
            finish();
        }

    }

    @Override
    public void fail(int requestCode, String code, String message) {
        // The loading dialog is closed on failure as well, so the screen is not left blocked.
        dismissLoadingDialog();
        showShortToast(message);
    }


    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        /**
         * startTimeCount passes 60000 ms total with 1000 ms ticks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            isGetCode = false;
            mBtnGetCode.setText("重新获取");
            mBtnGetCode.setEnabled(true);
            mBtnGetCode.setTextColor(getResources().getColor(R.color.green));
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds. For example, 59400 ms remaining shows "59S后获取".
            mBtnGetCode.setText(millisUntilFinished / 1000 + "S后获取");
        }
    }

    public void startTimeCount() {
        if (!isGetCode) {
            isGetCode = true;
            time = new TimeCount(60000, 1000);
            time.start();
        }
    }

    public void cancelTimeCount() {
        // time is null until the first countdown starts.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the tick and finish callbacks from touching this screen's views after
        // it is destroyed.
        cancelTimeCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker returns no Intent, reading from data throws, and the empty catch leaves
        // the country code unchanged.
        try {
            if (requestCode == REQUEST_CODE) {
                phoneCode = (PhoneCode) data.getSerializableExtra("phone_code");
                if (phoneCode != null) {
                    // countryCode is only replaced by a non-empty code, but the label shows
                    // whatever country and code were returned.
                    if (!AppUtil.isEmpty(phoneCode.getPhoneCode())) {
                        countryCode = phoneCode.getPhoneCode();
                    }
                    mTvPhoneCode.setText(phoneCode.getCountry() + " +" + phoneCode.getPhoneCode());
                }
            }
        } catch (Exception e) {

        }

    }
}
