/*
 * Builds the request URLs for the project listing, merchant center and order screens and hands
 * each one to OkHttpRequestUtil. That helper sends a POST when it gets a form map and a GET when
 * it gets null. Query-style calls append their values to the URL from ApiUrl.getThreadsUrl and
 * pass null, so they go out as GET. Form-style calls clear and fill the one params map held by
 * this object and pass it on, so they go out as POST. threadsJoin and threadsInfoUpdate send the
 * caller's map instead. The result comes back through the listener passed to each call, tagged
 * with the request code given there.
 */
package com.pribero.tiyushe.net;

import android.content.Context;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

public class ThreadsHttpRequest {
    /**
     * Created once per ThreadsHttpRequest, but each httpstart call builds its own per-request
     * object, so listeners of overlapping calls stay separate.
     */
    private OkHttpRequestUtil httpUtils;
    private Context context;
    /**
     * Shared form map reused by every form-style method except threadsJoin and threadsInfoUpdate.
     * Between calls it still holds the keys of the most recent such call.
     */
    private Map<String, String> params;

    public ThreadsHttpRequest(Context context) {
        this.context = context;
        httpUtils = new OkHttpRequestUtil(context);
        params = new HashMap<>();
    }

    /*-------------- 发现页 ----------------*/

    /**
     * 1.发现页-热门项目-列表接口
     *
     * @param page    页码
     * @param city    城市，默认为类似 北京市
     * @param ext1    二级条件搜索 example: &is_tel=0&is_qq=0 【可直接拼接】
     */
    public void threadsList(int request, String page, String city, String lat, String lng, String ext1, HttpCallBackListener listener) {
        // Query values are appended as given, with no encoding. ext1 must already start with "&",
        // for example "&is_tel=0&is_qq=0", because it is appended directly after lng.
        String url = ApiUrl.getThreadsUrl(context, "threader/list") + "&page=" + page + "&city=" + city +
                "&lat=" + lat + "&lng=" + lng + ext1;
        // A null form map selects the GET branch of httpstart, so every value travels in the URL.
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 1.发现页-热门项目-列表接口（二级条件搜索项）
     */
    public void threadsScreen(int request, HttpCallBackListener listener) {
        // Same endpoint as threadsProductData, which adds "&is_add=1" to ask for the data used
        // when adding a product.
        String url = ApiUrl.getThreadsUrl("commodity/string");
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 1.发现页-热门项目-详情接口
     *
     * @param business_id 业务 id
     * @param lat         纬度
     * @param lng         经度
     */
    public void threadsInfo(int request, String business_id, String lat, String lng, HttpCallBackListener listener) {
        // The URL from getThreadsUrl must already hold a query part, because the values are joined
        // with "&" and never with "?". The values are appended without encoding.
        String url = ApiUrl.getThreadsUrl(context, "threader/info") + "&business_id=" + business_id +
                "&lat=" + lat + "&lng=" + lng;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 1.发现页-热门项目-详情接口 （评论列表）
     *
     * @param business_id 业务 id
     * @param page
     */
    public void threadsInfoComment(int request, String business_id, int page, HttpCallBackListener listener) {
        // page is an int, so page 2 becomes "&page=2".
        String url = ApiUrl.getThreadsUrl("threader/comment-list") + "&business_id=" + business_id +
                "&page=" + page;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 1.发现页-热门项目-详情接口 （服务信息）
     * @param commodity_id 业务 id
     */
    public void threadsServiceList(int request,String commodity_id,HttpCallBackListener listener) {
        // The commodity id is sent under the key "business_id".
        String url = ApiUrl.getThreadsUrl("commodity/list") + "&business_id="+commodity_id;
        httpUtils.httpstart(request, url, null, listener);
    }
    
    /**
     * 1.发现页-加入
     *
     * @param params
     * @param listener
     */
    public void threadsJoin(int request, Map<String, String> params, HttpCallBackListener listener) {
        // The caller's map is used, not the params field. A null map makes httpstart send a GET
        // with no form body.
        String url = ApiUrl.getThreadsUrl(context, "threader/apply");
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /**
     * 1.发现页-修改信息
     */
    public void threadsInfoUpdate(int request, Map<String, String> params, HttpCallBackListener listener) {
        // Same as threadsJoin: the caller's map decides between POST and, when it is null, GET.
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/modify");
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /**
     * 1.发现页-加入-方式
     */
    public void threadsMethod(int request, HttpCallBackListener listener) {
        String url = ApiUrl.getThreadsUrl("threader/doway");
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 1.发现页-加入-商家中心信息接口
     *
     */
    public void threadsUserInfo(int request, HttpCallBackListener listener) {
        // GET with no query values beyond those in the base URL.
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/index");
        httpUtils.httpstart(request, url, null, listener);
    }


    /**
     * 2.发现页-预定-提交订单
     *
     * @param commodity_id
     * @param note
     */
    public void threadsOrderSubmit(int request, String commodity_id, String note, HttpCallBackListener listener) {
        String url = ApiUrl.getThreadsUrl(context, "order/generate");
        // Cleared first so keys from the previous form call, such as a withdrawal's "money", are
        // not sent with this order.
        params.clear();
        // The commodity id goes under the key "commodity", not "commodity_id".
        params.put("commodity", commodity_id);
        params.put("note", note);
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /*-------------- 商家中心 ----------------*/

    /**
     * 3.商家中心-余额列表
     *
     * @param page    页码
     */
    public void threadsBalanceList(int request, int page, HttpCallBackListener listener) {
        // page is appended as a decimal number to the query string.
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/balance-log") + "&page=" + page;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 3.商家中心-余额提现
     *
     * @param money    额度
     */
    public void threadsBalanceWithdraw(int request, String money, HttpCallBackListener listener) {
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/withdraw-apply");
        params.clear();
        // The amount is sent exactly as the caller formatted it.
        params.put("money", money);
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /**
     * 4.商家中心-产品列表
     *
     * @param status    状态
     */
    public void threadsProductList(int request,  int status, HttpCallBackListener listener) {
        // status is appended as a decimal number.
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/commodity-list") + "&status=" + status;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 4.商家中心-添加产品（信息）
     */
    public void threadsProductData(int request, HttpCallBackListener listener) {
        // Shares the screen-options endpoint of threadsScreen; the extra is_add flag is the only
        // difference.
        String url = ApiUrl.getThreadsUrl("commodity/string") + "&is_add=1";
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 4.商家中心-添加产品（提交信息）
     *
     * @param xp_id    项目 id
     * @param price    价格
     */
    public void threadsProductAdd(int request, String xp_id, String price, HttpCallBackListener listener) {
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/commodity-add");
        params.clear();
        // Project id and price are posted as given strings.
        params.put("xp_id", xp_id);
        params.put("price", price);
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /**
     * 4.商家中心-产品-更换价格等操作
     * @param commodityId      业务 id
     * @param price            新价格（更换价格 时使用）
     * @param type             操作（更换价格 price）
     */
    public void threadsProductUpdate(int request,  String commodityId, String price, String type, HttpCallBackListener listener) {
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/commodity-edit");
        params.clear();
        params.put("commodity_id", commodityId);

        // type must not be null, or equals throws. Only the "price" operation sends a price. With
        // type "price" and price "99", the form is commodity_id, price=99, do=price. Any other
        // type sends only commodity_id and do.
        if (type.equals("price")) {
            params.put("price", price);
        }
        // The operation name is always sent under the key "do".
        params.put("do", type);
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /**
     * 4.商家中心-产品价格续约（信息）
     */
    public void threadsPriceRenewalList(int request,  HttpCallBackListener listener) {
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/recharge-list") ;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 4.商家中心-产品价格续约-生成订单
     */
    public void threadsPriceRenewal(int request,  String use_balance, String product_id,HttpCallBackListener listener) {
        String url = ApiUrl.getThreadsUrl(context, "order/recharge-generate");
        params.clear();
        // use_balance is passed through as given; this class sets no default.
        params.put("use_balance", use_balance);
        params.put("product_id", product_id);
        httpUtils.httpstart(context,request, url, params, listener);
    }

    /**
     * 5.我是预定师（父母）-预定师端-订单列表
     *
     * @param page    页码
     * @param status  状态
     */
    public void threadsOrderBList(int request, int page, int status, HttpCallBackListener listener) {
        // Merchant-side order list under threader-manage. threadsOrderCList sends the same page
        // and status to order/my-order for the customer side.
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/order-list") + "&page=" + page + "&status=" + status;
        httpUtils.httpstart(request, url, null, listener);
    }

    /*-------------- 我是预定师（儿女） ----------------*/

    /**
     * 5.我是预定消息-预定消息端-订单列表
     *
     * @param page    页码
     * @param status  状态
     */
    public void threadsOrderCList(int request, int page, int status, HttpCallBackListener listener) {
        // Customer-side counterpart of threadsOrderBList, with the same query values.
        String url = ApiUrl.getThreadsUrl(context, "order/my-order") + "&page=" + page + "&status=" + status;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 5.我是预定消息-预定消息端-订单详情
     *
     * @param order_id  订单号
     * @param lat 纬度
     * @param lng 经度
     */
    public void threadsOrderDetail(int request, String order_id, String lat, String lng, HttpCallBackListener listener){
        // Coordinates go unencoded into the query, as in threadsInfo.
        String url = ApiUrl.getThreadsUrl(context, "order/info") + "&order_id=" + order_id +
                "&lat=" + lat + "&lng=" + lng;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 5.我是预定消息-预定消息端-订单评价
     *
     * @param order_id       订单号
     * @param level1
     * @param level2
     * @param level3
     * @param content        评论内容
     * @param images         评论图片（Json字符串）
     * @param is_anonymous 匿名评论(1:是;0:否)
     */
    public void threadsCommentPublish(int request, String order_id, String level1, String level2, String level3, String content, String images, int is_anonymous, HttpCallBackListener listener){
        String url = ApiUrl.getThreadsUrl(context, "order/comment");
        params.clear();
        params.put("order_id", order_id);
        params.put("level1", level1);
        params.put("level2", level2);
        params.put("level3", level3);
        params.put("content", content);
        // Concatenation turns the int into text, so 1 is sent as "1" and 0 as "0".
        params.put("is_anonymous", is_anonymous + "");
        // images is already a JSON string and goes out as a single form field.
        params.put("images", images);
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /**
     * 5.我是预定消息-预定消息端-订单-完成订单
     *
     * @param order_id   订单号
     */
    public void threadsOrderComplete(int request, String order_id, HttpCallBackListener listener){
        // Completing an order is a GET with order_id in the query, unlike the refund calls below,
        // which POST a form.
        String url = ApiUrl.getThreadsUrl(context, "order/complete") + "&order_id=" + order_id;
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * 5.我是预定消息-预定消息端-订单-申请退款
     *
     * @param order_id   订单号
     * @param note       退款原因
     */
    public void threadsOrderRefund(int request, String order_id, String note, HttpCallBackListener listener){
        // Refund request posts the order id and the reason text.
        String url = ApiUrl.getThreadsUrl(context, "order/apply-refund");
        params.clear();
        params.put("order_id", order_id);
        params.put("note", note);
        httpUtils.httpstart(context, request, url, params, listener);
    }

    /**
     * 5.我是预定消息-预定消息端-订单-申请退款 （拒绝退款）
     *
     * @param order_id   订单号
     */
    public void threadsOrderRefundRefuse(int request, String order_id, HttpCallBackListener listener){
        // The merchant's refusal posts only the order id to the threader-manage route.
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/refuse-refund");
        params.clear();
        params.put("order_id", order_id);
        httpUtils.httpstart(context, request, url, params, listener);
    }


    /**
     * 5.我是预定消息-预定消息端-订单-申请退款 （同意退款）
     *
     * @param order_id   订单号
     */
    public void threadsOrderRefundAgree(int request, String order_id, HttpCallBackListener listener){
        // Same form as the refusal, sent to the agree-refund route.
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/agree-refund");
        params.clear();
        params.put("order_id", order_id);
        httpUtils.httpstart(context, request, url, params, listener);
    }


    /**
     * GET whose answer comes only from the base URL's own query values.
     */
    public void threadsIsBind(int request, HttpCallBackListener listener){
        String url = ApiUrl.getThreadsUrl(context, "threader-manage/is-bind");
        httpUtils.httpstart(request, url, null, listener);
    }

    /**
     * GET with no added query values.
     */
    public void threadsRole(int request, HttpCallBackListener listener){
        String url = ApiUrl.getThreadsUrl(context, "threader/role");
        httpUtils.httpstart(request, url, null, listener);
    }
}
