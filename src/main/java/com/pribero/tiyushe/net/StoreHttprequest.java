/*
 * Builds the store's HTTP requests for the cart, addresses, goods, orders, consultations and
 * payment, and hands each one to a single OkHttpRequestUtil through httpstart along with the
 * caller's request code and listener. Methods that send a body first clear the shared params map,
 * fill it with form fields and pass it along. The other methods pass null and carry their
 * arguments in the URL instead. A query is built one of two ways: as a fragment given to
 * ApiUrl.getStoreUrlGet, or as text starting with "&" appended to the string that
 * ApiUrl.getStoreUrl returns. Arguments are joined into URLs exactly as given, with no encoding.
 */
package com.pribero.tiyushe.net;

import android.content.Context;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;

import java.util.HashMap;

public class StoreHttprequest {

	/**
	 * Created once in the constructor, and every method in this class sends its request through
	 * it.
	 */
	private OkHttpRequestUtil httpUtils;
	/**
	 * One map is reused by every method that sends a body; each of those methods clears it before
	 * filling it, so fields from an earlier call are not carried over.
	 */
	private HashMap<String, String> params;
	/**
	 * Handed both to the helper and to each ApiUrl call that builds a URL here.
	 */
	private Context context;

	/**
	 * The Context goes straight to the helper and is later used by every URL build, so it is
	 * expected to be non-null.
	 */
	public StoreHttprequest(Context con) {
		this.context = con;
		httpUtils = new OkHttpRequestUtil(context);
		params = new HashMap<String, String>();
	}

	/**
	 * 购物车添加
	 * 
	 * @param requestCode
	 */
	public void shopCarAdd(int requestCode, String sku_id, String nums,
			HttpCallBackListener callBack) {
		// Clearing first drops keys left by a previous call, such as "action" set by cartNumber.
		params.clear();
		params.put("sku_id", sku_id);
		params.put("nums", nums);
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "app/cart/create.html"), params,
				callBack);
	}

	/**
	 * 购物车列表
	 * 
	 * @param requestCode
	 */
	public void shopCarList(int requestCode, HttpCallBackListener callBack) {

		// This request sends neither a body nor a query, only the path.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "app/cart/create.html"), null, callBack);
	}

	/**
	 * 修改购物车个数
	 * 
	 * @param requestCode
	 */
	public void cartNumber(int requestCode, String sku_id, String action,
			HttpCallBackListener callBack) {
		params.clear();
		params.put("sku_id", sku_id);
		params.put("action", action);
		// sku_id and action are sent as form fields; the caller chooses the action value.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "cart/number"), params, callBack);
	}

	public void storeShopcarRemove(int requestCode, String sku_id,
			HttpCallBackListener callBack) {
		// The fragment starts with "&" and is passed to getStoreUrlGet separately, so sku_id "12"
		// gives "&sku_id=12".
		String param = "&sku_id=" + sku_id;
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrlGet(context, "cart/remove", param), null,
				callBack);
	}

	/**
	 * 活动优惠券订单
	 */
	public void activityCoupon(int requestCode, int page, String unused,
			String order, HttpCallBackListener callBack) {
		// page is an int and becomes text here; page 1, unused "1" and order "x" give
		// "&page=1&unused=1&order=x".
		String param = "&page=" + page + "&unused=" + unused + "&order="
				+ order;
		httpUtils.httpstart(context, requestCode, ApiUrl.getStoreUrlGet(
				context, "activity/coupon_order", param), null, callBack);
	}

	/**
	 * 商品详情
	 * 
	 * @param requestCode
	 */
	public void shoppingCar(int requestCode, String goodId,
			HttpCallBackListener callBack) {

		// The goods id becomes a path segment, so goodId "7" requests "goods/7".
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "goods/" + goodId), null, callBack);
	}

	public void getAddress(int requestCode, int page,
			HttpCallBackListener callBack) {
		// Only the page number is sent; page 0 gives "&page=0".
		String param = "&page=" + page;
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrlGet(context, "address", param), null,
				callBack);
	}

	public void addAddress(int requestCode, String name, String province,
			String city, String district, String address, String tel,
			HttpCallBackListener callBack) {
		// All six fields are put into the map even when they are null, since HashMap accepts null
		// values.
		params.clear();
		params.put("name", name);
		params.put("province", province);
		params.put("city", city);
		params.put("district", district);
		params.put("address", address);
		params.put("tel", tel);
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "address"), params, callBack);
	}

	public void modifyAddress(int requestCode, String name, String id,
			String province, String city, String district, String address,
			String tel, HttpCallBackListener callBack) {
		// Sends the same fields as addAddress plus id, to the "address/modify" path.
		params.clear();
		params.put("name", name);
		params.put("id", id);
		params.put("province", province);
		params.put("city", city);
		params.put("district", district);
		params.put("address", address);
		params.put("tel", tel);
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "address/modify"), params,
				callBack);
	}

	public void getAddressDetail(int requestCode, String id,
			HttpCallBackListener callBack) {
		// The id becomes the last path segment, as it does in shoppingCar.
		httpUtils.httpstart(
				context,
				requestCode,
				ApiUrl.getStoreUrl(context,
						"address/" + id), null,
				callBack);
	}

	/**
	 * 商城订单列表
	 * 
	 * @param requestCode
	 */
	public void orderList(int requestCode, String page, int type,
			HttpCallBackListener callBack) {
		String param = "";
		// A type of -1 means no type filter: page "2" with type -1 gives "&page=2", while type 3
		// gives "&page=2&type=3".
		if (type == -1) {
			param = "&page=" + page;
		} else {
			param = "&page=" + page + "&type=" + type;
		}
		// The fragment is appended after getStoreUrl's result rather than passed to
		// getStoreUrlGet.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order") + param, null, callBack);
	}

	/**
	 * 商城订单详情
	 * 
	 * @param id
	 */
	public void orderDetail(int requestCode, String id, String deliveryid,
			HttpCallBackListener callBack) {

		// deliveryid is appended unchecked, so a null value becomes "&delivery_id=null" in the
		// URL.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/" + id)
						+ "&delivery_id=" + deliveryid, null, callBack);
	}

	/**
	 * 生成订单
	 */
	public void orderSubmit(int requestCode, String skus,
			HttpCallBackListener callBack) {
		// orderSubmit, detOrderPay and OrderSubmit all post to "order" and differ only in the form
		// fields they send.
		params.clear();
		params.put("skus", skus);
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order"), params, callBack);

	}

	/**
	 * 按订单号提交订单
	 * 
	 * @param orderSn
	 */
	public void detOrderPay(int requestCode, String orderSn,
			HttpCallBackListener callBack) {
		params.clear();
		params.put("order_sn", orderSn);

		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order"), params, callBack);
	}

	/**
	 * 订单确认
	 * 
	 * @param skus
	 */
	public void orderClearing(int requestCode, String skus, HttpCallBackListener callBack) {

		// skus travels in the query here, while orderSubmit sends the same kind of value as a form
		// field.
		String param = "&skus=" + skus;
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrlGet(context, "order/clearing", param), null,
				callBack);

	}

	/**
	 * 商品咨询列表
	 * 
	 * @param id
	 * */
	public void consultList(int requestCode, String id, String page,
			HttpCallBackListener callBack) {

		// id and then page are appended after the returned URL, for example "&id=4&page=1".
		httpUtils.httpstart(context, requestCode,
		ApiUrl.getStoreUrl(context, "app/feedback/index.html") + "&id=" + id + "&page="
				+ page, null, callBack);

	}

	/**
	 * 商品咨询提交
	 * 
	 * @param id
	 *            content
	 * */
	public void consultSubmit(int requestCode, String id, String content,
			HttpCallBackListener callBack) {

		params.clear();
		params.put("id", id);
		params.put("content", content);
		// id and content are posted as form fields to the create path, the counterpart of
		// consultList.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "app/feedback/create.html"), params, callBack);
	}

	/**
	 * 订单取消
	 * 
	 * @param sn
	 */
	public void orderCancel(int requestCode, String sn,
			HttpCallBackListener callBack) {

		params.clear();

		// sn goes in the URL as "&sn=" plus its value, and no body is sent.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/cancel_order") + "&sn=" + sn,
				null, callBack);
	}

	/**
	 * 退款进度
	 * 
	 * @param id
	 */
	public void refoundProcesss(int requestCode, String id,
			HttpCallBackListener callBack) {

		params.clear();
		params.put("order_id", id);

		// The order id is sent under the key "order_id".
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/refund"), params, callBack);
	}

	/**
	 * 确认收货
	 * 
	 * @param id
	 */
	public void receiveGoods(int requestCode, String id, String deliveryid,
			HttpCallBackListener callBack) {
		// Both ids are sent, under the keys "order_id" and "delivery_id", which differ from the
		// parameter names.
		params.clear();
		params.put("order_id", id);
		params.put("delivery_id", deliveryid);

		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/receiving"), params,
				callBack);
	}

	/**
	 * 换货
	 * 
	 * @param id
	 */
	public void changeGoods(int requestCode, String id,
			HttpCallBackListener callBack) {

		params.clear();
		params.put("order_id", id);

		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/change"), params, callBack);
	}

	/**
	 * 退款申请
	 */
	public void refoundApply(int requestCode, String id, HttpCallBackListener callBack) {

		params.clear();

		// The order id goes in the getStoreUrlGet fragment rather than in the body.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrlGet(context, "order/get_refund", "&order_id=" + id), null, callBack);
	}

	/**
	 * 订单支付
	 */
	public void orderPay(int requestCode, String orderid,
			HttpCallBackListener callBack) {

		params.clear();
		params.put("order_id", orderid);

		// Posts the order id under "order_id" to the order_pay path.
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/order_pay"), params, callBack);
	}

	/**
	 * 订单提交
	 */
	public void OrderSubmit(int requestCode, String address_id, String skus,
			String order_sn, HttpCallBackListener callBack) {

		params.clear();
		// address_id and skus are the form fields sent to "order".
		params.put("address_id", address_id);
		params.put("skus", skus);

		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order"), params, callBack);
	}

	/**
	 * 支付成功
	 */
	public void paySuccess(int requestCode, String order_id,
			HttpCallBackListener callBack) {
		params.clear();
		// Posts "order_id" to report a successful payment.
		params.put("order_id", order_id);
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/pay_success"), params,
				callBack);
	}

	/**
	 * 订单状态
	 */
	public void payOrderStatus(int requestCode, String order_sn,
			HttpCallBackListener callBack) {
		params.clear();
		// Looks up the status by the order number, sent as "order_sn".
		params.put("order_sn", order_sn);
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "order/order_status"), params,
				callBack);
	}

	/**
	 * 支付完成反馈
	 */
	public void payStatus(int requestCode, String payid, String payway,
			HttpCallBackListener callBack) {

		// payid and payway are appended after the returned URL as "&payid=...&payway=...".
		String param = "&payid=" + payid + "&payway=" + payway;
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "app/order/pay-status.html") + param,
				null, callBack);
	}

	/**
	 * 发起支付
	 */
	public void PayStart(int requestCode, String WIDout_trade_no, String payway,
			String body, String WIDsubject, String WIDtotal_fee,
			HttpCallBackListener callBack) {

		// Each argument is stored under a key identical to its parameter name; HashMap keeps no
		// insertion order, so the field order on the wire is not fixed.
		params.clear();
		params.put("WIDout_trade_no", WIDout_trade_no);
		params.put("body", body);
		params.put("WIDsubject", WIDsubject);
		params.put("WIDtotal_fee", WIDtotal_fee);
		params.put("payway", payway);
		httpUtils.httpstart(context, requestCode,
				ApiUrl.getStoreUrl(context, "/app/order/payment.html"), params, callBack);
	}
}
