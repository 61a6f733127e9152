/*
 * Runs a password-recovery screen where the user proves ownership of a phone number or email
 * address before moving on to set a new password or reset a gesture lock. A radio group sets
 * VerifyType and shows one input block. Clicks send either a code request or a verification
 * through UserHttpRequest, with this activity as the callback. success dispatches on the request
 * flag: a sent code starts a 60-second button countdown driven by handler messages 100 and 101,
 * and a verified code opens the next screen based on the server's JSON. A country code picked in
 * another screen returns through onActivityResult and is used for SMS requests.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActForgetGesturesLock;
import com.pribero.tiyushe.activity.me.ActPhoneAreaCode;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.me.PhoneCode;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpCallBackListener so network results arrive in success and fail, and the
 * ClearEditText focus listener so the row around the focused field is highlighted.
 */
public class ForgetActivity extends BaseActivity implements HttpCallBackListener, ClearEditText.onFocusChangeListener {

    private RadioButton radioBtnPhone;
    private RadioButton radioBtnEmail;
    private TextView txCountryCode;
    private ClearEditText etEmail;
    private ClearEditText etEmailCode;
    private ClearEditText etphoneCode;
    private ClearEditText etPhone;
    private LinearLayout itemPhone;
    private LinearLayout itemEmail;
    private UserHttpRequest httpRequest;
    private TextView btnPhoneCode;
    private TextView btnEmailCode;
    private TextView btnNext;
    private RadioGroup group;
    /**
     * Set only by the radio group listener. It picks the branch in next() and is forwarded
     * unchanged to whichever screen opens after verification.
     */
    private int VerifyType;//验证方式：0，手机，1，邮箱
    private PhoneCode phoneCode;
    /**
     * Sent with each SMS request and replaced only when a picked area code has a non-empty
     * country.
     */
    private String countryCode = "86";
    private LinearLayout itemPhoneNum;
    private RelativeLayout itemPhoneCode;
    private RelativeLayout itemEmailAds;
    /**
     * Read from the "forgetType" extra with a default of 0. It chooses the title and is passed
     * through to the next screen.
     */
    private int type = 0;//1为修改密码过来的

    /**
     * Stores type under "forgetType", the key initView reads back.
     */
    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("forgetType", type);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        // Registers this activity with ScreenManager as a side effect of supplying the layout.
        ScreenManager.getScreenManager().pushActivity(this);
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        //将状态栏变成白色
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        // Any value other than 1, including a missing extra, gets the recovery title.
        type = getIntent().getIntExtra("forgetType", 0);
        if (type == 1) {
            new TitleBarView(baseActivity).setTitle("修改密码");
        } else {
            new TitleBarView(baseActivity).setTitle("找回密码");
        }
        itemPhone = (LinearLayout) findViewById(R.id.forget_type_phone_item);
        itemEmail = (LinearLayout) findViewById(R.id.forget_type_email_item);
        group = (RadioGroup) findViewById(R.id.forget_grouptype);
        radioBtnPhone = (RadioButton) findViewById(R.id.forget_radio_phone);
        radioBtnEmail = (RadioButton) findViewById(R.id.forget_radio_email);
        etEmail = (ClearEditText) findViewById(R.id.forget_emali_address);
        btnEmailCode = (TextView) findViewById(R.id.forget_emali_codget);
        etEmailCode = (ClearEditText) findViewById(R.id.forget_emali_code);
        etphoneCode = (ClearEditText) findViewById(R.id.forget_phone_code);
        etPhone = (ClearEditText) findViewById(R.id.forget_phone_phone);
        btnPhoneCode = (TextView) findViewById(R.id.forget_phone_getcode);
        txCountryCode = (TextView) findViewById(R.id.country_code);
        btnNext = (TextView) findViewById(R.id.forget_next);
        btnEmailCode.setOnClickListener(baseActivity);
        btnPhoneCode.setOnClickListener(this);
        btnNext.setOnClickListener(baseActivity);
        txCountryCode.setOnClickListener(baseActivity);
        itemPhoneNum = (LinearLayout) findViewById(R.id.forget_phone_phone_item);
        itemPhoneCode = (RelativeLayout) findViewById(R.id.forget_phone_code_item);
        itemEmailAds = (RelativeLayout) findViewById(R.id.forget_emali_address_item);
        etPhone.setMyOnFocusChangeListener(this);
        etphoneCode.setMyOnFocusChangeListener(this);
        etEmail.setMyOnFocusChangeListener(this);
        etEmailCode.setMyOnFocusChangeListener(this);
        // Attached before the button is checked below, so the initial check already runs this code
        // and sets the visible block.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioBtnEmail.getId()) {
                    itemPhone.setVisibility(View.GONE);
                    itemEmail.setVisibility(View.VISIBLE);
                    VerifyType = 1;
                } else if (checkedId == radioBtnPhone.getId()) {
                    itemPhone.setVisibility(View.VISIBLE);
                    itemEmail.setVisibility(View.GONE);
                    VerifyType = 0;
                }
            }
        });
        // Fires the listener above, so the phone block is visible and VerifyType is 0 when the
        // screen opens.
        radioBtnPhone.setChecked(true);
        // Removing first keeps a repeated initView from registering this activity twice.
        getNotificationCenter().removeObserver(this);
        getNotificationCenter().addObserver(this, "loginSuccessNew", "loginSuccess");
    }

    /**
     * Target of the notification registration in initView; it closes this screen.
     */
    public void loginSuccess(Object obj) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the notification center stops reaching this activity after it is
        // destroyed.
        getNotificationCenter().removeObserver(this);
    }

    @Override
    public void initData() {
        // onClick and next both call through this object, so it has to exist before the first
        // click.
        httpRequest = new UserHttpRequest(baseActivity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.country_code:
                // The picker's result comes back to onActivityResult under the same request code.
                startActivityForResult(new Intent(this, ActPhoneAreaCode.class), VerifyPhoneActivity.REQUEST_CODE);
                break;
            case R.id.forget_emali_codget://邮箱获取验证码
                if (AppUtil.isEmpty(etEmail.getText().toString().trim())) {
                    showShortToast("请输入邮箱");
                } else {
                    showLoadingDialog();
                    // The FORGET_EMAIL flag makes success start the email countdown. The loading
                    // dialog shown above is closed in success or fail.
                    httpRequest.forgetCodeEmail(HttpRequestCode.FORGET_EMAIL, etEmail.getText().toString().trim(), this);
                }
                break;
            case R.id.forget_next:
                next();
                break;
            case R.id.forget_phone_getcode://手机获取验证码
                if (AppUtil.isEmpty(etPhone.getText().toString().trim())) {
                    showShortToast("请输入手机号码");
                } else {
                    showLoadingDialog();
                    // The literal flag 1002 matches the case in success that starts the phone
                    // countdown. The number is sent with the area code currently held in
                    // countryCode.
                    httpRequest.sendSMS(1002, "forgetpassword", etPhone.getText().toString().trim(), "", "self", countryCode + "", this);
                }
                break;

            default:
                break;

        }
    }

    /**
     * 验证验证码
     */
    private void next() {
        // Each branch checks the address before the code and stops at the first empty field with a
        // toast, so no request goes out until both are filled.
        if (VerifyType == 1) {//邮箱
            if (AppUtil.isEmpty(etEmail.getText().toString().trim())) {
                showShortToast("请输入邮箱");
            } else if (AppUtil.isEmpty(etEmailCode.getText().toString().trim())) {
                showShortToast("请输入验证码");
            } else {
                showLoadingDialog();
                httpRequest.forgetVerifyEmail(HttpRequestCode.FORGET_VERIFY_EMAIL, etEmail.getText().toString().trim(), etEmailCode.getText().toString().trim(), this);
            }
        } else {//手机
            if (AppUtil.isEmpty(etPhone.getText().toString().trim())) {
                showShortToast("请输入手机号码");
            } else if (AppUtil.isEmpty(etphoneCode.getText().toString().trim())) {
                showShortToast("请输入验证码");
            } else {
                showLoadingDialog();
                httpRequest.forgetVerifyPhone(HttpRequestCode.FORGET_VERIFY_PHONE, etPhone.getText().toString().trim(), etphoneCode.getText().toString().trim(), this);
            }
        }
    }

    /**
     * Seconds left on each button's countdown. They are kept separately so the phone and email
     * timers can run at the same time.
     */
    private int countPhone;
    private int countEmail;

    /**
     * Sets 60 seconds, locks the button and queues the first tick one second later. The handler
     * decrements the count from there.
     */
    private void countDownPhone() {
        countPhone = 60;
        btnPhoneCode.setText(countPhone + "S后获取");
        btnPhoneCode.setEnabled(false);
        btnPhoneCode.setTextColor(getResources().getColor(R.color.gray_999999));
        Message msg = new Message();
        msg.what = 100;
        handler.sendMessageDelayed(msg, 1000);
    }

    private void countDownEmail() {
        countEmail = 60;
        btnEmailCode.setText(countEmail + "S后获取");
        btnEmailCode.setEnabled(false);
        btnEmailCode.setTextColor(getResources().getColor(R.color.gray_999999));
        Message msg = new Message();
        msg.what = 101;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity.
     * what=100 drives the phone button and what=101 the email button.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.what == 100) {
                // Traced from 60: the first tick shows 59 and the tick that takes the count from 1
                // to 0 re-enables the button. That makes 60 ticks in about 60 seconds, each
                // queuing the next only while the count stays positive.
                countPhone--;
                if (countPhone > 0) {
                    btnPhoneCode.setEnabled(false);
                    btnPhoneCode.setText(countPhone + "S后获取");
                    btnPhoneCode.setTextColor(getResources().getColor(R.color.gray_999999));
                    Message msg1 = new Message();
                    msg1.what = 100;
                    handler.sendMessageDelayed(msg1, 1000);
                } else {
                    btnPhoneCode.setText("重新获取");
                    btnPhoneCode.setEnabled(true);
                    btnPhoneCode.setTextColor(getResources().getColor(R.color.green));
                }
            } else if (msg.what == 101) {
                countEmail--;
                if (countEmail > 0) {
                    btnEmailCode.setEnabled(false);
                    btnEmailCode.setText(countEmail + "S后获取");
                    btnEmailCode.setTextColor(getResources().getColor(R.color.gray_999999));
                    Message msg1 = new Message();
                    msg1.what = 101;
                    handler.sendMessageDelayed(msg1, 1000);
                } else {
                    btnEmailCode.setText("重新获取");
                    btnEmailCode.setEnabled(true);
                    btnEmailCode.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }

        ;
    };

    @Override
    public void success(int urlFlag, String serverResult) {
        // Runs before the switch, so the dialog closes for every flag, including ones with no
        // case.
        dismissLoadingDialog();
        switch (urlFlag) {
            // The countdown starts only after the server confirms a send, so a failed send leaves
            // the button enabled.
            case HttpRequestCode.FORGET_EMAIL://邮箱发送
                showShortToast("发送成功，请留意你的邮箱");
                countDownEmail();
                break;
            // Flag of the request made in next() while VerifyType was 0.
            case HttpRequestCode.FORGET_VERIFY_PHONE://验证手机
                try {
                    JSONObject json = new JSONObject(serverResult);
                    // A missing "gesturepwd" key throws and shows the data error. Only the exact
                    // string "1" routes to the gesture lock reset, as on the email path.
                    // Passes the phone number and code as typed now, not as they were when the
                    // request was sent.
                    if ("1".equals(json.getString("gesturepwd"))) {
                        ActForgetGesturesLock.startAction(baseActivity, VerifyType, etPhone.getText().toString().trim(), etphoneCode.getText().toString().trim(), type);
                    } else {
                        NewPassActivity.startActicon(baseActivity, VerifyType, etPhone.getText().toString().trim(), etphoneCode.getText().toString().trim(), type);
                    }
                } catch (JSONException e) {
                    showShortToast(R.string.data_err);
                }
                break;
            // Same routing as the phone case, but it passes the email address and email code.
            case HttpRequestCode.FORGET_VERIFY_EMAIL:
                //验证邮箱
                try {
                    JSONObject json = new JSONObject(serverResult);
                    if ("1".equals(json.getString("gesturepwd"))) {
                        ActForgetGesturesLock.startAction(baseActivity, VerifyType, etEmail.getText().toString().trim(), etEmailCode.getText().toString().trim(), type);
                    } else {
                        NewPassActivity.startActicon(baseActivity, VerifyType, etEmail.getText().toString().trim(), etEmailCode.getText().toString().trim(), type);
                    }
                } catch (JSONException e) {
                    showShortToast(R.string.data_err);
                }
                break;
            // Matches the literal flag passed to sendSMS in onClick.
            case 1002://手机发送
                showShortToast("验证码发送成功，请耐耐心等待");
                countDownPhone();
                break;

        }
    }

    @Override
    public void fail(int urlFlag, String errCode, String descr) {
        // Starts no countdown and opens no screen. It only closes the dialog and shows the
        // server's description.
        dismissLoadingDialog();
        showShortToast(descr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a result. The exception that follows is
        // swallowed by the empty catch, and countryCode stays as it was.
        try {

            if (requestCode == VerifyPhoneActivity.REQUEST_CODE) {
                phoneCode = (PhoneCode) data.getSerializableExtra("phone_code");
                if (null != phoneCode) {
                    // countryCode changes only when the picked entry has a non-empty country,
                    // while the label below is set whenever an entry came back.
                    if (!AppUtil.isEmpty(phoneCode.getCountry())) {
                        countryCode = phoneCode.getPhoneCode();
                    }
                    //赋值给全局变量并且显示在控件上
                    txCountryCode.setText("+" + phoneCode.getPhoneCode());
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Switches the drawable between checked and normal as focus moves. For the address, phone
        // and phone-code fields it styles the surrounding row.
        switch (v.getId()) {
            case R.id.forget_emali_address://邮箱输入框
                if (hasFocus) {
                    itemEmailAds.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemEmailAds.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.forget_emali_code://邮箱验证码输入框
                if (hasFocus) {
                    // The email code field is styled directly rather than through a surrounding
                    // container like the other three.
                    etEmailCode.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    etEmailCode.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.forget_phone_code://手机验证码输入框
                if (hasFocus) {
                    itemPhoneCode.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemPhoneCode.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.forget_phone_phone://手机号码输入框
                if (hasFocus) {
                    itemPhoneNum.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemPhoneNum.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
        }
    }
}
