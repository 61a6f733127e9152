/*
 * Shows which of phone, email and WeChat are bound for the stored user and lets the user act on
 * each row. Every onResume reloads the user and restyles each row's status label from its bind
 * flag. Phone and email rows open ActBinDingEmailOrPhone. The WeChat row either asks the server to
 * unbind or starts a WeChat login through ShareUtil, whose success callback sends a bind request.
 * When a bind or unbind request succeeds, the matching flag is saved and onResume runs again to
 * redraw the rows.
 */
package com.pribero.tiyushe.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * 账号绑定
 */

public class ActBinDing extends BaseActivity implements ShareUtil.LoginOthreListener, HttpCallBackListener {
    private TitleBarView mTitleBar;
    private RelativeLayout mRlPhone, mRlEmail, mRlWeChat;
    private TextView mTvPhoneStatus, mTvEmailStatus, mTvWeChat;
    private UserHttpRequest httpRequest;
    private User user;
    /**
     * greedColor and whiteColor hold resolved color ints, while gryArr and greedArr hold drawable
     * resource IDs. A bound row gets green text on gryArr and an unbound row gets white text on
     * greedArr.
     */
    private int greedColor, whiteColor, gryArr, greedArr;


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_binding;
    }

    @Override
    public void initView() {
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("账号绑定");
        mRlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        mRlEmail = (RelativeLayout) findViewById(R.id.rl_email);
        mRlWeChat = (RelativeLayout) findViewById(R.id.rl_wechat);
        mTvPhoneStatus = (TextView) findViewById(R.id.tv_phone_status);
        mTvEmailStatus = (TextView) findViewById(R.id.tv_email_status);
        mTvWeChat = (TextView) findViewById(R.id.tv_wechat_status);
        greedColor = getResources().getColor(R.color.green);
        whiteColor = getResources().getColor(R.color.white);
        gryArr = R.drawable.btn_f0f0f0;
        greedArr = R.drawable.btn_green_25dp;
        // The listeners need the row views found above, so this must run after the findViewById
        // calls.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so a bind saved by ActBinDingEmailOrPhone shows
        // when this screen returns. If no user is stored, the labels keep their layout defaults
        // and the WeChat row ignores taps.
        user = SharedPreUtil.getUser(mContext);
        if (user != null) {
            // Only a flag value of 1 counts as bound, and any other value shows the bind style.
            // For example, getBindMobile() == 0 gives "绑定" in white on the green background.
            if (user.getBindMobile() == 1) {
                mTvPhoneStatus.setText("更换");
                mTvPhoneStatus.setTextColor(greedColor);
                mTvPhoneStatus.setBackgroundResource(gryArr);
            } else {
                mTvPhoneStatus.setText("绑定");
                mTvPhoneStatus.setTextColor(whiteColor);
                mTvPhoneStatus.setBackgroundResource(greedArr);
            }
            if (user.getBindEmail() == 1) {
                mTvEmailStatus.setText("更换");
                mTvEmailStatus.setTextColor(greedColor);
                mTvEmailStatus.setBackgroundResource(gryArr);
            } else {
                mTvEmailStatus.setText("绑定");
                mTvEmailStatus.setTextColor(whiteColor);
                mTvEmailStatus.setBackgroundResource(greedArr);
            }
            // A bound WeChat account offers unbinding ("解绑") rather than changing, matching the
            // unbind request sent from onClick.
            if (user.getBindWechat() == 1) {
                mTvWeChat.setText("解绑");
                mTvWeChat.setTextColor(greedColor);
                mTvWeChat.setBackgroundResource(gryArr);
            } else {
                mTvWeChat.setText("绑定");
                mTvWeChat.setTextColor(whiteColor);
                mTvWeChat.setBackgroundResource(greedArr);
            }
        }

    }

    @Override
    public void initData() {
        // The click handlers and login callbacks use httpRequest, which is only assigned here.
        httpRequest = new UserHttpRequest(mContext);
    }

    private void initEvent() {
        mRlPhone.setOnClickListener(this);
        mRlEmail.setOnClickListener(this);
        mRlWeChat.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_phone:
                // 1 selects phone mode. ActBinDingEmailOrPhone treats every other value, including
                // the 0 below, as email.
                ActBinDingEmailOrPhone.startAction(mContext, 1);
                break;
            case R.id.rl_email:
                ActBinDingEmailOrPhone.startAction(mContext, 0);
                break;
            case R.id.rl_qq:
                if (user != null && user.getBindQq() == 1) {
                    httpRequest.unbindAccount(HttpRequestCode.UNBIND_ACCOUNT_CODE_QQ, "", "qq", this);
                }
                break;
            case R.id.rl_wechat:
                // This uses the user loaded in the last onResume, so the choice follows what the
                // row currently shows.
                if (user != null) {
                    if (user.getBindWechat() == 1) {
                        // The request code is what lets success(int, String) know to clear
                        // bindWechat.
                        httpRequest.unbindAccount(HttpRequestCode.UNBIND_ACCOUNT_CODE_WECHAT, "", "weixin", this);
                    } else {
                        // The login result arrives through loginOtherCancel, loginOtherError or
                        // success(openId, ...) below.
                        ShareUtil.login(baseActivity, Wechat.NAME, "weixin", this);
                    }
                }

                break;
        }

    }

    @Override
    public void loginOtherCancel() {

    }

    @Override
    public void loginOtherError() {

    }

    @Override
    public void success(String openId, String nickname, String accountType, String unionid) {
        if ("qq".equals(accountType)) {
            httpRequest.bindAccount(HttpRequestCode.BIND_ACCOUNT_CODE_QQ, accountType, "", openId, this);
        } else if ("weixin".equals(accountType)) {
            httpRequest.bindAccount(HttpRequestCode.BIND_ACCOUNT_CODE_WECHAT, accountType, "", openId, this);
        }
    }

    @Override
    public void success(int requestCode, String data) {
        User user = SharedPreUtil.getUser(mContext);
        if (requestCode == HttpRequestCode.BIND_ACCOUNT_CODE_QQ) {
            user.setBindQq(1);
        } else if (requestCode == HttpRequestCode.BIND_ACCOUNT_CODE_WECHAT) {
            user.setBindWechat(1);
        } else if (requestCode == HttpRequestCode.UNBIND_ACCOUNT_CODE_QQ) {
            user.setBindQq(0);
        } else if (requestCode == HttpRequestCode.UNBIND_ACCOUNT_CODE_WECHAT) {
            user.setBindWechat(0);
        }
        SharedPreUtil.saveUser(mContext, user);
        showShortToast(data);
        // Calling onResume directly re-runs super.onResume and reloads the just-saved user to
        // restyle the rows.
        onResume();
    }

    @Override
    public void fail(int requestCode, String code, String message) {
        showShortToast(message);
    }
}
