/*
 * Fetches a list of country phone codes from the server, shows it in a list, and returns the
 * picked entry to the screen that started this one. initData sends request 2030, success parses
 * the JSON reply into PhoneCode objects and fills a PhoneAreaAdapter, and an item tap puts the
 * chosen PhoneCode into the result Intent and closes the activity.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.PhoneAreaAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.me.PhoneCode;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

public class ActPhoneAreaCode extends BaseActivity implements HttpCallBackListener {
	private ListView mListVew;
	private TitleBarView mTitleBarView;
	/**
	 * The caller should check for this result code, not RESULT_OK, when it reads the picked entry
	 * under the "phone_code" extra.
	 */
	public static final int RESULT_CODE = 20000;
	private UserHttpRequest httpRequest;

	@Override
	public void initView() {
		mTitleBarView = new TitleBarView(baseActivity);
		mTitleBarView.setTitle(getString(R.string.country));
		mListVew = (ListView) findViewById(R.id.lv_area);
		mListVew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter at the tapped position, and a null item does
				// nothing, so no result is set and the screen stays open.
				PhoneCode item =(PhoneCode) parent.getItemAtPosition(position);
				if (item != null){
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("phone_code",item);
					it.putExtras(bundle);
					// The result is set before finish, so the starting screen gets the
					// Serializable PhoneCode when this one closes.
					setResult(RESULT_CODE,it);
					finish();
				}
			}
		});
	}

	@Override
	public void initData() {
		httpRequest = new UserHttpRequest(mContext);
		// The request code 2030 is matched in success, and a reply with any other code is ignored.
		httpRequest.countryPhoneCode(2030,this);
	}

	@Override
	public int bindLayoutResID() {
		return R.layout.activity_phone_area_code;
	}

	@Override
	public void success(int requestCode, String data) {
		if (requestCode==2030){
			ArrayList<PhoneCode> areas;
			try {
				// A reply that is not a valid JSON array of PhoneCode throws, and the catch below
				// shows a data-error toast and leaves the list empty.
				areas = (ArrayList<PhoneCode>) JSON.parseArray(data,PhoneCode.class);
				PhoneAreaAdapter adapter = new PhoneAreaAdapter(mContext,R.layout.item_area);
				// The adapter is attached before the parsed list is added to it with addFirst.
				mListVew.setAdapter(adapter);
				adapter.addFirst(areas);
			}catch (Exception e){
				e.printStackTrace();
				showShortToast(R.string.data_err);
			}
		}
	}

	@Override
	public void fail(int statusCode, String errorCode, String returnMsg) {
		// Network or server failures show only the returned message, and the list is left without
		// an adapter.
		showShortToast(returnMsg);
	}

}
