/*
 * Signs a user in, or binds a phone number to an account, using a phone number and an SMS code.
 * Taps on the code button, the submit button and the area-code label go through onClick to
 * getCode, next and the area-code picker. Both requests report back to success or fail, and each
 * of those dismisses the loading dialog that the request opened. A successful SMS request starts a
 * 60-second countdown driven by the handler, and a successful login hands the server reply to
 * UserLoginUtil. The country code chosen in the picker is kept in countryCode and sent with both
 * requests; it defaults to 86.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActPhoneAreaCode;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.me.PhoneCode;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.UserLoginUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

public class PhoneLoginActivity extends BaseActivity implements HttpCallBackListener, ClearEditText.onFocusChangeListener {
    private UserHttpRequest httpRequest;
    private ClearEditText etPhone, etCode;
    private TextView btnCode, btnNext;
    private TextView mTvPhoneCode;
    private TitleBarView barView;
    private String userInfo;
    /**
     * Seconds left before the code button is enabled again. countDown sets it to 60 and the
     * handler lowers it by one on each tick.
     */
    private int count;
    private LinearLayout itemPhone;
    private RelativeLayout itemAuth;
    private CheckBox cbAgree;

    private PhoneCode phoneCode;
    /**
     * Default country calling code, replaced only when the area-code picker returns a non-empty
     * code.
     */
    private String countryCode = "86";
    private final String openid = "";
    private final String oauthType = "self";
    /**
     * Drives the countdown on the code button. Each message with what 100 lowers count by one and,
     * while count stays above zero, shows the remaining seconds and queues the next tick one
     * second later. Starting from 60, the first tick shows "59S后获取", and the tick that reaches 0
     * re-enables the button with the retry text, so the button stays disabled for about 60
     * seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                count--;
                if (count > 0) {
                    btnCode.setEnabled(false);
                    btnCode.setText(count + "S后获取");
                    btnCode.setTextColor(getResources().getColor(R.color.gray_999999));
                    Message mm = new Message();
                    mm.what = 100;
                    handler.sendMessageDelayed(mm, 1000);
                } else {
                    btnCode.setText("重新获取");
                    btnCode.setEnabled(true);
                    btnCode.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }
    };

    @Override
    public void initView() {
        //设置颜色
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        Intent in = getIntent();
        // userInfo decides the mode. When it is empty or absent the screen is a phone login;
        // otherwise the title switches to binding a phone and the value is passed on with the
        // login request.
        userInfo = in.getStringExtra("userinfo");
        boolean isAgree = in.getBooleanExtra("is_agree", false);//是否选中隐私协议
        new TitleBarView(baseActivity).setTitle(TextUtils.isEmpty(userInfo) ? "手机号登录" : "绑定手机号");
        etPhone = (ClearEditText) findViewById(R.id.verify_phone_phone);
        etCode = (ClearEditText) findViewById(R.id.verify_phone_code);
        btnCode = (TextView) findViewById(R.id.verify_phone_btncode);
        btnNext = (TextView) findViewById(R.id.verify_phone_next);
        mTvPhoneCode = (TextView) findViewById(R.id.tv_phone_code);
        itemAuth = (RelativeLayout) findViewById(R.id.verify_phone_code_item);
        itemPhone = (LinearLayout) findViewById(R.id.verify_phone_phone_item);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        cbAgree.setChecked(isAgree);
        etCode.setMyOnFocusChangeListener(this);
        etPhone.setMyOnFocusChangeListener(this);
        // Tapping the whole agreement row toggles the checkbox, so the agreement can be accepted
        // without hitting the small box itself.
        findViewById(R.id.agree_item).setOnClickListener(v -> {
            cbAgree.setChecked(!cbAgree.isChecked());
        });

        btnCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        mTvPhoneCode.setOnClickListener(this);
    }

    @Override
    public void initData() {
        barView = new TitleBarView(baseActivity);
        httpRequest = new UserHttpRequest(baseActivity);
    }

    /**
     * Checks the phone, then the code, then the agreement, and shows a toast only for the first
     * problem; the request goes out only when all three pass. Example: a phone and a code entered
     * with the box unchecked give the agreement toast and no request.
     */
    private void next() {
        String eusername = etPhone.getText().toString().trim();
        String ecode = etCode.getText().toString().trim();
        if (AppUtil.isEmpty(eusername)) {
            showToast("请输入手机号码");
        } else if (AppUtil.isEmpty(ecode)) {
            showToast("请输入验证码");
        } else {
            if (cbAgree.isChecked()) {
                showLoadingDialog();
                // VERIFY_PHONE is the code that success looks for to route the reply into
                // UserLoginUtil.handleLogin.
                httpRequest.phoneLogin(HttpRequestCode.VERIFY_PHONE, eusername, countryCode, ecode, userInfo, this);

            } else {
                showToast("请先阅读并同意协议");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.verify_phone_next:
                next();
                break;
            case R.id.verify_phone_btncode:
                getCode();
                break;
            case R.id.tv_phone_code:
                // The picker's reply comes back to onActivityResult under the same REQUEST_CODE.
                startActivityForResult(new Intent(this, ActPhoneAreaCode.class), REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker returns no intent, the null data throws, the exception is swallowed, and
        // countryCode and the label stay unchanged.
        try {
            if (requestCode == REQUEST_CODE) {
                phoneCode = (PhoneCode) data.getSerializableExtra("phone_code");
                if (phoneCode != null) {
                    if (!AppUtil.isEmpty(phoneCode.getPhoneCode())) {
                        countryCode = phoneCode.getPhoneCode();
                    }
                    mTvPhoneCode.setText("+" + phoneCode.getPhoneCode());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending ticks stops the handler from touching views after the screen is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called only after the SMS request succeeds, so the button stays enabled while the request is
     * in flight. It shows 60 at once and leaves the decrements to the handler.
     */
    private void countDown() {
        count = 60;
        btnCode.setText(count + "S后获取");
        btnCode.setEnabled(false);
        btnCode.setTextColor(getResources().getColor(R.color.gray_999999));
        Message mm = new Message();
        mm.what = 100;
        handler.sendMessageDelayed(mm, 1000);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Highlights the container row around the focused field rather than the field itself.
        switch (view.getId()) {
            case R.id.verify_phone_code:
                if (hasFocus) {
                    itemAuth.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemAuth.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.verify_phone_phone:
                if (hasFocus) {
                    itemPhone.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemPhone.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
        }
    }

    private void getCode() {
        String _phone = etPhone.getText().toString().trim();
        if (AppUtil.isEmpty(_phone)) {
            showToast("请输入手机号码");
        } else {
            String phone = etPhone.getText().toString().trim();
            showLoadingDialog();
            // Request code 1002 must match the branch in success that starts the countdown.
            // "register" and oauthType "self" are sent as fixed values together with the chosen
            // countryCode.
            httpRequest.sendSmSMyApp(1002, "register", phone, "", oauthType, countryCode, this);
        }
    }

    @Override
    public void success(int requestCode, String result) {
        // Runs for both request codes, since each request opened the dialog.
        dismissLoadingDialog();
        if (requestCode == HttpRequestCode.VERIFY_PHONE) {
            UserLoginUtil.handleLogin(this, httpRequest, result);
        } else if (requestCode == 1002) {
            showToast("获取验证码成功，请耐心等待");
            countDown();
        }
    }

    @Override
    public void fail(int requestCode, String innercode, String msg) {
        dismissLoadingDialog();
        // A failure of either request only shows the server message; the countdown does not start
        // and the code button stays usable.
        showToast(msg);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.act_login_phone;
    }

    /**
     * Request code for the area-code picker, checked in onActivityResult.
     */
    public static int REQUEST_CODE = 10001;
}
