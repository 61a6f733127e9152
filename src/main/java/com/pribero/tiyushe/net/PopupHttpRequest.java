/*
 * Builds query-string requests for the popup service's app-check endpoints and hands each to
 * OkHttpRequestUtil with no body params. Results reach the caller's listener under its request
 * code. Every URL starts from ApiUrl.getPopupUrlToken, then gets the device UUID, one value, and
 * ajax=1.
 */
package com.pribero.tiyushe.net;

import android.content.Context;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;
import com.pribero.tiyushe.util.DeviceUuidFactory;

import java.util.HashMap;

public class PopupHttpRequest {

	private OkHttpRequestUtil httpUtils;

	private Context context;

	private HashMap<String, String> params;

	public PopupHttpRequest(Context context) {
		super();
		this.context = context;
		this.httpUtils = new OkHttpRequestUtil(context);
		this.params = new HashMap<>();
	}

	/**
	 * 应用弹窗
	 * @param requestCode
	 * @param curVersion 版本号
	 * @param listener
	 */
	public void appPopup(int requestCode, String curVersion, HttpCallBackListener listener){
		String url = ApiUrl.getPopupUrlToken(context, "app-check.index");
		// The version string is appended unencoded, so it must already be safe to place in a query
		// string.
		url = url
				+ "&phoneId=" + DeviceUuidFactory.getUuid() +"&curVersion="+curVersion
				+ "&ajax=1";
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 是否有版本更新
	 * @param requestCode
	 * @param curVersion 版本号
	 * @param listener
	 */
	public void appUpdate(int requestCode, String curVersion, HttpCallBackListener listener){
		String url = ApiUrl.getPopupUrlToken(context, "app-check.check");
		url = url
				+ "&phoneId=" + DeviceUuidFactory.getUuid() +"&curVersion="+curVersion
				+ "&ajax=1";
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 添加弹窗记录
	 * @param requestCode
	 * @param url 弹窗id
	 * @param listener
	 */
	public void addAppPopup(int requestCode, String url, HttpCallBackListener listener){
		String url1 = ApiUrl.getPopupUrlToken(context, "app-check.add");
		// The parameter named url carries the popup id and is sent as id, with ifJoin=no fixed for
		// every record.
		url1= url1
				+ "&phoneId=" + DeviceUuidFactory.getUuid() +"&id="+url
				+ "&ajax=1&ifJoin=no";
		this.httpUtils.httpstart(this.context, requestCode, url1, null, listener);
	}
}
