/*
 * Edits one field of the stored user, either the username (type 0) or the QQ number (type 1),
 * chosen by the int extra "title". The field is prefilled from the stored user. The title-bar save
 * button sends the matching request, and a non-empty success reply writes the new value into the
 * stored user JSON and closes the screen.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

/**
 * 个人信息 编辑 用户名  qq
 */
public class ActEditUserNick extends BaseActivity implements HttpCallBackListener {
    private TitleBarView mTitleBar;
    private ClearEditText mEtNickName;
    private int type = 0;
    private User userEntity;
    private UserHttpRequest httpRequest;
    private String content;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_edit_nick_name;
    }

    /**
     * The "title" extra carries the int mode, not a title string.
     */
    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, ActEditUserNick.class);
        intent.putExtra("title", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // userEntity is used without a null check below, so a stored user must exist before this
        // screen opens.
        userEntity = SharedPreUtil.getUser(mContext);
        type = getIntent().getIntExtra("title", 0);
        mEtNickName = (ClearEditText) findViewById(R.id.et_nick_name);
        mTitleBar = new TitleBarView(baseActivity);
        // Any type other than 0 or 1 leaves the title and hint unset, and save then does nothing.
        if (type == 0) {
            mTitleBar.setTitle("用户名");
            mEtNickName.setHint("用户名(设置后将不能修改，请谨慎填写)");
            mEtNickName.setText(userEntity.getUsername());
        } else if (type == 1) {
            mTitleBar.setTitle("QQ号码");
            mEtNickName.setHint("QQ");
            mEtNickName.setText(userEntity.getQq());
        }
        mTitleBar.setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new UserHttpRequest is created on each tap because initData leaves it unset.
                httpRequest = new UserHttpRequest(mContext);
                // content is kept in a field so that success() saves exactly the value that was
                // sent.
                content = mEtNickName.getText().toString().trim();
                if (type == 0) {
                    if (!TextUtils.isEmpty(content)) {
                        httpRequest.modifyUsername(HttpRequestCode.MODIFY_USERNAME_REQUEST, content, ActEditUserNick.this);
                    } else {
                        showShortToast("请输您的昵称");
                    }
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(content)) {
                        httpRequest.modifyUserQQ(HttpRequestCode.MODIFY_USER_QQ_REQUESTL, content, ActEditUserNick.this);
                    } else {
                        showShortToast("请输您的QQ号码");
                    }
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void success(int requestCode, String data) {
        if (requestCode == HttpRequestCode.MODIFY_USERNAME_REQUEST) {
            if (!TextUtils.isEmpty(data)) {
                showShortToast(data);
                userEntity.setUsername(content);
                String userJson = JSON.toJSONString(userEntity);
                // The whole user object is rewritten under "userInfo", the same key
                // ActBinDingEmailOrPhone uses.
                SharedPreUtil.saveString(baseActivity, "userInfo", userJson);
                finish();
            }
        } else if (requestCode == HttpRequestCode.MODIFY_USER_QQ_REQUESTL) {
            if (!TextUtils.isEmpty(data)) {
                showShortToast(data);
                userEntity.setQq(content);
                String userJson = JSON.toJSONString(userEntity);
                SharedPreUtil.saveString(baseActivity, "userInfo", userJson);
                finish();
            }
        }
    }

    @Override
    public void fail(int requestCode, String code, String message) {
        showShortToast(message);
    }
}
