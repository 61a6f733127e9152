/*
 * Checks the user's current password before letting them set a new one. The screen reads the typed
 * password, sends it to the server through UserHttpRequest, and gets the result back through the
 * success and fail callbacks of this activity. The request object is built in initData and later
 * used by validateOldPwd, so it must exist before the next button is tapped. A successful check
 * shows the server's message and opens NewPassActivity; a failed check shows the returned message
 * and the screen stays open.
 */
package com.pribero.tiyushe.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.ForgetActivity;
import com.pribero.tiyushe.activity.user.NewPassActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

public class ActOldPwd extends BaseActivity implements HttpCallBackListener {
    private UserHttpRequest httpRequest;
    private TitleBarView mTitleView;
    private ClearEditText mEtPwd;
    private TextView mTvForget;
    private TextView mTvNext;

    @Override
    public int bindLayoutResID() {
        // The activity is pushed onto the ScreenManager stack here, while its layout is being
        // bound, so it is registered before any view exists.
        ScreenManager.getScreenManager().pushActivity(this);
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initView() {
        mTitleView = new TitleBarView(baseActivity);
        mTitleView.setTitle("修改密码");
        mEtPwd = (ClearEditText) findViewById(R.id.login_pass);
        mTvForget = (TextView) findViewById(R.id.tv_forget);
        mTvNext = (TextView) findViewById(R.id.tv_next);

        // Both listeners are this activity, so taps on either view reach onClick, which tells them
        // apart by view id.
        mTvForget.setOnClickListener(this);
        mTvNext.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // validateOldPwd relies on this object, so a tap on next that came before initData would
        // have no request to send.
        httpRequest = new UserHttpRequest(mContext);
    }


    @Override
    public void onClick(View v) {
        // The base class sees every click first, and only then does this switch handle the two ids
        // of this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_forget://忘记密码ForgetActivity
                ForgetActivity.startAction(baseActivity, 0);
                break;
            case R.id.tv_next://下一步
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and shows the prompt toast instead of sending a request.
                if (!TextUtils.isEmpty(mEtPwd.getText().toString().trim()))
                    validateOldPwd();
                else
                    showShortToast("请输入密码");
                break;
        }
    }


    /**
     * @Describe 验证旧密码
     */
    private void validateOldPwd() {
        // This activity is the callback, so the server reply arrives in success or fail, with
        // VALIDATE_OLD_PWD_CODE marking which request it answers.
        httpRequest.validateOldPwd(HttpRequestCode.VALIDATE_OLD_PWD_CODE, mEtPwd.getText().toString().trim(),this);
    }


    @Override
    public void success(int requestCode, String data) {
        // Other request codes are ignored, so only the old-password check can lead to the next
        // screen.
        if (requestCode == HttpRequestCode.VALIDATE_OLD_PWD_CODE) {
            showShortToast(data);
            // NewPassActivity opens right after the server's message is shown, and this screen
            // stays open under it.
            NewPassActivity.startActicon(baseActivity, -1, null, null, 1);//下一步跳转
        }
    }

    @Override
    public void fail(int statusCode, String errorCode, String returnMsg) {
        // Every failure shows only the server's returnMsg, and the entered password is kept so the
        // user can edit it and try again.
        showShortToast(returnMsg);
    }


}
