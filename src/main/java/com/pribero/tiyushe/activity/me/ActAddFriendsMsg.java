/*
 * Lets the user edit a verification message and send a friend request for the id passed in by
 * startAction. The "type" extra selects the call: 1 uses addPhonebook and 0 uses friendAdd, each
 * tagged with its own request code. Success for either code sets RESULT_ADD_FOR_CONTACT, shows the
 * server message and finishes. Failure only shows showMsg and keeps the screen open. The send
 * listener reads httpRequest, which initData assigns, at click time.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;

public class ActAddFriendsMsg extends BaseActivity implements HttpCallBackListener {

    private TitleBarView mTitleView;
    private String id;
    private User userEntity;
    private UserHttpRequest httpRequest;

    /**
     * 朋友增加
     */
    public static final int RESULT_ADD_FOR_CONTACT = 101;// 好友添加
    /**
     * 好友添加类型， 0 为好友推荐   1.为中建联系人
     */
    private static final String ADD_FRIENDS_TYPE = "type";

    private ClearEditText mEtMsg;
    /**
     * Stays 0 (friendAdd) when the launching intent has no "type" extra.
     */
    private int type = 0;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_add_friends_msg;
    }


    /**
     * Launches for a result so the caller receives RESULT_ADD_FOR_CONTACT; openId is passed as the
     * "id" extra.
     */
    public static void startAction(Activity activity, int requestCode, String openId, int type) {
        Intent intent = new Intent(activity, ActAddFriendsMsg.class);
        intent.putExtra("id", openId);
        intent.putExtra(ADD_FRIENDS_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        // The stored user supplies the username for the prefilled message.
        userEntity = SharedPreUtil.getUser(mContext);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra(ADD_FRIENDS_TYPE, 0);

        mTitleView = new TitleBarView(baseActivity);
        mTitleView.setRight("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a message of only spaces counts as empty and shows a
                // toast instead of sending.
                String msg = mEtMsg.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    showLoadingDialog("正在发送...", false);
                    // Any type value other than 0 or 1 sends no request.
                    if (type == 1) {
                        httpRequest.addPhonebook(HttpRequestCode.ADD_PHONE_BOOK_CODE, id, msg, ActAddFriendsMsg.this);
                    } else if (type == 0) {
                        httpRequest.friendAdd(HttpRequestCode.ADD_FRIEND__CODE, id, msg, ActAddFriendsMsg.this);
                    }
                } else {
                    showShortToast("请输入验证申请消息");
                }

            }
        });

        mEtMsg = (ClearEditText) findViewById(R.id.et_msg);
        // Prefills the message with a fixed prefix followed by the current user's name.
        mEtMsg.setText("我是" + userEntity.getUsername());
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(mContext);
    }

    @Override
    public void success(int code, String msg) {
        dismissLoadingDialog();
        if (code == HttpRequestCode.ADD_PHONE_BOOK_CODE) {
            setResult(RESULT_ADD_FOR_CONTACT);
            showShortToast(msg);
            finish();
        } else if (code == HttpRequestCode.ADD_FRIEND__CODE) {
            setResult(RESULT_ADD_FOR_CONTACT);
            showShortToast(msg);
            finish();
        }
    }

    @Override
    public void fail(int code, String msg, String showMsg) {
        dismissLoadingDialog();
        if (code == HttpRequestCode.ADD_PHONE_BOOK_CODE) {
            showShortToast(showMsg);
        } else if (code == HttpRequestCode.ADD_FRIEND__CODE) {
            showShortToast(showMsg);

        }
    }
}
