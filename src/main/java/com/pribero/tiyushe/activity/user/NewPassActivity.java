/*
 * Sets a new password either after a reset verification or as a change to the current one, chosen
 * by the "forgetType" extra. A value of 1 calls modifyPwd with only the passwords; any other value
 * calls updatePass with the phone or email and the code from the earlier step. Both paths need 6
 * to 24 characters and matching entries. On success the response is parsed into a User, push
 * binding is registered with its uid, and WebViewLogin logs that user in.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.WebViewLogin;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

public class NewPassActivity extends BaseActivity implements HttpCallBackListener ,ClearEditText.onFocusChangeListener{

    private UserHttpRequest httpRequest;

    private ClearEditText etPass;
    private ClearEditText etRepass;
    private Button btnSubmit;

    private String authcode;//请求参数，验证码
    private int type;//请求参数 0手机，1邮箱
    /**
     * 1 means changing the password; any other value means resetting it. It also picks the title
     * and the submit path.
     */
    private int forget_type;
    private String mobile;//手机号或邮箱
    private TitleBarView mTitleBarView;

    /**
     * The extras written here are read back in getintentData under the same keys.
     */
    public static void startActicon(Context context,int type,String mobile,String authCode,int forget_type_){
        Intent intent = new Intent(context,NewPassActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("mobile",mobile);
        intent.putExtra("authcode",authCode);
        intent.putExtra("forgetType",forget_type_);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_user_newpass;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        // Kept as a field because the title is only chosen later, once the intent extras are read.
        mTitleBarView = new TitleBarView(baseActivity);

        etPass = (ClearEditText) findViewById(R.id.newpass_pass);
        etRepass = (ClearEditText) findViewById(R.id.newpass_repass);
        btnSubmit = (Button) findViewById(R.id.newpass_submit);

        btnSubmit.setOnClickListener(baseActivity);
        etPass.setMyOnFocusChangeListener(this);
        etRepass.setMyOnFocusChangeListener(this);
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(mContext);
        // getintentData writes to mTitleBarView and btnSubmit, so it needs initView to have
        // created them first.
        getintentData();
    }

    private void getintentData(){
        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        mobile = intent.getStringExtra("mobile");
        authcode = intent.getStringExtra("authcode");
        forget_type = intent.getIntExtra("forgetType", 0);
        if (forget_type == 1) {
            mTitleBarView.setTitle("修改密码");
            btnSubmit.setText("提交");
        }else{
            mTitleBarView.setTitle("找回密码");
        }
    }

    /**
     * The text is checked untrimmed. For example, "12345" fails the length check, and "abc123"
     * against "abc124" fails the match. Type 1 uses the email endpoint and any other type uses the
     * phone endpoint; 1306 is the request code that success() matches.
     */
    private void update() {
        String pass = etPass.getText().toString();
        String repass = etRepass.getText().toString();
        if (AppUtil.isEmpty(pass) || pass.length() < 6 || pass.length() > 24) {
            showShortToast("请输入6到24位数密码");
            return;
        }
        if (!pass.equals(repass)) {
            showShortToast("两次输入的密码不一致");
            return;
        }
        showLoadingDialog();
        if (type == 1) {
            httpRequest.updatePass(1306, ApiUrl.USER_FORGET_UPDATE_EMAIL, mobile, pass, repass, authcode, this);
        } else {
            httpRequest.updatePass(1306, ApiUrl.USER_FORGET_UPDATE_PHONE, mobile, pass, repass, authcode, this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit routes by forget_type: 1 changes the password, anything else resets it.
        if (v.getId() == btnSubmit.getId()) {
            if (forget_type == 1) {
                modifyPwd();
            } else {
                update();
            }
        }
    }
    /**
     * 修改密码
     */
    private void modifyPwd() {
        String pass = etPass.getText().toString();
        String repass = etRepass.getText().toString();
        if (AppUtil.isEmpty(pass) || pass.length() < 6 || pass.length() > 24) {
            showShortToast("请输入6到24位数密码");
            return;
        }
        if (!pass.equals(repass)) {
            showShortToast("两次输入的密码不一致");
            return;
        }
        showLoadingDialog();
        httpRequest.modifyPwd(HttpRequestCode.MODIFY_PWD_CODE, pass, repass, this);
    }

    @Override
    public void success(int what, String data) {
        dismissLoadingDialog();
        // Handles replies from both the change and the reset requests. Any exception, including a
        // null User from an empty reply, shows the parse-error toast instead of logging in.
        if(HttpRequestCode.MODIFY_PWD_CODE == what || 1306 == what){
            try {
                User user = JSONObject.parseObject(data, User.class);
                showShortToast("设置密码成功");
                httpRequest.pushBound(HttpRequestCode.USER_PUSH_BOUND,
                        user.getUid());
                WebViewLogin.getInstance(baseActivity).login(0, user);
            } catch (Exception e) {
                showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int what, String code, String errorInfo) {
        // Every failure hides the dialog and shows the server's message.
        dismissLoadingDialog();
        showShortToast(errorInfo);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The background goes on the edit text itself rather than on a surrounding row.
        switch (v.getId()) {
            case R.id.newpass_pass:
                if (hasFocus) {
                    etPass.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    etPass.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
            case R.id.newpass_repass:
                if (hasFocus) {
                    etRepass.setBackgroundResource(R.drawable.edit_bg_checked);
                } else {
                    etRepass.setBackgroundResource(R.drawable.edit_bg_normal);
                }
                break;
        }
    }
}
