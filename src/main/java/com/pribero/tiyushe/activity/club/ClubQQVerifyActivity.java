/*
 * Verifies a QQ number for a club in one of two ways, chosen with a radio group. The QQ way shows
 * an auth code for the user to copy, and the server is polled every 3 seconds to check it. The
 * email way sends a code to the QQ mailbox and locks the resend button for 60 seconds. A
 * successful poll or a successful email code both call merge. When merge succeeds, the other
 * stacked activities are cleared, ActBackClub opens with the qq extra, and this screen finishes.
 * Polling starts in initData and stops on a successful poll or in onDestroy.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.club.QQClubAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.ClubInfoEntity;
import com.pribero.tiyushe.model.club.QQActivate;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.util.ToolUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.util.List;

//查看俱乐部QQ未绑定列表
public class ClubQQVerifyActivity extends BaseActivity implements
        HttpCallBackListener {

    private RadioGroup radioGroup;
    private RadioButton radioEmail, radioQQ;
    private Button btnCopy1, btnCopy2, btnEmailConfirm, btnEmailSend;
    private TextView txVerifyTx1, txVerifyTx2, txEmailTx;
    private EditText etEmailCode;
    private NoScrollListView clubListView;
    private QQClubAdapter clubAdapter;
    private TYSHttpRequest httpRequest;
    /**
     * Both come from Intent extras; activateInfo is JSON parsed as QQActivate.
     */
    private String qq, activateInfo;
    private LinearLayout itemEmail, itemQQ;

    /**
     * Seconds left before the email code can be resent, counting down from 60 to 0.
     */
    private int count; // 总时间

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_verify_qq_qq;
    }

    @Override
    public void initView() {

        TitleBarView barView = new TitleBarView(baseActivity);
        barView.setTitle("完善你的信息");

        radioGroup = (RadioGroup) findViewById(R.id.club_qq_grouptype);
        radioEmail = (RadioButton) findViewById(R.id.club_qq_radio_email);
        radioQQ = (RadioButton) findViewById(R.id.club_qq_radio_qq);
        clubListView = (NoScrollListView) findViewById(R.id.club_verify_clublist);
        btnCopy1 = (Button) findViewById(R.id.club_qq_copy1);
        btnCopy2 = (Button) findViewById(R.id.club_qq_copy2);
        txVerifyTx1 = (TextView) findViewById(R.id.club_qq_qqverify1);
        txVerifyTx2 = (TextView) findViewById(R.id.club_qq_qqverify2);
        txEmailTx = (TextView) findViewById(R.id.club_qq_email);

        etEmailCode = (EditText) findViewById(R.id.club_qq_verifycode);
        btnEmailConfirm = (Button) findViewById(R.id.club_qq_confirm);
        btnEmailSend = (Button) findViewById(R.id.club_qq_send);
        itemEmail = (LinearLayout) findViewById(R.id.club_qq_itememail);
        itemQQ = (LinearLayout) findViewById(R.id.club_qq_itemqq);

        btnCopy1.setOnClickListener(baseActivity);
        btnCopy2.setOnClickListener(baseActivity);
        btnEmailConfirm.setOnClickListener(baseActivity);
        btnEmailSend.setOnClickListener(baseActivity);

        clubAdapter = new QQClubAdapter(mContext, R.layout.item_club_qq);
        clubListView.setAdapter(clubAdapter);

        // Stays hidden until the first email send succeeds.
        txEmailTx.setVisibility(View.GONE);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioQQ.getId()) {
                    itemQQ.setVisibility(View.VISIBLE);
                    itemEmail.setVisibility(View.GONE);

                } else if (checkedId == radioEmail.getId()) {
                    itemQQ.setVisibility(View.GONE);

                    itemEmail.setVisibility(View.VISIBLE);
                    // Only the first switch to email sends a code automatically; after that the
                    // user must press the send button.
                    if (isFirst) {
                        sendEmail();
                        isFirst = false;
                    }

                }

            }
        });

        // Checked after the listener is attached, so the listener applies the QQ panel's
        // visibility.
        radioQQ.setChecked(true);
    }

    // 首次切换到邮箱时发送验证码
    private boolean isFirst = true;

    @Override
    public void initData() {
        qq = getIntent().getStringExtra("qq");
        activateInfo = getIntent().getStringExtra("activate");
        // Without this extra, the code labels and the club list stay empty.
        if (activateInfo != null) {
            QQActivate qqActivate = JSONObject.parseObject(activateInfo, QQActivate.class);
            // The same auth code is shown in two forms, and each copy button copies its label
            // exactly as displayed.
            txVerifyTx1.setText(":" + qqActivate.getAuthcode());
            txVerifyTx2.setText("#" + qqActivate.getAuthcode());

            List<ClubInfoEntity> clubList = qqActivate.getClubList();
            if (!AppUtil.isEmpty(clubList)) {
                clubAdapter.addFirst(clubList);
            }
        }
        // The first email send happens only after a radio switch by the user, which comes after
        // httpRequest is created here.
        httpRequest = new TYSHttpRequest(baseActivity);
        // The first poll runs 3 seconds after start.
        handler.postDelayed(mRunnable, 3000);
    }

    // 发送邮箱验证码
    private void sendEmail() {
        showLoadingDialog();
        // Literal id 1221 is matched in success.
        httpRequest.verifyQQEmail(1221, this);
    }

    // 进行合并
    private void merge() {
        showLoadingDialog();
        // Literal id 1222 is matched in success.
        httpRequest.verifyQQMerge(1222, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.club_qq_copy1:// 复制
                ToolUtil.copy(baseActivity, txVerifyTx1.getText().toString());
                break;
            case R.id.club_qq_copy2:// 复制
                ToolUtil.copy(baseActivity, txVerifyTx2.getText().toString());
                break;
            case R.id.club_qq_send:// 发送邮箱验证码
                sendEmail();
                break;
            case R.id.club_qq_confirm://验证邮箱
                // Only trimmed text is sent; blank input gives a toast and no request.
                String codeString = etEmailCode.getText().toString().trim();
                if (AppUtil.isEmpty(codeString)) {
                    showShortToast("请输入验证码");
                    return;
                }
                showLoadingDialog();
                httpRequest.verifyEmail(HttpRequestCode.CLUB_VERIFY_EMAIL, etEmailCode.getText().toString().trim(), this);
                break;
        }
    }

    @Override
    public void success(int requestId, String order) {
        dismissLoadingDialog();
        // QQ verified by polling: stop polling, then merge.
        if (requestId == HttpRequestCode.CLUB_VERIFY_QQ_SUCCESS) {
            showShortToast("" + order);
            handler.removeCallbacks(mRunnable);
            merge();
        } else if (requestId == 1221) {
            txEmailTx.setVisibility(View.VISIBLE);
            String def = "已将验证码发送至" + qq + "@qq.com信箱";
            AppUtil.setTextColorStyle(baseActivity, txEmailTx, R.color.red_club, def, qq + "@qq.com");
            countDown();
        } else if (requestId == HttpRequestCode.CLUB_VERIFY_EMAIL) {
            showShortToast("" + order);
            // Email code accepted: merge.
            merge();
        } else if (requestId == 1222) {
            showShortToast("" + order);
            // Clears the activities tracked by ScreenManager except one before opening ActBackClub
            // with the same qq.
            ScreenManager.getScreenManager().popAllActivityExceptOne();
            Intent backClub = new Intent(baseActivity, ActBackClub.class);
            backClub.putExtra("qq", qq);
            startActivity(backClub);
            finish();
        }
    }

    private Handler handler = new Handler();

    /**
     * Schedules the next run before sending, so a poll goes out every 3 seconds whatever the
     * reply; only removeCallbacks stops it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(mRunnable, 3000);
            httpRequest.verifyQQSuccess(HttpRequestCode.CLUB_VERIFY_QQ_SUCCESS, ClubQQVerifyActivity.this);

        }
    };

    @Override
    public void fail(int requestId, String order, String why) {
        dismissLoadingDialog();
        // Poll failures are silent because they repeat every 3 seconds; other failures show their
        // reason.
        if (requestId != HttpRequestCode.CLUB_VERIFY_QQ_SUCCESS) {
            showShortToast(why);
        }
    }

    // ===========================================================
    // 倒计时
    // ===========================================================

    private void countDown() {
        // The button stays disabled and gray while count is above 0.
        count = 60;
        btnEmailSend.setText("(" + count + "秒后)重新发送");
        btnEmailSend.setEnabled(false);
        btnEmailSend.setBackgroundResource(R.drawable.round_bg_gray_gray);

        Message message = new Message();
        // A message with what 100 marks one tick of the countdown.
        message.what = 100;
        handler1.sendMessageDelayed(message, 1000);

    }

    private Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // Decrements before checking, so the first tick shows 59 and the 60th tick
                // re-enables the button.
                count -= 1;
                if (count > 0) {
                    btnEmailSend.setEnabled(false);
                    btnEmailSend.setText("(" + count + "秒后)重新发送");
                    btnEmailSend.setBackgroundResource(R.drawable.round_bg_gray_gray);
                    // A fresh Message is used because the one being handled is recycled after
                    // dispatch.
                    msg = new Message();
                    msg.what = 100;
                    handler1.sendMessageDelayed(msg, 1000);
                } else {

                    btnEmailSend.setText("重新发送");
                    btnEmailSend.setEnabled(true);
                    btnEmailSend.setBackgroundResource(R.drawable.round_bggreen_green);
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling, so no verify request is sent after the screen is gone.
        handler.removeCallbacks(mRunnable);
    }


}
