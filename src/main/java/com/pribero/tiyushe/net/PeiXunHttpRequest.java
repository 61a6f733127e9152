package com.pribero.tiyushe.net;

import android.content.Context;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;

import java.util.HashMap;

/**
 * Wraps the training-school endpoints. Every method builds its URL, then hands it to one
 * OkHttpRequestUtil; requestCode is passed through unchanged so the listener can tell replies
 * apart.
 */
public class PeiXunHttpRequest {

	private OkHttpRequestUtil httpUtils;

	private Context context;

	/**
	 * One map shared by every form-posting method. Each of them clears it first, so keys from an
	 * earlier call are not sent along.
	 */
	private HashMap<String, String> params;

	public PeiXunHttpRequest(Context context) {
		super();
		this.context = context;
		this.httpUtils = new OkHttpRequestUtil(context);
		this.params = new HashMap<>();
	}

	/**
	 * 筛选接口
	 * @param requestCode
	 * @param page 页码
	 * @param longitude 经度
	 * @param latitude  纬度
	 * @param citys       不为空
	 * @param city      市
	 * @param listener
	 */
	public void screenProj(int requestCode, int page, String longitude, String latitude, String citys, String city, HttpCallBackListener listener){
		// getPeiXunUrl is expected to return a URL that already has a query part, since every
		// parameter here is joined with "&" and never with "?".
		String url = ApiUrl.getPeiXunUrl(context, "school/list");
		// citys is appended raw with no key of its own, so the caller must pass it already
		// starting with "&" and carrying its key, or pass an empty string. Values are joined
		// unencoded, so they must already be safe in a query string.
		url = url + "&page="+page+"&lat="+latitude+"&lng="+longitude+citys+"&city="+city;
		// A null params argument means no form body: everything this call sends is in the URL.
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 学校评价发布
	 * @param requestCode
	 * @param payId 支付id
	 * @param total 总得分
	 * @param t1    小星星
	 * @param t2
	 * @param commentPrise 评论
	 * @param commentPrise1
	 * @param imageList  图1
	 * @param imageList1 图2
	 * @param checkedPrise 是否匿名
	 * @param listener
	 */
	public void commentPublish(int requestCode, String payId, String total, String t1, String t2, String commentPrise, String commentPrise1,
							   String imageList, String imageList1, int checkedPrise,HttpCallBackListener listener){
		// Cleared before filling so nothing is left over from a previous submit, order or booking
		// made through this instance.
		this.params.clear();
		this.params.put("payId", payId);
		this.params.put("coursePlanStar", total);
		this.params.put("schoolStar", t1);
		this.params.put("staffStar", t2);
		this.params.put("schoolComment", commentPrise);
		this.params.put("staffComment", commentPrise1);
		this.params.put("schoolImage", imageList);
		this.params.put("staffImage", imageList1);
		// The int flag is sent as its decimal text, for example 1 becomes "1".
		this.params.put("isAnonymous", checkedPrise+"");
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getPeiXunUrl(context, "grade/send"), this.params, listener);
	}
	/**
	 * 评论列表
	 * @param requestCode
	 * @param page
	 * @param id
	 * @param top
	 * @param des
	 * @param listener
	 */
	public void commentList(int requestCode, int page, String id,String top, String des ,HttpCallBackListener listener) {
		// Unlike the methods that call getPeiXunUrl, this one starts from a fixed constant, so it
		// does not pass the context to build the URL base.
		String url = ApiUrl.TRAIN_COMMENT_LIST + "&page=" + page + "&infoId=" + id+"&module="+top+"&requestType="+des;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 学校首页
	 * @param requestCode
	 * @param id
	 * @param lat
	 * @param lon
	 * @param listener
	 */
	public void schoolIndex(int requestCode, String id,String lat, String lon, HttpCallBackListener listener) {
		// The lat and lng keys take the values in the order lat, then lon. Swapping the arguments
		// sends the coordinates under the wrong keys.
		String url = ApiUrl.TRAIN_SCHOOL_INDEX + "&schoolId=" + id+"&lat="+lat+"&lng="+lon;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 学校详情
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void schoolDetail(int requestCode, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_SCHOOL_DETAIL + "&schoolId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 更多图片
	 * @param requestCode
	 * @param schoolId
	 * @param listener
	 */
	public void imageMore(int requestCode, String schoolId, String courseId, HttpCallBackListener listener) {
		// courseId goes out under the key activityId.
		String url = ApiUrl.TRAIN_IMAGE_MORE + "&schoolId=" + schoolId + "&activityId=" + courseId;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}


	/**
	 * 课程详情
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void courseDetail(int requestCode, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_DETAIL_COURSE + "&courseId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 老师详情
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void teacherDetail(int requestCode, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_DETAIL_TEACHER + "&staffId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 老师列表
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void teacherList(int requestCode, int page, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_TEACHRE_LIST + "&page="+page+"&schoolId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 课程列表
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void coureseList(int requestCode, int page, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_COURSE_LIST + "&page="+page+"&schoolId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 课程列表
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void courseListOnTeacher(int requestCode, int page, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_COURSE_LIST_TEACHER + "&page="+page+"&staffId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 预约数据
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void subscribeData(int requestCode, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_SUBSCRIBE_DATA + "&courseId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 预约提交
	 * @param requestCode
	 * @param id
	 * @param mobile
	 * @param listener
	 */
	public void subscribeSubmit(int requestCode, String id,String mobile, HttpCallBackListener listener) {
		// Booking uses the form map rather than the URL, so the phone number is not part of the
		// request URL.
		this.params.clear();
		this.params.put("courseId", id);
		this.params.put("phone", mobile);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getPeiXunUrl(context, "reserve/submit"), this.params, listener);
	}

	/**
	 * 报名数据
	 * @param requestCode
	 * @param id
	 * @param listener
	 */
	public void applyData(int requestCode, String id, HttpCallBackListener listener) {
		String url = ApiUrl.TRAIN_APPLY_DATA + "&courseId=" + id;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}

	/**
	 * 报名提交
	 * @param requestCode
	 * @param id
	 * @param mobile
	 * @param listener
	 */
	public void applySubmit(int requestCode, String id, String mobile,String remake, HttpCallBackListener listener) {
		this.params.clear();
		this.params.put("courseId", id);
		this.params.put("phone", mobile);
		// The parameter remake is sent under the key remark.
		this.params.put("remark", remake);
		this.httpUtils.httpstart(this.context, requestCode, ApiUrl.getPeiXunUrl(context, "order/generate"), this.params, listener);
	}

	/**
	 * 订单
	 * @param requestCode
	 * @param page
	 * @param type
	 * @param listener
	 */
	public void orderList(int requestCode, int page, int type, HttpCallBackListener listener) {
		// type is sent as a plain int. Its meaning is set by the server.
		String url = ApiUrl.getPeiXunUrl(context, "order/list") + "&page="+page+"&type="+type;
		this.httpUtils.httpstart(this.context, requestCode, url, null, listener);
	}
	/**
	 * 订单 退款
	 * @param requestCode
	 * @param orderId 订单id
	 * @param money 金额  countMoney
	 * @param remark  (备注content)
	 * @param reason  (退款理由title)
	 * @param listener
	 *
	 */
	public void orderRefund(int requestCode, String orderId, String money, String remark, String reason, HttpCallBackListener listener) {
		// All four refund fields are strings. money is forwarded as given, with no number
		// formatting on the client.
		this.params.clear();
		this.params.put("money", money);
		this.params.put("remark", remark);
		this.params.put("reason", reason);
		this.params.put("orderId", orderId);
		String url = ApiUrl.getPeiXunUrl(context, "order/refund");
		this.httpUtils.httpstart(this.context, requestCode, url, this.params, listener);
	}
	/**
	 * 订单 取消
	 * @param requestCode
	 * @param orderId 订单id
	 * @param listener
	 */
	public void orderCancel(int requestCode, String orderId, HttpCallBackListener listener) {
		this.params.clear();
		this.params.put("orderId", orderId);
		String url = ApiUrl.getPeiXunUrl(context, "order/cancel");
		this.httpUtils.httpstart(this.context, requestCode, url, this.params, listener);
	}

	/**
	 * 评价详情
	 * @param requestCode
	 * @param payId id
	 * @param listener
	 */
	public void commentDetail(int requestCode, String payId, HttpCallBackListener listener) {
		// The shared params map is passed here without being cleared first, so it still holds
		// whatever the last form-posting call put in it.
		String url = ApiUrl.getPeiXunUrl(context, "grade/detail") + "&payId="+payId;
		this.httpUtils.httpstart(this.context, requestCode, url, this.params, listener);
	}

	/**
	 * 申请评价
	 * @param requestCode
	 * @param payId id
	 * @param listener
	 */
	public void commentInfo(int requestCode, String payId, HttpCallBackListener listener) {
		String url = ApiUrl.getPeiXunUrl(context, "grade/about-info") + "&payId="+payId;
		// Same as commentDetail: the map is passed as it stands, and payId travels in the URL.
		this.httpUtils.httpstart(this.context, requestCode, url, this.params, listener);
	}
}
