/*
 * Collects a user name and password to finish an account, using the phone, the SMS code and any
 * third-party data that startAction packs into the intent. getIntentData reads those extras during
 * initView. initData then uses type for the title and nickName to prefill the user name, so it
 * depends on initView having run first. register validates the fields and sends the hashed
 * passwords. A successful reply is parsed into a User, bound for push and passed to WebViewLogin.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.MD5Util;
import com.pribero.tiyushe.util.WebViewLogin;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

public class RegisterNextActivity extends BaseActivity implements HttpCallBackListener,
        ClearEditText.onFocusChangeListener {
    private TitleBarView barView;
    private UserHttpRequest httpRequest;
    private ClearEditText etUserName, etPass, etRePass;
    private TextView btnSubmit;
    /**
     * Values carried over from the previous step in intent extras. openid and iconUrl are turned
     * from null into empty strings before sending.
     */
    private String nickName, phone, code, openid, oauthType, iconUrl;
    /**
     * Selects the title: 1 for completing a profile, 2 for recovering a password, and anything
     * else for registration.
     */
    private int type;
    private String userName, pass, rePass;
    private String userErr = "";

    @Override
    public void initView() {
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        getIntentData();
        etUserName = (ClearEditText) findViewById(R.id.register_username);
        etPass = (ClearEditText) findViewById(R.id.register_pass);
        etRePass = (ClearEditText) findViewById(R.id.register_repass);
        btnSubmit = (TextView) findViewById(R.id.register_submit);
        btnSubmit.setOnClickListener(this);
        etUserName.setMyOnFocusChangeListener(this);
        etPass.setMyOnFocusChangeListener(this);
        etRePass.setMyOnFocusChangeListener(this);
    }

    @Override
    public void initData() {
        barView = new TitleBarView(baseActivity);
        httpRequest = new UserHttpRequest(baseActivity);
        if (type == 1) {
            barView.setTitle("完善资料");
        } else if (type == 2) {
            barView.setTitle("找回密码");
        } else {
            barView.setTitle("注册");
        }
        // A nickname carried in from third-party sign-in is offered as the default user name.
        if (!AppUtil.isEmpty(nickName)) {
            etUserName.setText(nickName);
        }
    }

    /**
     * The extra keys here must match those written in startAction, or the fields stay null.
     */
    private void getIntentData() {
        Intent in = getIntent();
        type = in.getIntExtra("verifyType", 0);
        nickName = in.getStringExtra("verifyNickName");
        openid = in.getStringExtra("openId");
        oauthType = in.getStringExtra("userOauthType");
        phone = in.getStringExtra("phone");
        code = in.getStringExtra("mobileCode");
        iconUrl = in.getStringExtra("userImage");
        userErr = in.getStringExtra("userErr");
    }

    /**
     * Validation stops at the first rule that fails: a user name is present, the password is 6 to
     * 24 characters after trimming, the confirmation is present, and the two are equal. Example:
     * "abc12" has 5 characters and gets the length toast, while "abc123" with confirmation
     * "abc124" passes the length check and fails the match.
     */
    private void register() {
        userName = etUserName.getText().toString().trim();
        pass = etPass.getText().toString().trim() + "";
        rePass = etRePass.getText().toString().trim();
        if (openid == null) {
            openid = "";
        }
        if (iconUrl == null) {
            iconUrl = "";
        }
        if (AppUtil.isEmpty(userName)) {
            showShortToast("请输入用户名");
        } else if (AppUtil.isEmpty(pass) || pass.length() < 6 || pass.length() > 24) {
            showShortToast("请输入6到24位数密码");
        } else if (AppUtil.isEmpty(rePass)) {
            showShortToast("请再次输入密码");
        } else if (!pass.equals(rePass)) {
            showShortToast("两次输入的密码不一致，请重新确认");
        } else {
            showLoadingDialog();
            // Both passwords go through MD5Util.GetMD5Code, so the raw text is not passed to the
            // request. phone, code, oauthType and userErr are sent exactly as they arrived in the
            // intent.
            httpRequest.register(HttpRequestCode.USER_REGISTER, userName, phone, MD5Util.GetMD5Code(pass), MD5Util.GetMD5Code(rePass),
                    code, openid, oauthType, iconUrl, userErr, this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == btnSubmit.getId()) {
            register();
        }
    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        // The dialog is dismissed before the null check, so an empty reply does not leave it open.
        if (result == null) {
            return;
        }
        if (requestCode == HttpRequestCode.USER_REGISTER) {
            try {
                // The success toast appears before parsing, so a bad reply shows it followed by
                // the parse-error toast.
                showShortToast("注册成功");
                User user = JSONObject.parseObject(result, User.class);

                // Push binding is sent without waiting for its reply, and login continues straight
                // away.
                httpRequest.pushBound(HttpRequestCode.USER_PUSH_BOUND, user.getUid());

                WebViewLogin.getInstance(this).login(0, user);
            } catch (Exception e) {
                showShortToast("数据解析错误");
            }
        }
    }

    @Override
    public void fail(int requestCode, String innercode, String msg) {
        dismissLoadingDialog();
        showShortToast(msg);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Unlike the phone login screen, this changes each field's own background on focus.
        switch (view.getId()) {
            case R.id.register_username:
                if (b) {
                    etUserName.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    etUserName.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.register_pass:
                if (b) {
                    etPass.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    etPass.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.register_repass:
                if (b) {
                    etRePass.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    etRePass.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_register_next;
    }

    /**
     * Packs the arguments under the keys that getIntentData reads. nickName prefills the user name
     * and userImage is sent as the icon URL; any argument may be null.
     */
    public static void startAction(Context context, int type, String phone, String openId, String userOauthType, String mobileCode,
                                   String nickName, String userImage, String userErr) {
        Intent intent = new Intent(context, RegisterNextActivity.class);
        intent.putExtra("verifyType", type);
        intent.putExtra("verifyNickName", nickName);
        intent.putExtra("openId", openId);
        intent.putExtra("userOauthType", userOauthType);
        intent.putExtra("mobileCode", mobileCode);
        intent.putExtra("phone", phone);
        intent.putExtra("userImage", userImage);
        intent.putExtra("userErr", userErr);
        context.startActivity(intent);
    }
}
