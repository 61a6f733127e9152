/*
 * Offers registration either through phone verification or through WeChat authorization. A WeChat
 * callback with a non-empty nickname stores the third-party identity and asks the server to log in
 * with it. On success the user is parsed, bound for push when a push id is stored, and logged in
 * through WebViewLogin. When the server answers with either of the two inner codes checked in
 * fail, the stored identity is handed to VerifyPhoneActivity. The screen watches a login
 * notification and closes itself when a login completes.
 */
package com.pribero.tiyushe.activity.user;

import android.view.View;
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
import com.pribero.tiyushe.view.TitleBarView;

@Deprecated
public class RegisterOtherActivity extends BaseActivity implements ShareUtil.LoginOthreListener,
        HttpCallBackListener {
    private TextView btnRegister;
    private TextView txWechat;
    private LinearLayout itemWechat;
    private UserHttpRequest httpRequest;
    private TitleBarView titleBarView;
    /**
     * Third-party identity from the last WeChat callback, kept so that fail can forward it to
     * phone verification.
     */
    private String nickname = "",
            iconurl = "",
            openid = "",
            oauthType = "";

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("用户注册");
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        btnRegister = (TextView) findViewById(R.id.login_home_register);
        txWechat = (TextView) findViewById(R.id.login_home_wechat);
        itemWechat = (LinearLayout) findViewById(R.id.login_home_wechat_item);
        btnRegister.setOnClickListener(this);
        itemWechat.setOnClickListener(this);
        //登录成功后自动消除自身
        getNotificationCenter().removeObserver(this);
        // Removing first keeps this activity registered at most once. The "loginSuccess" string
        // matches the public method below.
        getNotificationCenter().addObserver(this, "loginSuccessNew", "loginSuccess");

    }

    /**
     * Receives the login notification and closes this screen.
     */
    public void loginSuccess(Object t) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here means no further notifications reach this destroyed activity.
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
            case R.id.login_home_register:
                // Type 0 with oauth type "self" starts a plain phone registration with no
                // third-party data.
                VerifyPhoneActivity.startAction(baseActivity, 0, "", "self", "", "");
                break;
            case R.id.login_home_wechat_item:
                ShareUtil.login(baseActivity, Wechat.NAME, "weixin", this);
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String openid, String nickname, String oauthType, String iconurl) {
        // An empty nickname is treated as a failed authorization, and no request is sent.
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
     * Cancel and error do nothing; the loading dialog opens only after a successful callback, so
     * there is none to dismiss.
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
                        // Binding is skipped when no push registration id has been saved.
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
        showShortToast(msg);
        if (requestCode == HttpRequestCode.USER_LOGIN_OTHER) {
            // Only these two inner codes lead to phone verification with type 1, carrying the
            // stored identity; any other failure just shows the message.
            if (innercode.equals(HttpResultCode.USER_LOGIN_OTHER) || innercode.equals(HttpResultCode.USER_ERR)) {
                VerifyPhoneActivity.startAction(baseActivity, 1, openid,
                        oauthType, nickname, iconurl);
            }
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_user_register_other;
    }
}
