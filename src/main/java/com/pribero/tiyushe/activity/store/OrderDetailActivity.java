/*
 * Shows one store order and drives its next step. initData requests the order detail; success
 * fills the views and keeps the server's status code; setBtn turns that code into labels and
 * visibility for up to four action buttons. onClick reads the same status field to decide what
 * each button does, so every reply that changes the status (cancel, exchange, receipt, payment)
 * writes the field and calls setBtn again. Payment results arrive three ways: a direct pay reply,
 * the Alipay listener and a "wxPaySuccess" notification, and the last two both end in a status
 * query keyed by the order sn. Status changes are rebroadcast as an "updataOrderStatus"
 * notification.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.GoodsAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.store.GoodsGroupEntity;
import com.pribero.tiyushe.model.store.OrderDetailEntity;
import com.pribero.tiyushe.model.store.OrderToast;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.BalanceRechargeDialog;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

/**
 * 商城订单详情
 */
public class OrderDetailActivity extends BaseActivity implements HttpCallBackListener,
        PayUtil.AliPayListener {
    /**
     * 跳转
     */

    public static void startAction(Context context, String orderId, String deliveryId, int orderType, int position) {
        // The extra keys here must match the ones initView reads: "orderId", "orderType",
        // "position" and "delivery_id".
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("position", position);
        intent.putExtra("delivery_id", deliveryId);
        context.startActivity(intent);
    }


    /**
     * Created in initView; every request passes this activity as the callback, so all replies come
     * back to success or fail, keyed by their request code.
     */
    private StoreHttprequest httprequest; // http

    private String orderID;//订单ID

    private int orderType;//订单状态

    private int position;

    /**
     * Server status code that selects both the button layout in setBtn and the click actions in
     * onClick; the handled values are 1, 3, 4, 5 and 6.
     */
    private int status;

    private int payStatus;

    private NoScrollListView mListView;

    private GoodsAdapter goodsAdapter;

    private TextView txOrderNo;//订单号
    private TextView txAddress;//物流地址
    private TextView txOrderCreate;//下单时间

    private TextView txUserAddress;//收件地址
    private TextView txUserName;//收件人
    private TextView txUserPhone;//收件人电话

    private TextView txPriceFreight;//运费
    private TextView txCoupon;//优惠券/折扣价格
    private TextView txPrice;//总额

    private TextView btn0, btn1, btn2, btn3;//按钮

    private View xian0, xian1, xian2;


    /**
     * Links taken from replies: addressUrl opens logistics in a web view and buyAgainUrl opens the
     * goods page for a new purchase; refoundUrl is set only when a status reply reports type 3.
     */
    private String addressUrl;
    private String refoundUrl;
    private String buyAgainUrl;

    private LoadFailView loadFailView;//加载失败View

    /**
     * orderSn comes from the detail reply and is the key for the payment status query; deliveryId
     * comes from the launching intent and is sent with both the detail and the receipt requests.
     */
    private String orderSn;
    private String deliveryId;

    /**
     * Copied from the goods group's show_refund; in status 4 a value above 0 makes the refund
     * button (btn2) visible.
     */
    private int refoundLine;
    @Override
    public int bindLayoutResID() {
        return R.layout.acitivity_order_detail;
    }

    @Override
    public void initView() {
        new TitleBarView(baseActivity).setTitle("订单详情");

        // The observer is removed before it is added, so a repeated initView registers it once for
        // "wxPaySuccess"; the third argument matches the public wxPaySuccess method below that
        // receives the payment result.
        getNotificationCenter().removeObserver(this, "wxPaySuccess");
        getNotificationCenter().addObserver(this, "wxPaySuccess", "wxPaySuccess");//微信支付成功通知


        Intent i = getIntent();
        orderID = i.getStringExtra("orderId");
        // -1 is the fallback when the caller gave no order type.
        orderType = i.getIntExtra("orderType", -1);
        position = i.getIntExtra("position", 0);
        deliveryId = i.getStringExtra("delivery_id");

        httprequest = new StoreHttprequest(baseActivity);

        txOrderNo = (TextView) findViewById(R.id.order_detail_order_no);
        txAddress = (TextView) findViewById(R.id.order_detail_nowaddress);
        txOrderCreate = (TextView) findViewById(R.id.order_detail_order_createtime);
        txUserAddress = (TextView) findViewById(R.id.order_detail_user_address);
        txUserName = (TextView) findViewById(R.id.order_detail_user_name);
        txUserPhone = (TextView) findViewById(R.id.order_detail_user_phone);
        txPriceFreight = (TextView) findViewById(R.id.order_confirm_price_freight);
        txCoupon = (TextView) findViewById(R.id.order_confirm_coupon);
        txPrice = (TextView) findViewById(R.id.order_confirm_price);

        btn0 = (TextView) findViewById(R.id.order_btn0);
        btn1 = (TextView) findViewById(R.id.order_btn1);
        btn2 = (TextView) findViewById(R.id.order_btn2);
        btn3 = (TextView) findViewById(R.id.order_btn3);

        xian0 = findViewById(R.id.order_xian0);
        xian1 = findViewById(R.id.order_xian1);
        xian2 = findViewById(R.id.order_xian2);

        mListView = (NoScrollListView) findViewById(R.id.order_detail_goods_list);

        goodsAdapter = new GoodsAdapter(baseActivity, R.layout.item_store_shop);

        mListView.setAdapter(goodsAdapter);

        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        txAddress.setOnClickListener(this);

        loadFailView = new LoadFailView(baseActivity);
        // The retry action of the failure view repeats initData, which re-sends the detail request
        // with the same ids.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Uses orderID, deliveryId and httprequest set in initView, so it must run after initView.
        loadFailView.loadStart();
        httprequest.orderDetail(HttpRequestCode.STORE_ORDER_DETAIL, orderID,deliveryId, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the payment notification that initView registered.
        getNotificationCenter().removeObserver(this, "wxPaySuccess");
    }

    @Override
    public void success(int type, String result) {
        // Every reply, whatever its request code, first closes any loading dialog opened before
        // the request.
        dismissLoadingDialog();
        switch (type) {
            case HttpRequestCode.STORE_ORDER_DETAIL://订单详情
                try {
                    // Hides the loading state before parsing; a parse error below switches the
                    // view to its failure state instead.
                    loadFailView.loadCancle();
                    OrderDetailEntity entity = JSONObject.parseObject(result, OrderDetailEntity.class);
                    if (entity != null) {
                        orderSn = entity.getSn();
                        txOrderNo.setText("订单号：" + entity.getSn());
                        txOrderCreate.setText(entity.getSystem_time() + "");

                        if (!AppUtil.isEmpty(entity.getApp_logistics())) {
                            txAddress.setText(entity.getApp_logistics() + "");
                        }

                        txUserAddress.setText(entity.getAddress_detail() + "");
                        txUserName.setText(entity.getAddress_name() + "");
                        txUserPhone.setText(entity.getAddress_mobile() + "");

                        txPriceFreight.setText(entity.getDelivery_amount() + "");

                        // Without a goods group, the list, total, status and buttons stay
                        // untouched, so the buttons keep their previous layout.
                        GoodsGroupEntity group = entity.getGoods_group();
                        if (group != null) {
                            goodsAdapter.addFirst(group.getList());

                            txPrice.setText(group.getTotal_price() + "");
                            status = group.getType();
                            addressUrl = group.getLogistics_url();
                            buyAgainUrl = group.getBuy_again_phone_url();
                            refoundLine = group.getShow_refund();
                            // status is stored before setBtn so that later clicks in onClick act
                            // on the same code the buttons were drawn for.
                            setBtn(status);
                        }
                    }
                } catch (Exception e) {
                    if (type == HttpRequestCode.STORE_ORDER_DETAIL) {
                        loadFailView.loadFail();
                    }
                    showShortToast("解析数据出错");
                }
                break;
            case HttpRequestCode.STORE_ORDER_CANCEL://取消订单
            case HttpRequestCode.STORE_ORDER_CHANGE://换货申请
            case HttpRequestCode.STORE_ORDER_RECEIVE://确认收货申请
                try {
                    // The three actions share one reply shape: a message to show and the order's
                    // new status type.
                    OrderToast orderToast = JSONObject.parseObject(result, OrderToast.class);
                    baseActivity.showShortToast(orderToast.getStr());
                    status = orderToast.getType();
                    setBtn(status);
                    // Type 3 carries a refund progress link, which is kept in refoundUrl.
                    if (orderToast.getType() == 3) {
                        refoundUrl = orderToast.getRefund_progress_url();
                    }
                    // The raw reply is rebroadcast unchanged, so observers receive the same
                    // message and type.
                    getNotificationCenter().sendNotification("updataOrderStatus", result);
                } catch (Exception e) {
                    showShortToast("解析数据出错");
                }
                break;
            // The server's reply text is shown as is in a one-button dialog; nothing is parsed and
            // the status does not change.
            case 1450://申请退款时判断订单是否可以退货的功能

                try {
                    BaseDialog.getDialog(baseActivity, "申请退款", result + "", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } catch (Exception e) {
                    showShortToast("解析数据出错");
                }

                break;
            // A successful pay request moves the order straight to status 3. It then broadcasts an
            // object with type 3, the same shape that cancel and receipt replies send, before
            // opening the payment success screen.
            case 1309://立即付款
                try {
                    status = 3;
                    setBtn(status);
                    OrderToast orderToast = new OrderToast();
                    orderToast.setType(3);
                    getNotificationCenter().sendNotification("updataOrderStatus",
                            JSONObject.toJSONString(orderToast));
                    ActPaySucc.startAction(baseActivity,orderID);
                } catch (Exception e) {
                    showShortToast("解析数据出错");
                }
                break;
            // The status query after an Alipay or WeChat payment ends the same way as a direct
            // payment: status 3, a broadcast, and the success screen.
            case 2074://微信支付查询订单状态
                try {
                    status = 3;
                    setBtn(status);
                    OrderToast orderToast = new OrderToast();
                    orderToast.setType(3);
                    getNotificationCenter().sendNotification("updataOrderStatus",
                            JSONObject.toJSONString(orderToast));
                    ActPaySucc.startAction(baseActivity,orderID);
                } catch (Exception e) {
                    showShortToast("解析数据出错");
                }
                break;
        }
    }

    @Override
    public void fail(int type, String errorId, String result) {
        dismissLoadingDialog();
        if (type == HttpRequestCode.STORE_ORDER_DETAIL) {
            loadFailView.loadFail();
            showShortToast(result);
        } else if(type == 1309){
            // Error "4001" on a pay request carries a payment order in its body. That body is
            // parsed and handed to BalanceRechargeDialog with this activity as the Alipay
            // listener, whose aliPaySucess below queries the payment status.
            if ("4001".equals(errorId)) {
                PayOrderEntity entity =  JSONObject.parseObject(result,PayOrderEntity.class);
                new BalanceRechargeDialog(baseActivity,entity,this);
            } else {
                showShortToast(result);
            }
        } else {
            showShortToast(result);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_btn0:
                // Status 1 pays at once with request code 1309; its reply lands in success or, for
                // error 4001, in fail.
                if (status == 1) { //待付款，立即付款
                    showLoadingDialog();
                    httprequest.orderPay(1309, orderID, this);

                } else if (status == 3) { //待发货，申请退款
                    refound(orderID);
                } else if (status == 4) { //待收货，确认收货
                    orderConfirm(orderID);
                } else if (status == 5 || status == 6) { //已完成，再次购买
                    if (!AppUtil.isEmpty(buyAgainUrl)) {
                        WebViewActivity.startAction(baseActivity, "商品详情", buyAgainUrl, "", "", "", 5);
                    } else {
                        baseActivity.showShortToast("该商品已下架");
                    }
                }
                break;
            case R.id.order_btn1:
                if (status == 1) { //待付款,取消订单
                    orderCancel(orderID);
                } else if (status == 4) { //待收货，查看物流信息
                    if (!AppUtil.isEmpty(addressUrl)) {
                        WebViewActivity.startAction(baseActivity, "物流详情", addressUrl, "", "", "", 0);
                    } else {
                        showShortToast("暂未获取到物流信息");
                    }
                }
                break;
            // btn2 and btn3 act regardless of status; only setBtn decides whether they are
            // visible.
            case R.id.order_btn2://待收货，申请退款
                refound(orderID);
                break;
            case R.id.order_btn3://待收货，申请换货
                change(orderID);
                break;
            case R.id.order_detail_nowaddress://查看物流信息
                if (!AppUtil.isEmpty(addressUrl)) {
                    WebViewActivity.startAction(baseActivity, "物流详情", addressUrl, "", "", "", 0);
                } else {
                    showShortToast("暂未获取到物流信息");
                }
                break;
        }
    }

    /**
     * Any type other than 1, 3, 4, 5 or 6 leaves every button and view as it was, and btn0 is only
     * relabelled, never hidden. Example: type 4 with refoundLine 0 shows btn0 "确认收货" and btn1
     * "查看物流", and hides btn2.
     */
    private void setBtn(int type) {
        if (type == 1) {//待付款
            btn0.setText("立即付款");
            btn1.setText("取消订单");
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            xian0.setVisibility(View.VISIBLE);
            xian1.setVisibility(View.GONE);
            xian2.setVisibility(View.GONE);
        } else if (type == 3) {//待发货
            btn0.setText("申请退款");
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            xian0.setVisibility(View.GONE);
            xian1.setVisibility(View.GONE);
            xian2.setVisibility(View.GONE);
        } else if (type == 4) {//待收货
            btn0.setText("确认收货");
            btn1.setText("查看物流");
            btn2.setText("申请退款");
            if (refoundLine > 0) {
                btn2.setVisibility(View.VISIBLE);
            } else {
                btn2.setVisibility(View.GONE);
            }

            btn1.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
            xian0.setVisibility(View.VISIBLE);
            xian1.setVisibility(View.VISIBLE);
            xian2.setVisibility(View.GONE);
        } else if (type == 5) {//已完成
            btn0.setText("再次购买");
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            xian0.setVisibility(View.GONE);
            xian1.setVisibility(View.GONE);
            xian2.setVisibility(View.GONE);
        } else if (type == 6) {//已取消
            btn0.setText("再次购买");
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            xian0.setVisibility(View.GONE);
            xian1.setVisibility(View.GONE);
            xian2.setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    private void orderCancel(final String orderId) {
        // Only the second button sends the cancel request; the first just closes the dialog. The
        // reply returns to success as STORE_ORDER_CANCEL.
        BaseDialog.getDialog(baseActivity,
                "取消订单",
                "确定取消订单？",
                "再想想",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog();
                        httprequest.orderCancel(HttpRequestCode.STORE_ORDER_CANCEL, orderId, OrderDetailActivity.this);
                    }
                }).show();
    }


    /**
     * 确认收货
     *
     * @param orderId
     */
    private void orderConfirm(final String orderId) {
        // Confirming receipt sends orderId together with the deliveryId from the intent.
        BaseDialog.getDialog(baseActivity,
                "确认收货",
                "请确认你已经收到商品，并且同意支付给商家相应的款项",
                "我还没收到",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                "我已收到",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog();
                        httprequest.receiveGoods(HttpRequestCode.STORE_ORDER_RECEIVE, orderId, deliveryId, OrderDetailActivity.this);
                    }
                }).show();

    }


    /**
     * 申请退款
     */
    private void refound(String orderId) {
        showLoadingDialog();
        // Request 1450 asks whether this order can be refunded; the reply message is shown.
        httprequest.refoundApply(1450, orderId, this);
    }

    /**
     * 申请换货
     */
    private void change(final String orderId) {
        // The exchange request is sent only after confirmation; its reply updates the status the
        // same way as cancel and receipt.
        BaseDialog.getDialog(baseActivity,
                "换货申请",
                "您正在申请换货，如果确定进行换货，请确认商品完好并跟客服沟通换货地址，谢谢。",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        baseActivity.showLoadingDialog();
                        httprequest.changeGoods(HttpRequestCode.STORE_ORDER_CHANGE, orderId, OrderDetailActivity.this);
                    }
                }).show();
    }

    /**
     * Alipay success leads to a server status query by order sn; the status changes only when that
     * query replies.
     */
    @Override
    public void aliPaySucess() {
        payStatus(orderSn);
    }

    @Override
    public void payType(int type) {

    }

    @Override
    public void aliPayFail() {
    }

    /**
     * 微信成功回调
     *
     * @param info
     */
    public void wxPaySuccess(Object info) {
        // The notification payload is cast to Integer. 200 starts the same status query as Alipay,
        // and any other value only shows a failure toast.
        Integer s = (Integer) info;
        if (s == 200) {
            payStatus(orderSn);
        } else {
            baseActivity.showShortToast("微信支付失败");
        }
    }

    /**
     * 查询订单状态
     */
    private void payStatus(String order_sn) {
        // Request code 2074 routes the reply to the branch of success that marks the order as
        // paid.
        showLoadingDialog();
        httprequest.payOrderStatus(2074, order_sn, this);
    }
}
