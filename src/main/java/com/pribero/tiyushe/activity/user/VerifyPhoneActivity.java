/*
 * Collects a phone number and SMS code, plus an image captcha once the server asks for one, to
 * register, recover a password or finish a third-party sign-in identified by openid and oauthType.
 * The launch extras set the type, and the type sets the title and verifyType. The code button
 * sends request 1002, and its success starts a 60-second countdown driven by the handler. The next
 * button sends VERIFY_PHONE, and success or fail then opens RegisterNextActivity, logs in
 * directly, or reveals the captcha row. The fields phone, code, cookie, countryCode and oauthCode
 * carry state between clicks and server callbacks.
 */
package com.pribero.tiyushe.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.BitmapCallback;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActPhoneAreaCode;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.me.PhoneCode;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtil;
import com.pribero.tiyushe.util.WebViewLogin;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.AgreeMentView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Server results come back through success and fail, told apart by the request id passed when each
 * request was sent.
 */
public class VerifyPhoneActivity extends BaseActivity implements HttpCallBackListener, ClearEditText.onFocusChangeListener {

    private ClearEditText etPhone;
    private ClearEditText etCode;
    private TextView btnCode;
    private TextView btnNext;
    private TitleBarView barView;
    private UserHttpRequest httpRequest;
    /**
     * Values 1, 2 and 3 pick the title and verifyType in initData; any other value, including the
     * default 0, means user registration.
     */
    private int type;
    private String phone;
    private String code;
    private String nickName;
    private String openid;
    private String oauthType;
    private String iconUrl;
    private ImageView ivAuth;
    private EditText etAuth;
    private ImageView ivRefresh;
    private Animation operatingAnim;
    private RelativeLayout itemCode;
    private RelativeLayout itemAuth;
    private LinearLayout itemPhone;
    /**
     * Request code for the area-code picker, matched in onActivityResult.
     */
    public static int REQUEST_CODE = 10001;
    private TextView mTvPhoneCode;
    private CheckBox cbAgree;
    private PhoneCode phoneCode;
    private String countryCode = "86";
    /**
     * Forwarded to RegisterNextActivity: empty after a successful verification, "update" when the
     * server answers USER_ERR.
     */
    private String userErr = "";
    /**
     * Text typed into the image captcha box; it is only read when verifyType is "register".
     */
    private String oauthCode = "";
    /**
     * Sent with the SMS request; set once in initData and never changed afterwards.
     */
    private String verifyType = "";
    /**
     * Session cookie from the captcha response, sent back with UserVerifyCode so the typed captcha
     * can be matched to that image.
     */
    private String cookie;

    /**
     * The extra keys here must match those read in getIntentData; a missing verifyType extra reads
     * as 0.
     */
    public static void startAction(Context context, int type, String openId, String userOauthType, String verifyNickName,
                                   String userImage) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("verifyType", type);
        intent.putExtra("verifyNickName", verifyNickName);
        intent.putExtra("openId", openId);
        intent.putExtra("userOauthType", userOauthType);
        intent.putExtra("userImage", userImage);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        // Gives a white, non-translucent status bar with dark icons.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        getIntentData();
        etPhone = findViewById(R.id.verify_phone_phone);
        etCode = findViewById(R.id.verify_phone_code);
        btnCode = findViewById(R.id.verify_phone_btncode);
        btnNext = findViewById(R.id.verify_phone_next);
        mTvPhoneCode = findViewById(R.id.tv_phone_code);
        itemAuth = findViewById(R.id.verify_phone_code_item);
        itemPhone = findViewById(R.id.verify_phone_phone_item);
        cbAgree = findViewById(R.id.cb_agree);
        // Both inputs use the custom focus listener so onFocusChange can highlight the row around
        // the focused field.
        etCode.setMyOnFocusChangeListener(this);
        etPhone.setMyOnFocusChangeListener(this);
        // Tapping anywhere on the agreement row toggles the checkbox.
        findViewById(R.id.agree_item).setOnClickListener(view -> {
            cbAgree.setChecked(!cbAgree.isChecked());
        });
        btnCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        initImgAuth();
        mTvPhoneCode.setOnClickListener(this);
        // Removing first keeps this activity from being registered twice; the third argument names
        // loginSuccess, so renaming that method breaks the callback.
        getNotificationCenter().removeObserver(this);
        getNotificationCenter().addObserver(this,"loginSuccessNew","loginSuccess");
        AgreeMentView agreeMentView = new AgreeMentView(VerifyPhoneActivity.this, 1);
    }


    /**
     * Runs when a loginSuccessNew notification arrives and closes this screen.
     */
    public void loginSuccess(Object o) {
        finish();
    }

    private void initImgAuth() {
        ivAuth = findViewById(R.id.login_auth);
        etAuth = findViewById(R.id.login_auth_code);
        ivRefresh = findViewById(R.id.login_auth_refresh);
        itemCode = findViewById(R.id.login_auth_item);
        ivRefresh.setOnClickListener(this);

        // The linear interpolator makes the refresh icon spin at a constant speed.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_login_refresh);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    /** Loads the image captcha and keeps the session cookie that belongs to it. */
    private void getAuthCode() {
        // The spin runs until a response arrives; both callbacks clear it.
        ivRefresh.startAnimation(operatingAnim);
        OkHttpUtils.get(ApiUrl.USER_AUTH_CODE_REGISTER).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                ivRefresh.clearAnimation();
                ivAuth.setImageBitmap(bitmap);
                try {
                    // If the header is missing, header() returns null and replace throws; the
                    // catch then leaves cookie null.
                    cookie = response.header("Set-Cookie").replace("; path=/", "");
                } catch (Exception e) {
                    cookie = null;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ivRefresh.clearAnimation();
                showToast("获取验证码失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the handler does not touch views after the activity
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        getNotificationCenter().removeObserver(this);
        SharedPreUtil.remove(this, "cookie");
        ToastUtil.Cancel();
    }

    @Override
    public void initData() {
        barView = new TitleBarView(this);
        httpRequest = new UserHttpRequest(this);
        // Types 2 and 3 both use "forgetpassword"; every other type uses "register".
        if (type == 1) {
            barView.setTitle("完善资料");
            verifyType = "register";
        } else if (type == 2) {
            barView.setTitle("找回密码");
            verifyType = "forgetpassword";

        } else if (type == 3) {
            barView.setTitle("修改密码");
            verifyType = "forgetpassword";

        } else {
            barView.setTitle("用户注册");
            verifyType = "register";

        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("verifyType", 0);
        nickName = intent.getStringExtra("verifyNickName");
        openid = intent.getStringExtra("openId");
        oauthType = intent.getStringExtra("userOauthType");
        iconUrl = intent.getStringExtra("userImage");
    }


    /**
     * Checks run in order: empty phone, then empty code, then agreement, and only after all three
     * pass are the loading dialog shown and the request sent. The phone and code kept here are
     * forwarded later by success and fail.
     */
    private void next() {
        phone = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        if (AppUtil.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (AppUtil.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            if (cbAgree.isChecked()) {
                showLoadingDialog();
                httpRequest.UserVerifyPhone(HttpRequestCode.VERIFY_PHONE, phone, code, openid,
                        oauthType, this);
            } else {
                showToast("必须同意协议后才能注册");
            }

        }
    }

    /**
     * Seconds left before the code button is enabled again.
     */
    private int count;

    /**
     * Shows 60 at once and posts the first tick one second later; the handler counts 59, 58, and
     * so on, and the tick that reaches 0 re-enables the button, so the wait lasts 60 seconds.
     */
    private void countDown() {
        count = 60;
        btnCode.setText(count + "S后获取");
        btnCode.setEnabled(false);
        btnCode.setTextColor(getResources().getColor(R.color.gray_999999));
        Message msg = new Message();
        msg.what = 100;
        handler.sendMessageDelayed(msg, 1000);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activit_user_vieify_phone;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.verify_phone_btncode:
                // For "forgetpassword" oauthCode is never assigned, so it stays empty and the
                // plain sendSMS path is always taken.
                if (verifyType.equals("register")) {
                    oauthCode = etAuth.getText().toString().trim();
                }
                if (AppUtil.isEmpty(etPhone.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else {
                    phone = etPhone.getText().toString().trim();
                    // The dialog is dismissed in success or fail, whichever comes back.
                    showLoadingDialog();
                    // countryCode defaults to "86" until an area code is chosen in
                    // ActPhoneAreaCode. A typed image captcha goes with its session cookie.
                    if (AppUtil.isEmpty(oauthCode)) {
                        // Both branches use id 1002, so success and fail treat them alike.
                        httpRequest.sendSMS(1002, verifyType, phone, openid, oauthType,
                                countryCode + "", this);
                    } else {
                        httpRequest.UserVerifyCode(1002, verifyType, phone, openid, oauthType,
                                countryCode + "", oauthCode, cookie, this);
                    }
                }
                break;
            case R.id.verify_phone_next:
                next();
                break;
            case R.id.tv_phone_code:
                // The chosen code is read back in onActivityResult.
                startActivityForResult(new Intent(VerifyPhoneActivity.this, ActPhoneAreaCode.class), REQUEST_CODE);
                break;
            case R.id.login_auth_refresh:
                getAuthCode();
                break;
        }
    }


    // 验证码按钮的倒计时，每秒一次
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick while count is above zero reposts message 100 for one second later; when
            // count reaches 0 no message is posted, so the chain stops.
            if (msg.what == 100) {
                count -= 1;
                if (count > 0) {
                    btnCode.setEnabled(false);
                    btnCode.setText(count + "S后获取");
                    btnCode.setTextColor(getResources().getColor(R.color.gray_999999));
                    Message message = new Message();
                    message.what = 100;
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    btnCode.setText("重新获取");
                    btnCode.setEnabled(true);
                    btnCode.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }
    };

    @Override
    public void success(int requestID, String content) {
        dismissLoadingDialog();
        try {
            if (requestID == HttpRequestCode.VERIFY_PHONE) {
                userErr = "";
                // An empty userErr tells the next screen that verification passed normally.
                RegisterNextActivity.startAction(this, type, phone, openid, oauthType, code, nickName, iconUrl,
                        userErr);
            } else if (requestID == 1002) {
                showToast("获取验证码成功，请耐心等待");
                countDown();
            }
        } catch (Exception e) {
            showToast("解析数据出错");

        }
    }

    @Override
    public void fail(int requestID, String errorCode, String content) {
        dismissLoadingDialog();
        // Only VERIFY_PHONE errors are branched on; errors from other requests just show the
        // server text.
        if (requestID == HttpRequestCode.VERIFY_PHONE) {
            if (errorCode.equals("2004")) {//已绑定过直接登录
                try {
                    // The toast is shown before parsing, so it still appears if parsing the user
                    // fails.
                    showShortToast("绑定成功");
                    User user = JSONObject.parseObject(content, User.class);
                    // Registers the user's uid for push, then logs in with the parsed user.
                    httpRequest.pushBound(HttpRequestCode.USER_PUSH_BOUND, user.getUid());
                    WebViewLogin.getInstance(this).login(0, user);
                } catch (Exception e) {
                    showToast("解析数据出错");
                }
            } else if (errorCode.equals(HttpResultCode.USER_ERR)) {
                //验证手机号码出错,进入注册流程
                userErr = "update";
                RegisterNextActivity.startAction(this, type, phone, openid, oauthType, code, nickName, iconUrl,
                        userErr);
            } else if (errorCode.equals(HttpResultCode.USER_LOGIN_ERR)) {
                // 1010 reveals the image captcha row, which is hidden until then, and loads it.
                itemCode.setVisibility(View.VISIBLE);
                showToast(content);
                getAuthCode();
            } else {
                // Appending "" passes the text "null" instead of a null reference when content is
                // null.
                showToast(content + "");
            }
        } else {
            showToast(content + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_CODE) {
                //获取选择的国家区号
                phoneCode = (PhoneCode) data.getSerializableExtra("phone_code");
                if (phoneCode != null) {
                    // countryCode changes only for a non-empty code, but the label is always
                    // updated, so an empty code shows "+" while the previous code stays in use.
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
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.verify_phone_phone:
                if (hasFocus) {
                    itemPhone.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemPhone.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.verify_phone_code:
                if (hasFocus) {
                    itemAuth.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemAuth.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
        }
    }
}
