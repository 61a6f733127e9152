/*
 * Shows a two-row list for choosing a gender and saves the choice both on the server and in the
 * locally stored user. initView loads the current user and its sex code, and initData fills the
 * adapter and marks the matching row. A row click turns the label into the code "0" or "1", moves
 * the check mark and calls modifyUserSex. On success, the code is written into the cached user,
 * which is saved as JSON under "userInfo", and the screen closes.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

public class ActModifySex extends BaseActivity implements HttpCallBackListener {

	private TitleBarView mTitleBar;
	private ListView mListView;
	private ArrayList<String> sexList;
	private User userEntity;
	private SexAdapter sexAdapter;
	/**
	 * Holds the current sex code; during a click it briefly holds the tapped label before being
	 * converted.
	 */
	private String sex;
	private UserHttpRequest httpRequest;

	@Override
	public void initView() {
		mTitleBar = new TitleBarView(baseActivity);
		mTitleBar.setTitle("选择性别");
		userEntity = SharedPreUtil.getUser(mContext);
		sex = userEntity.getSex();
		mListView = (ListView) findViewById(R.id.lv_sex);
	}

	@Override
	public void initData() {
		sexList = new ArrayList<>();
		sexList.add("男");
		sexList.add("女");

		// The two labels are added in a fixed order, so row 0 is always the first label and row 1
		// the second; the code mapping below depends on this.
		sexAdapter = new SexAdapter(mContext, R.layout.item_sex_list);
		mListView.setAdapter(sexAdapter);

		sexAdapter.addFirst(sexList);

		initEvent();

		// Only the stored code "0" selects the first row; "1", null or any other value selects the
		// second.
		if ("0".equals(sex)) {
			sexAdapter.setSelect(0);
		} else {
			sexAdapter.setSelect(1);
		}
		// Created after the listener is attached; it is in place before any click can be handled,
		// because clicks arrive only after initData returns.
		httpRequest = new UserHttpRequest(mContext);
	}

	private void initEvent() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				sex = (String) parent.getItemAtPosition(position);

				if (!TextUtils.isEmpty(sex)) {
					// The first label becomes "0" and every other label becomes "1", matching the
					// selection rule in initData.
					if ("男".equals(sex)) {
						sex = "0";
					} else {
						sex = "1";
					}


					// The mark moves at once, before the server replies; fail only shows a toast
					// and leaves the mark where it is.
					sexAdapter.setSelect(position);

					httpRequest.modifyUserSex(HttpRequestCode.MODIFY_USER_SEX_REQUEST, sex, ActModifySex.this);
				}
			}
		});
	}

	@Override
	public void success(int method, String Msg) {
		if (method == HttpRequestCode.MODIFY_USER_SEX_REQUEST) {
			// An empty response message counts as no change: nothing is saved and the screen stays
			// open.
			if (!TextUtils.isEmpty(Msg)) {
				showShortToast(Msg);
				userEntity.setSex(sex);
				String userJson = JSON.toJSONString(userEntity);
				SharedPreUtil.saveString(baseActivity,"userInfo",
						userJson);
				finish();
			}
		}
	}

	@Override
	public void fail(int method, String errorCode, String Msg) {
		showShortToast(Msg);
	}

	@Override
	public int bindLayoutResID() {
		return R.layout.activity_modify_sex;
	}

	public class SexAdapter extends SimpleAdapter<String> {


		public SexAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void getView(ViewHolder holder, String data) {
			TextView mTvSex = (TextView) holder.getView(R.id.tv_sex);
			ImageView mIvSelect = (ImageView) holder.getView(R.id.iv_select);

			// select and position are inherited from SimpleAdapter; the row whose position equals
			// select shows the icon, while the others hide it but keep its space.
			if (select == position) {
				mIvSelect.setVisibility(View.VISIBLE);
			} else {
				mIvSelect.setVisibility(View.INVISIBLE);
			}

			mTvSex.setText(data);
		}

		/**
		 * Triggers a redraw so the icon follows the new selection.
		 */
		public void setSelect(int type) {
			select = type;
			notifyDataSetChanged();
		}
	}
}
