/*
 * Shows a bound account's "qq" and "phone" extras on a "complete your information" screen, and
 * tapping the problem row dials a fixed service number through AppUtil.tel.
 */
package com.pribero.tiyushe.activity.club;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * 完善个人信息
 * 
 */
public class ActQqIsBound extends BaseActivity {

	private LinearLayout mLlProblem;
	private TextView mTvQq;
	private TextView mTvPhoneNum;

	private String qq;
	private String phone;

	@Override
	public void initView() {
		TitleBarView titleBarView = new TitleBarView(baseActivity);
		titleBarView.setTitle("完善你的信息");
		mLlProblem = (LinearLayout) findViewById(R.id.ll_problem);
		mTvQq = (TextView) findViewById(R.id.tv_qq);
		mTvPhoneNum = (TextView) findViewById(R.id.tv_phone_num);
		qq = getIntent().getStringExtra("qq");
		phone = getIntent().getStringExtra("phone");
		mLlProblem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtil.tel(baseActivity, "02800000000");
			}
		});
	}

	@Override
	public void initData() {
		// The "" prefix turns a missing extra into the text "null".
		mTvQq.setText("" + qq);
		mTvPhoneNum.setText("" + phone);
	}

	@Override
	public int bindLayoutResID() {
		return R.layout.activity_qq_is_bound;
	}

}
