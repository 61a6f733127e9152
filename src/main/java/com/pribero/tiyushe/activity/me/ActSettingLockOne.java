/*
 * Runs a gesture password flow in which each step is a new instance of this same activity, chosen
 * by the integer type passed through startAction. Type 2 asks for the current gesture and verifies
 * it with the server; on success it relaunches itself as type 0, carrying the entered sequence as
 * the old password list. Type 0 records a new gesture of at least four points and relaunches as
 * type 1 with that gesture as the answer. Type 1 checks the repeat against the answer and submits
 * the new gesture, adding the old one when the stored user already has a gesture. Each attempt is
 * held both as the list pwdStr and as the digit string gesturePwd, which are cleared together
 * after every attempt.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.lock.GestureLockViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class ActSettingLockOne extends BaseActivity implements HttpCallBackListener {

    private TitleBarView mTitleView;
    private GestureLockViewGroup mGLock;
    private TextView mTvMsg;
    private View mTvState;
    /**
     * Block indices in selection order; initView replaces this with the "lock_pwd" extra, so in
     * step 1 it starts as the list handed over from step 0.
     */
    private ArrayList<Integer> pwdStr = new ArrayList<>();
    /**
     * Sequence entered at the verify step, forwarded unchanged from step 0 to step 1.
     */
    private ArrayList<Integer> oldPwdStr = new ArrayList<>();
    /**
     * Step selector: 0 records a new gesture, 1 confirms it, 2 verifies the current one; any other
     * value makes the gesture callbacks do nothing.
     */
    private int type;
    private UserHttpRequest httpRequest;
    private User userEntity;
    /**
     * String form of oldPwdStr built by getPwd; it is sent alongside the new gesture only when the
     * user already has one.
     */
    private String oldGesturePwd;// 原密码
    private int msgColor = 0;
    /**
     * Digits appended once per selected block, so blocks 1, 5, 9 give "159"; this string, not the
     * list, is what goes to the server.
     */
    private String gesturePwd = "";

    /**
     * @param oldPwdList 原密码
     */
    public static void startAction(Context context, ArrayList<Integer> pwdList, ArrayList<Integer> oldPwdList, int type) {
        Intent intent = new Intent(context, ActSettingLockOne.class);
        intent.putExtra("web_type", type);
        intent.putIntegerArrayListExtra("lock_pwd", pwdList);
        intent.putIntegerArrayListExtra("old_lock_pwd", oldPwdList);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_setting_lock_one;
    }

    @Override
    public void initView() {
        // Registered so that popAllActivityExceptOne after a successful submit can close the
        // stacked step screens.
        ScreenManager.getScreenManager().pushActivity(this);
        // May be null; every later use checks it before reading the gesture flag.
        userEntity = SharedPreUtil.getUser(mContext);
        type = getIntent().getIntExtra("web_type", 0);
        mTitleView = new TitleBarView(baseActivity);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mTvState = findViewById(R.id.tv_state);
        mGLock = (GestureLockViewGroup) findViewById(R.id.g_lock_view);
        pwdStr = getIntent().getIntegerArrayListExtra("lock_pwd");
        oldPwdStr = getIntent().getIntegerArrayListExtra("old_lock_pwd");
        // Callers pass null for one of the lists (steps 0 and 1 are both started that way), so
        // both lists are made non-null before any add or clear.
        if (pwdStr == null) { pwdStr = new ArrayList<>(); }
        if (oldPwdStr == null) { oldPwdStr = new ArrayList<>(); }
        httpRequest = new UserHttpRequest(mContext);

        if (type == 0) { // 设置手势 第一步
            mTitleView.setTitle("设置手势");
            mTvMsg.setText("请设置您的手势");
            // Only step 1 sets an answer, and only step 1 reacts in onGestureEvent; steps 0 and 2
            // act on the raw sequence in onActionUp.
            mGLock.setCheckPwd(false);
            oldGesturePwd = getPwd(oldPwdStr);
        } else if (type == 1) { // 设置手势 第二步
            mTitleView.setTitle("设置手势");
            mTvMsg.setText("请在输入一次确认");
            mGLock.setCheckPwd(true);
            oldGesturePwd = getPwd(oldPwdStr);
            mGLock.setmWrongColor(Color.parseColor("#e2541b"));
            mGLock.setAnswer(pwdStr);
        } else if (type == 2) {
            mGLock.setCheckPwd(false);
            mTitleView.setTitle("修改手势");
            mTvMsg.setText("请输入您的原手势");
            mGLock.setmWrongColor(Color.parseColor("#e2541b"));
            // The extra link shows only in the change step; tapping it opens the feedback screen
            // with argument 2.
            mTvState.setVisibility(View.VISIBLE);
        }

        mGLock.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onBlockSelected(int moveStatus) {
                // Both forms grow in step, so the list size equals the string's block count.
                pwdStr.add(moveStatus);
                gesturePwd = gesturePwd + moveStatus;
            }

            @Override
            public void onActionUp() {
                if (type == 0) {
                    // Under four points only a red message is shown and no step starts; either way
                    // the board and both forms are cleared below.
                    if (pwdStr == null || pwdStr.size() < 4) {
                        setMsg(false, "请输入不少于4位的密码");
                    } else {
                        // If the user already has a gesture, the old sequence from the verify step
                        // is passed on so step 1 can send it; otherwise null is passed and arrives
                        // as an empty list.
                        if (userEntity != null && userEntity.getHasgesturepwd() == 1) {
                            startAction(mContext, pwdStr, oldPwdStr, 1);
                        } else {
                            startAction(mContext, pwdStr, null, 1);
                        }
                    }
                    // The board is reset now and again 1500 ms later; the cleared list and string
                    // make the next try start empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGLock.reset();
                        }
                    }, 1500);
                    mGLock.reset();
                    if (pwdStr != null) {
                        pwdStr.clear();
                    }
                    gesturePwd = "";
                } else if (type == 2) {
                    if (pwdStr == null || pwdStr.size() < 4) {
                        setMsg(false, "请输入不少于4位的密码");
                        // Only the short case clears the list here; on the valid path the list is
                        // kept so a successful verify can pass it on as the old password.
                        pwdStr.clear();
                    } else {
                        // The result comes back through success or fail with request id 2038.
                        httpRequest.verifyGesturePwd(2038, gesturePwd, ActSettingLockOne.this);
                        setMsg(true, "正在提交");
                    }
                    gesturePwd = "";
                }
            }

            @Override
            public void onUnmatchedExceedBoundary() {
                showShortToast("错误5次...");
            }

            @Override
            public void onGestureEvent(boolean matched) {
                // On a mismatch in step 1 the input is cleared and the board reset, and the user
                // retries against the same answer.
                if (!matched) {
                    if (type == 1) {
                        setMsg(matched, "设置密码不匹配,请重新输入");
                        pwdStr.clear();
                        mGLock.reset();
                        gesturePwd = "";
                    }
                } else if (type == 1) {
                    if (userEntity != null && userEntity.getHasgesturepwd() == 1) {
                        // Submitted with id 2037; the old gesture string goes along only when the
                        // stored user already has a gesture, otherwise an empty string is sent.
                        httpRequest.setGesturePwd(2037, gesturePwd, oldGesturePwd, ActSettingLockOne.this);
                    } else {
                        httpRequest.setGesturePwd(2037, gesturePwd, "", ActSettingLockOne.this);
                    }
                    setMsg(true, "正在提交");
                    pwdStr.clear();
                    mGLock.reset();
                    gesturePwd = "";
                }
            }
        });

        mTvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProblemFeedbackActivity.startAction(mContext, 2);
            }
        });
    }

    /**
     * Green for success or progress, red for errors; the chosen colour is also kept in msgColor.
     */
    private void setMsg(boolean state, String msg) {
        if (state) {
            msgColor = getResources().getColor(R.color.green);
            mTvMsg.setTextColor(msgColor);
            mTvMsg.setText(msg);
        } else {
            msgColor = getResources().getColor(R.color.red_club);
            mTvMsg.setTextColor(msgColor);
            mTvMsg.setText(msg);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void success(int request, String msg) {
        if (2037 == request) {
            // On success the flag is saved locally when a user is stored, and the pushed step
            // screens are closed.
            if (userEntity != null) {
                userEntity.setHasgesturepwd(1);
                SharedPreUtil.saveUser(mContext, userEntity);
            }
            ScreenManager.getScreenManager().popAllActivityExceptOne();
            showShortToast(msg);
        } else if (2038 == request) {
            // The verified sequence becomes the old password list of a fresh step 0, whose
            // new-gesture list starts empty; this instance is then cleared so coming back here
            // starts over.
            startAction(mContext, null, pwdStr, 0);
            setMsg(true, msg);
            pwdStr.clear();
            mGLock.reset();
            gesturePwd = "";
        }
    }

    @Override
    public void fail(int request, String errorCode, String msg) {
        // Every failure shows the server message in red, whatever the request.
        setMsg(false, msg);
        if (2038 == request) { //判断原密码是否输入错误
            pwdStr.clear();
            gesturePwd = "";
            // The wrong state stays visible for 1500 ms before the board resets.
            mGLock.showWrong();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGLock.reset();
                }
            }, 1500);
        } else if (2037 == request) {
            // A failed submit clears the entry but leaves the board as it is.
            pwdStr.clear();
            gesturePwd = "";
        }
    }

    // 获取密码字符串
    private String getPwd(ArrayList<Integer> arrayList) {
        // Concatenates the values in order, so [1, 5, 9, 6] gives "1596"; a null or empty list
        // gives "".
        String s = "";
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<Integer> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                Integer value = iterator.next();
                s = s + value;
            }
        }
        return s;
    }

    private void resetData() {
        pwdStr.clear();
        gesturePwd = "";
        oldGesturePwd = "";
    }
}
