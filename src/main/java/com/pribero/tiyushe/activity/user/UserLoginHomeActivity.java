/*
 * Entry screen offering account login, phone login and WeChat authorization, plus a close button.
 * The WeChat flow stores the third-party identity from the callback, asks the server to log in
 * with it, and on success binds push when a push id is saved before logging in through
 * WebViewLogin. If the server replies with either of the two inner codes checked in fail, the
 * stored identity is passed to VerifyPhoneActivity as type 1. A login notification observer
 * finishes this screen once a login succeeds, and onDestroy removes it.
 */
package com.pribero.tiyushe.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.WebViewLogin;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;

@Deprecated
public class UserLoginHomeActivity extends BaseActivity implements ShareUtil.LoginOthreListener,
        HttpCallBackListener {
    private TextView btnLogin;
    private TextView btnRegister;
    private TextView txWechat;
    private ImageView ivCancle;
    private LinearLayout itemWechat;
    private UserHttpRequest httpRequest;
    /**
     * Values from the latest WeChat callback. fail reads them, so they are set before LoginOther
     * is sent.
     */
    private String nickname = "",
            iconurl = "",
            openid = "",
            oauthType = "";

    @Override
    public void initView() {
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        btnLogin = (TextView) findViewById(R.id.login_home_login);
        btnRegister = (TextView) findViewById(R.id.login_home_register);
        txWechat = (TextView) findViewById(R.id.login_home_wechat);
        ivCancle = (ImageView) findViewById(R.id.login_home_cancle);
        itemWechat = (LinearLayout) findViewById(R.id.login_home_wechat_item);
        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        itemWechat.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        //登录成功后自动消除自身
        getNotificationCenter().removeObserver(this);
        // Removing first keeps at most one registration. "loginSuccess" names the method below.
        getNotificationCenter().addObserver(this, "loginSuccessNew", "loginSuccess");

    }

    /**
     * Called for the login notification; closes the home screen.
     */
    public void loginSuccess(Object t) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getNotificationCenter().removeObserver(this);
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(mContext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_home_cancle:
                finish();
                break;
            case R.id.login_home_login:
                startActivity(LoginActivity.class, null);
                break;
            case R.id.login_home_register:
                // The register entry opens PhoneLoginActivity without extras, so userInfo is
                // absent and that screen runs in phone-login mode.
                startActivity(PhoneLoginActivity.class, null);
                break;
            case R.id.login_home_wechat_item:
                // The outcome of the authorization returns through success or through the cancel
                // and error callbacks.
                ShareUtil.login(baseActivity, Wechat.NAME, "weixin", this);
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String openid, String nickname, String oauthType, String iconurl) {
        // A blank nickname counts as a failed authorization; nothing is sent and no dialog opens.
        if (!AppUtil.isEmpty(nickname)) {
            this.nickname = nickname;
            this.openid = openid;
            this.oauthType = oauthType;
            this.iconurl = iconurl;
            showLoadingDialog();
            httpRequest.LoginOther(HttpRequestCode.USER_LOGIN_OTHER, openid, oauthType, this);
        } else {
            showShortToast("授权失败");
        }
    }

    /**
     * Nothing to undo on cancel or error, because the loading dialog opens only after
     * authorization succeeds.
     */
    @Override
    public void loginOtherCancel() {

    }

    @Override
    public void loginOtherError() {

    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        switch (requestCode) {
            case HttpRequestCode.USER_LOGIN_OTHER:
                try {
                    User user = JSONObject.parseObject(result, User.class);
                    //绑定用户
                    if (!AppUtil.isEmpty(SharedPreUtil.getStringData(baseActivity, "pushRegid"))) {
                        // Push binding happens only when a push registration id was saved earlier.
                        httpRequest.pushBound(HttpRequestCode.USER_PUSH_BOUND, user.getUid());
                    }
                    WebViewLogin.getInstance(baseActivity).login(0, user);
                } catch (Exception e) {
                    showShortToast("解析数据出错");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, String innercode, String msg) {
        dismissLoadingDialog();
        // The server message is shown for every failure; only the two inner codes below move on to
        // phone verification.
        showShortToast(msg);
        if (requestCode == HttpRequestCode.USER_LOGIN_OTHER) {
            // Type 1, unlike the 0 that RegisterOtherActivity passes for plain registration,
            // carries the stored openid, oauthType, nickname and icon URL.
            if (innercode.equals(HttpResultCode.USER_LOGIN_OTHER) || innercode.equals(HttpResultCode.USER_ERR)) {
                VerifyPhoneActivity.startAction(baseActivity, 1, openid,
                        oauthType, nickname, iconurl);
            }
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_user_login_home;
    }
}
