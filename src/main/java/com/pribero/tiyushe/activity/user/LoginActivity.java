/*
 * Drives the password login screen: it checks the user and password fields, sends a login request
 * with an MD5 of the password, and routes every network result through success and fail by request
 * code. A password-login failure with the captcha-required code reveals the captcha row and
 * downloads a captcha image; that response's Set-Cookie value is kept and sent with the next
 * login. WeChat login arrives as a WxLoginEvent over EventBus, and third-party login arrives
 * through the ShareUtil listener. Each path ends in UserLoginUtil.handleLogin or in a move to
 * phone verification or phone login. A "loginSuccess" notification closes the screen.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.BitmapCallback;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActPhoneAreaCode;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.bean.WxLoginEvent;
import com.pribero.tiyushe.model.me.PhoneCode;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MD5Util;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.ToastUtil;
import com.pribero.tiyushe.util.UserLoginUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.AgreeMentView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.webview.WebViewActivity;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements HttpCallBackListener, ShareUtil.LoginOthreListener, ClearEditText.onFocusChangeListener, View.OnFocusChangeListener {

    private UserHttpRequest httpRequest;
    private ClearEditText etPhone;

    private TextView btnSumit;
    private ImageView ivAuth;
    private TextView txLoginWechat;
    private ClearEditText etPass;
    private EditText etAuth;
    private TextView txCountryCode;

    private LinearLayout itemPhone;
    private LinearLayout itemPass;
    private RelativeLayout itemCode;
    private TextView txForget;
    private int loginType;
    /**
     * The third-party profile fields stay empty until success(openid, nickname, oauthType,
     * iconurl) stores them; the USER_LOGIN_OTHER branch of fail() then passes them on to
     * VerifyPhoneActivity.
     */
    private String nickname = "";
    private String iconurl = "";
    private String openid = "";
    private String oauthType = "";
    private ImageView ivRefresh;//刷新验证码按钮
    /**
     * Stays "" until the user types into the captcha field, so the first login attempt sends an
     * empty captcha.
     */
    private String strAuth = "";//验证码

    private Animation operatingAnim;//旋转动画
    /**
     * Static, so it outlives this activity instance; it is reset to null whenever a password or
     * third-party login succeeds.
     */
    public static Bitmap bit;
    /**
     * Null until a captcha image has loaded. It holds the Set-Cookie header without its "; path=/"
     * suffix and is sent with login so the server can match the captcha.
     */
    private String cookie;
    /**
     * Empty until an area code is picked in ActPhoneAreaCode; login sends it as-is.
     */
    private String countryCode = "";
    private PhoneCode phoneCode;
    private CheckBox cbAgree;

    /**
     * Opens the screen with loginType 0.
     */
    public static void startAction(Context context) {
        startAction(context,0);
    }

    /**
     * The type travels as the "loginType" extra, which initView reads back with the same default
     * of 0.
     */
    public static void startAction(Context context,int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType",type);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        TitleBarView mTitleBarView = new TitleBarView(baseActivity);
        mTitleBarView.setTitle("用户登录");
        // A click on this right-hand title button reaches onClick as R.id.topbar_right and opens
        // PhoneLoginActivity.
        mTitleBarView.setRight("手机号登录", this);
        mTitleBarView.getBtnRight().setTextColor(getResources().getColor(R.color.green));

        etPhone = (ClearEditText) findViewById(R.id.login_phone);
        etPass = (ClearEditText) findViewById(R.id.login_pass);


        btnSumit = (TextView) findViewById(R.id.login_submit);
        ivAuth = (ImageView) findViewById(R.id.login_auth);
        etAuth = (EditText) findViewById(R.id.login_auth_code);
        ivRefresh = (ImageView) findViewById(R.id.login_auth_refresh);
        itemCode = (RelativeLayout) findViewById(R.id.login_auth_item);
        txForget = (TextView) findViewById(R.id.login_forget);
        txLoginWechat = (TextView) findViewById(R.id.login_home_wechat);
        txCountryCode = (TextView) findViewById(R.id.tv_country_code);

        itemPhone = (LinearLayout) findViewById(R.id.login_phone_item);
        itemPass = (LinearLayout) findViewById(R.id.login_pass_item);
        cbAgree = findViewById(R.id.cb_agree);


        ivRefresh.setOnClickListener(this);
        btnSumit.setOnClickListener(this);
        txForget.setOnClickListener(baseActivity);
        txLoginWechat.setOnClickListener(baseActivity);
        txCountryCode.setOnClickListener(baseActivity);

        //先隐藏验证码输入框
        itemCode.setVisibility(View.GONE);
        // Tapping anywhere on the agreement row flips the checkbox, not only tapping the box
        // itself.
        findViewById(R.id.agree_item).setOnClickListener(view -> cbAgree.setChecked(!cbAgree.isChecked()));

        loginType = getIntent().getIntExtra("loginType",0);
        getNotificationCenter().removeObserver(this);//防止重复添加
        // The callback name "loginSuccess" matches the method below, which finishes this screen.
        getNotificationCenter().addObserver(this,"loginSuccessNew","loginSuccess");

        new AgreeMentView(this,0);
    }

    /**
     * 新登陆回调
     */
    public void loginSuccess(@SuppressWarnings("unused")Object event){
        // The event parameter is not read; any post of this notification closes the login screen.
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in initView, so a finished activity receives no more login
        // notifications.
        getNotificationCenter().removeObserver(this);
        ToastUtil.Cancel();
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(baseActivity);
        // The linear interpolator keeps the refresh icon spinning at a constant speed instead of
        // easing in and out.
        operatingAnim= AnimationUtils.loadAnimation(this,R.anim.rotate_login_refresh);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        editFocuseChange();
    }

    private void editFocuseChange() {
        etPass.setMyOnFocusChangeListener(this);
        etPhone.setMyOnFocusChangeListener(this);
        etAuth.setOnFocusChangeListener(this);
    }

    /**
     * Checks run in order: empty user, empty password, then unchecked agreement, and only the
     * first failing check shows its toast. The trimmed password is MD5-hashed before sending. On a
     * first attempt the captcha is "", countryCode is "" unless an area code was picked, and
     * cookie is null.
     */
    public void login() {

        if (AppUtil.isEmpty(etPhone.getText().toString().trim())) {
            showToast("请输入用户名");
            return;
        }
        if (AppUtil.isEmpty(etPass.getText().toString().trim())) {
            showToast("请输入密码");
            return;
        }

        if (cbAgree.isChecked()) {
            if (!AppUtil.isEmpty(etAuth.getText().toString().trim())) {
                strAuth = etAuth.getText().toString().trim();
            }
            showLoadingDialog("登录中...", false);
            httpRequest.login(HttpRequestCode.USER_LOGIN, etPhone.getText().toString().trim(), MD5Util.GetMD5Code(etPass.getText().toString().trim()), strAuth, countryCode, cookie, this);
        } else {
            showToast("必须同意协议后才能登录");
        }

    }


    private void getAuthCode() {
        // The icon spins until either callback clears it.
        ivRefresh.startAnimation(operatingAnim);
        OkHttpUtils.get(ApiUrl.USER_AUTH_CODE).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                ivRefresh.clearAnimation();
                ivAuth.setImageBitmap(bitmap);//展示加载到的bitmap
                try {
                    // OkHttp returns null for a missing header, so replace throws, the catch sets
                    // cookie to null, and the next login goes out without one. For example,
                    // "ABC=1; path=/" becomes "ABC=1".
                    String headers = response.header("Set-Cookie");
                    cookie = headers.replace("; path=/", "");
                } catch (Exception e) {
                    cookie = null;
                }
                LogUtil.e("headers=======" + (cookie != null));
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
    public void success(int what, String data) {
        // Password and third-party logins also clear the static bitmap and hide the keyboard
        // before the shared handler runs; WeChat login only runs the handler.
        if (HttpRequestCode.USER_LOGIN == what || HttpRequestCode.USER_LOGIN_OTHER == what) {
            bit = null;
            AppUtil.clearInputMethod(etPass);
            //处理登录返回结果
            UserLoginUtil.handleLogin(this,httpRequest,data);
        } else if (HttpRequestCode.WECHAT_LOGIN == what) {
            UserLoginUtil.handleLogin(this,httpRequest,data);
        }
    }

    @Override
    public void fail(int what, String code, String errorInfo) {
        // The dialog is dismissed before any branch, so each failure path leaves no spinner
        // behind.
        dismissLoadingDialog();
        switch (what) {
            case HttpRequestCode.USER_LOGIN:
                // Shows the captcha row, shows the server message, and fetches a fresh image with
                // its cookie for the next attempt.
                if (code.equals(HttpResultCode.USER_LOGIN_ERR)) {//需要验证码
                    itemCode.setVisibility(View.VISIBLE);
                    showToast(errorInfo);
                    getAuthCode();
                } else if (code.equals(HttpResultCode.USER_ZYL)) {
                    // For this code the errorInfo text is handed to WebViewActivity instead of
                    // being shown as a toast.
                    WebViewActivity.startAction(mContext,"",errorInfo,"","","",0);
                } else {
                    showToast(errorInfo);
                }
                break;
            case HttpRequestCode.USER_LOGIN_OTHER:
                showToast(errorInfo);
                // On these codes the profile saved by the third-party success callback is
                // forwarded for phone verification.
                if (code.equals(HttpResultCode.USER_LOGIN_OTHER) || code.equals(HttpResultCode.USER_ERR)) {//需要手机验证
                    VerifyPhoneActivity.startAction(baseActivity, 1, openid, oauthType, nickname, iconurl);
                }
                break;
            case HttpRequestCode.WECHAT_LOGIN:
                // On "needReg", errorInfo is a JSON string whose "userInfo" value is forwarded to
                // PhoneLoginActivity together with the agreement state. A parse failure shows a
                // toast instead.
                if ("needReg".equals(code)) {
                    try {
                        JSONObject object = new JSONObject(errorInfo);
                        String userInfo = object.getString("userInfo");
                        Intent intent = new Intent(this, PhoneLoginActivity.class);
                        intent.putExtra("userinfo", userInfo);
                        intent.putExtra("is_agree", cbAgree.isChecked());
                        startActivity(intent);
                    } catch (JSONException e) {
                        showToast("数据解析出错");
                    }
                } else {
                    showToast(errorInfo);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_submit:
                login();
                break;
            case R.id.login_forget:
                ForgetActivity.startAction(baseActivity,0);
                break;
            case R.id.login_home_wechat://微信登录
                ShareUtil.loginWithWeChat(this);
                break;
            case R.id.login_auth_refresh:
                getAuthCode();
                break;
            // The phone-login screen receives the agreement state so it can carry over what the
            // user already checked.
            case R.id.topbar_right:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_agree",cbAgree.isChecked());
                startActivity(PhoneLoginActivity.class,bundle);
                break;
            case R.id.tv_country_code:
                // The result comes back in onActivityResult under this same request code.
                startActivityForResult(new Intent(LoginActivity.this, ActPhoneAreaCode.class), VerifyPhoneActivity.REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public final void onLoginEvent(WxLoginEvent event) {
        // Only successful WeChat authorisations send the code to the server; failed events are
        // dropped without a message.
        if (event.isSucceed()) {
            showLoadingDialog();
            httpRequest.wechatLogin(HttpRequestCode.WECHAT_LOGIN, event.getCode(), this);
        }
    }

    @Override
    public void success(String openid, String nickname, String oauthType, String iconurl) {
        // An empty nickname counts as failed authorisation, and nothing is stored or sent.
        if (!AppUtil.isEmpty(nickname)) {
            this.nickname = nickname;
            this.openid = openid;
            this.oauthType = oauthType;
            this.iconurl = iconurl;
            showLoadingDialog();
            httpRequest.LoginOther(HttpRequestCode.USER_LOGIN_OTHER, openid, oauthType, this);
        } else {
            showToast("授权失败");
        }
    }

    @Override
    public void loginOtherError() {
        showToast("登录失败");
    }

    @Override
    public void loginOtherCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the picker returns no Intent, data is null and the resulting exception is swallowed,
        // leaving the code unchanged.
        try {
            if (requestCode == VerifyPhoneActivity.REQUEST_CODE) {
                phoneCode = (PhoneCode) data.getSerializableExtra("phone_code");
                if (phoneCode != null) {
                    // countryCode changes only for a non-empty code, but the label is always
                    // rewritten, so an empty code shows "+" while the previous countryCode is
                    // kept.
                    if (!AppUtil.isEmpty(phoneCode.getPhoneCode())) {
                        countryCode = phoneCode.getPhoneCode();
                    }
                    txCountryCode.setText("+" + phoneCode.getPhoneCode());
                }
            }
        } catch (Exception e) {
            /* ignored */
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps the containing row's background between checked and normal as each field gains or
        // loses focus.
        switch (v.getId()) {
            case R.id.login_pass:
                if (hasFocus) {
                    itemPass.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemPass.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.login_phone:
                if (hasFocus) {
                    itemPhone.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemPhone.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.login_auth_code:
                if (hasFocus) {
                    itemCode.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    itemCode.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            default:
                break;
        }
    }

}
