/*
 * Lets a user re-enter their lock gesture to verify themselves when recovering a forgotten
 * password. startAction puts type, mobile, authcode and forgetType into the intent, and initView
 * reads them back and wires up the gesture view. Each touched cell id is appended to both pwdStr
 * and gesturePwd. When the finger lifts, a gesture of four or more cells is sent with
 * forgetVerifyGesturePwd, and a shorter one is rejected on screen. On a successful check, the same
 * intent values are passed on to NewPassActivity.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.NewPassActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.lock.GestureLockViewGroup;

import java.util.ArrayList;

/**
 * 忘记手势密码
 */
public class ActForgetGesturesLock extends BaseActivity implements HttpCallBackListener {

	private TitleBarView mTitleView;
	private ArrayList<Integer> pwdStr = new ArrayList<>();
	private GestureLockViewGroup mGLock;
	private TextView mTvMsg;
	private int msgColor = 0;
	private UserHttpRequest httpRequest;
	private View mTvState;
	private int type;
	private String mobile, authcode;
	private int forget_type;
	private String gesturePwd = "";
	/**
	 * Verification code sent with the request, derived from type in initView; it stays 0 when type
	 * is neither 0 nor 1.
	 */
	private int autuorType = 0;

	/**
	 * The extra keys must match those read in initView; note that forget_type is stored under the
	 * key forgetType.
	 */
	public static void startAction(Context activity, int type, String mobile, String authcode, int forget_type) {
		Intent intent = new Intent(activity, ActForgetGesturesLock.class);
		intent.putExtra("type", type);
		intent.putExtra("mobile", mobile);
		intent.putExtra("authcode", authcode);
		intent.putExtra("forgetType", forget_type);
		activity.startActivity(intent);
	}

	@Override
	public int bindLayoutResID() {
		ScreenManager.getScreenManager().pushActivity(this);
		return R.layout.activity_setting_lock_one;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		// type 0 maps to 2 and type 1 maps to 1, so a caller passing type 0 makes the request
		// carry the string "2".
		if (type == 0) {
			autuorType = 2;
		} else if (type == 1) {
			autuorType = 1;
		}
		mobile = intent.getStringExtra("mobile");
		authcode = intent.getStringExtra("authcode");
		forget_type = intent.getIntExtra("forgetType", 0);

		mTitleView = new TitleBarView(baseActivity);
		mTvMsg = (TextView) findViewById(R.id.tv_msg);
		mGLock = (GestureLockViewGroup) findViewById(R.id.g_lock_view);
		mTvState = findViewById(R.id.tv_state);

		mTitleView.setTitle("忘记密码");
		mTvMsg.setText("输入您的手势");

		httpRequest = new UserHttpRequest(mContext);
		mGLock.setCheckPwd(false);
		mTvState.setVisibility(View.VISIBLE);

		mGLock.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
			@Override
			public void onBlockSelected(int cId) {
				pwdStr.add(cId);
				// Ids are joined with no separator, so touching cells 1, 5, 9 and 6 gives the
				// string "1596".
				gesturePwd = gesturePwd + cId;
			}

			@Override
			public void onGestureEvent(boolean matched) {
			}

			@Override
			public void onUnmatchedExceedBoundary() {
				showShortToast("错误5次...");
			}

			@Override
			public void onActionUp() {
				// The minimum is checked on pwdStr's size, not on gesturePwd's length, so a
				// two-digit cell id still counts as one cell.
				if (pwdStr != null && pwdStr.size() >= 4) {

					httpRequest.forgetVerifyGesturePwd(HttpRequestCode.FORGET_VERIFY_GESTURE_PWD, autuorType + "", authcode, mobile, gesturePwd, ActForgetGesturesLock.this);

					setMsg(true, "正在提交");
				} else {
					setMsg(false, "请输入不少于4位的密码");
					pwdStr.clear();
				}
				// Cleared only after the request call has taken the value; the view is reset for
				// the next attempt in both branches.
				gesturePwd = "";
				mGLock.reset();
			}
		});


		mTvState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the feedback screen with mode 2 for users who cannot complete the gesture
				// check.
				ProblemFeedbackActivity.startAction(mContext, 2);

			}
		});
	}

	@Override
	public void initData() {
	}


	/**
	 * Green marks progress or success and red marks an error; both branches set the colour before
	 * the text.
	 */
	private void setMsg(boolean isOk, String Msg) {
		if (isOk) {
			msgColor = getResources().getColor(R.color.green);
			mTvMsg.setTextColor(msgColor);
			mTvMsg.setText(Msg);
		} else {
			msgColor = getResources().getColor(R.color.red_club);
			mTvMsg.setTextColor(msgColor);
			mTvMsg.setText(Msg);
		}
	}

	@Override
	public void success(int method, String Msg) {
		if (HttpRequestCode.FORGET_VERIFY_GESTURE_PWD == method) {
			setMsg(true, Msg);
			// Only this request code moves on to setting a new password, forwarding the original
			// intent values unchanged.
			NewPassActivity.startActicon(baseActivity, type, mobile, authcode, forget_type);
			pwdStr.clear();
			gesturePwd = "";
		}
	}

	@Override
	public void fail(int method, String errorCode, String Msg) {
		setMsg(false, Msg);
		if (2037 == method) {
			pwdStr.clear();
			gesturePwd = "";
		}
	}
}
