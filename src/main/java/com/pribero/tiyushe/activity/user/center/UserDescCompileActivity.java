/*
 * Edits the user's profile introduction. initView sets up a title bar with a 保存 button and a
 * watcher that copies the text into content and updates a length counter, while initData prefills
 * the field from the "content" extra. Saving sends the text with userUpdateDesc; on success the
 * new text is posted as a USER_DESC_UPDATE event and the screen closes, and on failure the server
 * message is shown as a toast.
 */
package com.pribero.tiyushe.activity.user.center;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * 功能介绍：编辑个人简介
 */
public class UserDescCompileActivity extends BaseActivity implements HttpCallBackListener {
    /**
     * Assigned by UserDescCompileActivity_ViewBinding, which sets these package-private fields by
     * id.
     */
    @BindView(R.id.compile_content)
    EditText etContent;
    @BindView(R.id.compile_count)
    TextView tvCount;

    /**
     * Latest text, starting from the extra and then updated by the watcher; both the save button
     * and the success event read it.
     */
    private String content;

    private QuanZiHttpRequest httpRequest;

    public static void startAction(Context context, String content) {
        Intent intent = new Intent(context, UserDescCompileActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        httpRequest = new QuanZiHttpRequest(this);


        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("个人简介");
        titleBarView.setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is refused with a toast while the text is null or empty.
                if (AppUtil.isEmpty(content)){
                    showShortToast("请输入个人简介内容");
                    return;
                }
                showLoadingDialog();
                // The save request goes out with request code 0, and the reply arrives in success
                // or fail.
                httpRequest.userUpdateDesc(0,content,UserDescCompileActivity.this);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only displays the length against 30, for example "12/30个字".
                content = etContent.getText().toString();
                int len = content.length();
                tvCount.setText(len + "/30个字");
            }
        });

    }

    @Override
    public void initData() {
        content = getIntent().getStringExtra("content");
        // A missing extra leaves the field empty.
        if (content != null) {
            etContent.setText(content);
        }

    }


    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        // Other screens learn of the new introduction through this event, which carries the saved
        // text.
        EventBusUtil.sendEvent(new NdefineEntity(EventCode.USER_DESC_UPDATE, "", content));
        finish();
    }

    @Override
    public void fail(int requestCode, String result, String msg) {
        dismissLoadingDialog();
        showShortToast(msg);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_user_desc_compile;
    }
}
