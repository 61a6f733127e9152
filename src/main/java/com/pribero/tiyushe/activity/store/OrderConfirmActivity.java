/*
 * Runs checkout for an order: it loads settlement data for a SKU (request 1404), lists the goods
 * and shows the total and the default address. The user can then change the address or a coupon
 * through result-returning screens and press pay to submit (request 2072). A 4001 submit failure
 * opens a balance recharge dialog. A WeChat success notification or the Alipay callback queries
 * the payment status (request 2074), which leads to the pay-success screen. Other failures send
 * the user to the order list. orderSn, price, freight and areaObjEntity are shared across these
 * steps, so later requests and recalculations use values stored by earlier responses.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.OrderConfirmGoodsAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.store.AreaObjEntity;
import com.pribero.tiyushe.model.store.CouponEntity;
import com.pribero.tiyushe.model.store.OrderConfirmEntity;
import com.pribero.tiyushe.model.store.PaySuccEntity;
import com.pribero.tiyushe.myinterface.MyDailogInterface;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.BalanceRechargeDialog;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.text.DecimalFormat;
import java.util.HashMap;

public class OrderConfirmActivity extends BaseActivity implements HttpCallBackListener,
        PayUtil.AliPayListener, MyDailogInterface {
    private NoScrollListView shopListView;
    private OrderConfirmGoodsAdapter orderConfirmGoodsAdapter;
    /**
     * The two request codes tell onActivityResult whether an address or a coupon came back.
     */
    private int ADDRESS_REQUEST_CODE = 1000;
    private int COUPON_REQUEST_CODE = 1001;
    private LinearLayout itemAddress;
    /**
     * Starts as the "orderId" extra and is replaced by order_sn from a submit result or a 4001
     * payload; the coupon screen and the status query use it.
     */
    private String orderSn;
    private TextView txUserName, txCoupon, txUserAddress, txPriceAll, txPay;
    private RelativeLayout itemCoupon;
    private StoreHttprequest storeHttprequest;
    private RadioGroup radioPayType;
    private OrderConfirmEntity orderConfirmEntity;
    private AreaObjEntity areaObjEntity;
    private CouponEntity couponEntity;
    /**
     * getStringExtra returns null when "sku_id" is absent, as with startAction, which replaces
     * this "" default.
     */
    private String skuid = "";
    /**
     * Goods total and freight, taken from the adapter after request 1404; coupon recalculation
     * starts from these.
     */
    private float price;
    private float freight;

    public static void startAction(Context context, String orderId) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActionSukID(Context context, String sku_id) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sku_id", sku_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        orderSn = getIntent().getStringExtra("orderId");
        skuid = getIntent().getStringExtra("sku_id");
        // Removing before adding keeps a single registration for "wxPaySuccess" if initView runs
        // again.
        getNotificationCenter().removeObserver(this, "wxPaySuccess");
        getNotificationCenter().addObserver(baseActivity, "wxPaySuccess", "wxPaySuccess");
        new TitleBarView(baseActivity).setTitle("确认下单");
        storeHttprequest = new StoreHttprequest(mContext);
        shopListView = (NoScrollListView) findViewById(R.id.order_confirm_shoplist);
        itemAddress = (LinearLayout) findViewById(R.id.order_address_item);
        txUserAddress = (TextView) findViewById(R.id.order_user_address);
        txUserName = (TextView) findViewById(R.id.order_user_name);
        txCoupon = (TextView) findViewById(R.id.order_confirm_coupon);
        txPriceAll = (TextView) findViewById(R.id.order_confirm_price_all);
        txPay = (TextView) findViewById(R.id.order_confirm_pay);
        itemCoupon = (RelativeLayout) findViewById(R.id.order_confirm_coupon_item);
        itemAddress.setOnClickListener(this);
        itemCoupon.setOnClickListener(this);
        txPay.setOnClickListener(this);
        orderConfirmGoodsAdapter = new OrderConfirmGoodsAdapter(baseActivity, R.layout.item_store_shopcar);
        shopListView.setAdapter(orderConfirmGoodsAdapter);
    }

    @Override
    public void initData() {
        showLoadingDialog("正在加载...", false);
        // Code 1404 routes the reply to success/fail; a failure closes this screen.
        storeHttprequest.orderClearing(1404, skuid, this);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.acitivity_order_confirm;
    }


    /**
     * Shows the server's real_amount and the default address from addr_list, a JSON string.
     * Setting areaObjEntity here lets orderPay proceed without the user picking an address.
     */
    private void showUI() {
        if (orderConfirmEntity != null && orderConfirmEntity.getFee() != null) {
            txPriceAll.setText(orderConfirmEntity.getFee().getReal_amount() + "元");
        }
        if (!AppUtil.isEmpty(orderConfirmEntity.getAddr_list())) {
            areaObjEntity = JSONObject.parseObject(orderConfirmEntity.getAddr_list(), AreaObjEntity.class);
            if (areaObjEntity != null) {
                txUserName.setText("收货人：" + areaObjEntity.getName() + "  " + areaObjEntity.getMobile());
            }
            txUserAddress.setVisibility(View.VISIBLE);
            txUserAddress.setText("收货地址：" + areaObjEntity.getSite());
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, then the switch handles this screen's views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.order_address_item:
                Intent intent = new Intent(mContext, ActShippingAddress.class);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                break;
            case R.id.order_confirm_coupon_item:
                Intent intent2 = new Intent(mContext, ActCoupon.class);
                // The coupon screen receives the current orderSn.
                intent2.putExtra("orderId", orderSn);
                startActivityForResult(intent2, COUPON_REQUEST_CODE);
                break;
            case R.id.order_confirm_pay:
                orderPay();
                break;

        }
    }


    private void orderPay() {
        // Payment needs an address with a non-empty id; the coupon argument to OrderSubmit is
        // always null.
        if (areaObjEntity == null || AppUtil.isEmpty(areaObjEntity.getId())) {
            showShortToast("请选择您的收货地址");
            return;
        }
        showLoadingDialog("正在支付...", false);
        storeHttprequest.OrderSubmit(2072, areaObjEntity.getId(), skuid, null, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADDRESS_REQUEST_CODE && data != null) {
            if (resultCode == ActShippingAddress.RET_CODE) {
                areaObjEntity = (AreaObjEntity) data.getSerializableExtra("city_entity");
                if (areaObjEntity != null) {
                    txUserName.setText("收货人：" + areaObjEntity.getName() + "  " + areaObjEntity.getMobile());
                }
                String addressStr = "";
                // With an empty city, the province is shown with the city suffix and the district
                // with the district suffix; otherwise the province, city and district each get
                // their own suffix.
                if (AppUtil.isEmpty(areaObjEntity.getCity())) {

                    addressStr = areaObjEntity.getProvince() + "市" + areaObjEntity.getDistrict() + "区" + areaObjEntity.getAddress();
                } else {
                    addressStr = areaObjEntity.getProvince() + "省" + areaObjEntity.getCity() + "市" + areaObjEntity.getDistrict() + areaObjEntity.getAddress();
                }
                txUserAddress.setVisibility(View.VISIBLE);
                txUserAddress.setText("收货地址：" + addressStr);
            }

        } else if (requestCode == COUPON_REQUEST_CODE && resultCode == ActCoupon.RET_CODE) {
            couponEntity = (CouponEntity) data.getSerializableExtra("CouponEntity");
            txCoupon.setText(couponEntity.getTypeText());
            // Type 1 is an amount off, type 2 a discount in tenths. Example: price 100, cut 8 and
            // freight 10 give 100*0.8+10 = "90.00".
            if (couponEntity.getType() == 1) {
                // Example: price 100, cut 8 and freight 10 give 100 - 8 + 10 = "102.00".
                txPriceAll.setText(new DecimalFormat("#.00").format((price - couponEntity.getCut_money()) + freight) + "元");
            } else if (couponEntity.getType() == 2) {
                DecimalFormat df = new DecimalFormat("#.00");
                String mon = df.format(price * (couponEntity.getCut_money() * 0.1) + freight);
                txPriceAll.setText(mon + "元");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        try {
            if (requestCode == 1404) {
                // Parses the order, fills the list and reads the totals. A missing "allPrice" or
                // "freight" key unboxes null and throws; the catch below turns that into a
                // data-error toast.
                orderConfirmEntity = JSON.parseObject(result, OrderConfirmEntity.class);
                orderConfirmGoodsAdapter.addFirst(orderConfirmEntity.getGoods_list());
                HashMap<String, Float> allPrice = orderConfirmGoodsAdapter.getAllPrice();
                price = allPrice.get("allPrice");
                freight = allPrice.get("freight");
                showUI();
            } else if (requestCode == 2072) {
                PaySuccEntity paySuccEntity = JSONObject.parseObject(result, PaySuccEntity.class);
                // Keeps the order_sn, then goes to the pay-success screen and closes checkout.
                orderSn = paySuccEntity.getOrder_sn();
                ActPaySucc.startAction(mContext, paySuccEntity.getOrder_id());
                finish();
            } else if (2074 == requestCode) {
                // A status check after WeChat or Alipay success also ends on the pay-success
                // screen.
                Log.e("pay_state", result);
                PaySuccEntity paySuccEntity = JSONObject.parseObject(result, PaySuccEntity.class);
                ActPaySucc.startAction(mContext, paySuccEntity.getOrder_id());
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(R.string.data_err);
        }
    }

    @Override
    public void fail(int requestCode, String errno, String msg) {
        dismissLoadingDialog();
        if (requestCode == 1404) {
            showShortToast(msg);
            finish();
        } else if (requestCode == 2072) {
            // With errno 4001, msg holds order JSON rather than text. orderSn is kept so a later
            // status query targets this order, and the recharge dialog reports back through this
            // activity's dialog callbacks.
            if ("4001".equals(errno)) {
                PayOrderEntity payOrderEntity = JSONObject.parseObject(msg, PayOrderEntity.class);
                orderSn = payOrderEntity.getOrder_sn();
                new BalanceRechargeDialog(baseActivity, payOrderEntity, this).setDailogInterface(this);
            } else {
                // Any other submit failure sends the user to the order list.
                dialogCancle();
            }
        } else if (2074 == requestCode) {
            showShortToast(msg);
            dialogCancle();
        }
    }

    /**
     * The notification payload is cast to int, so a non-Integer object throws ClassCastException;
     * only code 200 starts the status query.
     */
    public void wxPaySuccess(Object o) {
        int code = (int) o;
        if (code == 200) {
            payStatus();
            Log.d("", "======paysuccess==");
        }
    }

    @Override
    public void aliPaySucess() {
        payStatus();
    }

    @Override
    public void aliPayFail() {
        // An Alipay failure goes to the order list in the same way as a cancel.
        dialogCancle();
    }

    /**
     * Queries the payment status of orderSn; the result comes back under code 2074.
     */
    private void payStatus() {
        showLoadingDialog("正在支付", false);
        storeHttprequest.payOrderStatus(2074, orderSn, this);
    }

    /**
     * Confirming the recharge dialog takes no action here.
     */
    @Override
    public void dialogConfirm() {

    }

    /**
     * Opens the order list and closes checkout; submit failures, status failures and Alipay
     * failures all end here.
     */
    @Override
    public void dialogCancle() {
        startActivity(OrderListActivity.class, null);
        finish();
    }

    /**
     * The chosen pay type is ignored.
     */
    @Override
    public void payType(int id) {
    }
}
