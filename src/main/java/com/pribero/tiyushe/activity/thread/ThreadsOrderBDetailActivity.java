/*
 * Shows one stringing order to either the orderer or the stringer. The order passed in as JSON is
 * shown at once and then replaced by the detail reply. setOrder fills the views and setButtons
 * picks the bottom buttons from orderType and status. Clicks go to payment, refund, review or a
 * confirm dialog. Confirmed actions post a request, and their reply broadcasts an order-update
 * event. This activity subscribes to that event too, so its own actions reload the detail.
 * Returning from payment reloads it as well.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsPlaceOrderAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.threads.ThreadsOrderEntity;
import com.pribero.tiyushe.model.threads.ThreadsOrderUserEntity;
import com.pribero.tiyushe.model.threads.ThreadsStatusEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 穿线订单详情。列表页把订单 JSON（"data"）和身份 "orderType"（0 下单人，1 穿线师）传进来，先按它显示，
 * 再从订单详情接口刷新。底部按钮随状态变化：下单人可支付、申请退款、确认完成、评价；
 * 穿线师在退款中时可同意或拒绝退款。状态改变后发 2167074 让订单列表刷新。
 */
public class ThreadsOrderBDetailActivity extends BaseActivity implements HttpCallBackListener {

    /**
     * These codes also serve as the action ids passed to confirm.
     */
    private static final int HTTP_DETAIL = 7017, HTTP_COMPLETE = 7016, HTTP_REFUSE = 7018, HTTP_AGREE = 7019;

    private TextView tvStatus, tvTime, tvOrderId, tvPrice, tvName;
    private SimpleDraweeView ivAvatar;
    private ImageView ivCall;
    private LinearLayout itemUser, itemBtn;
    private TextView btn1, btn2;
    private NoScrollListView mOrderList;
    private ThreadsPlaceOrderAdapter orderAdapter;
    private ThreadsHttpRequest httpRequest;

    private int orderType;
    /**
     * The latest order snapshot. It is null if the passed JSON fails to parse, and then clicks are
     * ignored and no detail request is made.
     */
    private ThreadsOrderEntity order;
    /** 离开去支付后回来时重新加载 */
    private boolean refreshOnResume;

    public static void startAction(Context context, int orderType, String json) {
        Intent intent = new Intent(context, ThreadsOrderBDetailActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("data", json);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_order_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        new TitleBarView(this).setTitle("订单详情");
        tvStatus = (TextView) findViewById(R.id.th_detail_status);
        tvTime = (TextView) findViewById(R.id.th_detail_time);
        tvOrderId = (TextView) findViewById(R.id.th_detail_order_id);
        tvPrice = (TextView) findViewById(R.id.th_detail_price);
        tvName = (TextView) findViewById(R.id.th_detail_name);
        ivAvatar = (SimpleDraweeView) findViewById(R.id.th_detail_avatar);
        ivCall = (ImageView) findViewById(R.id.th_detail_call);
        itemUser = (LinearLayout) findViewById(R.id.th_detail_user_item);
        itemBtn = (LinearLayout) findViewById(R.id.th_detail_btn_item);
        btn1 = (TextView) findViewById(R.id.th_detail_btn1);
        btn2 = (TextView) findViewById(R.id.th_detail_btn2);
        mOrderList = (NoScrollListView) findViewById(R.id.th_detail_list);
        orderAdapter = new ThreadsPlaceOrderAdapter(this);
        mOrderList.setAdapter(orderAdapter);
        ivCall.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        httpRequest = new ThreadsHttpRequest(this);
    }

    @Override
    public void initData() {
        orderType = getIntent().getIntExtra("orderType", 0);
        try {
            // On failure order stays null, so setOrder and httpDetail both return early and the
            // page stays empty.
            order = JSONObject.parseObject(getIntent().getStringExtra("data"), ThreadsOrderEntity.class);
        } catch (Exception e) {
            showShortToast("解析数据出错");
        }
        setOrder(order);
        httpDetail();
    }

    private void httpDetail() {
        if (order == null || AppUtil.isEmpty(order.getOrder_id())) {
            return;
        }
        // Coordinates saved in shared preferences. Missing values are sent as empty strings.
        String lat = SharedPreUtil.getStringData(mContext, "myLatitude");
        String lng = SharedPreUtil.getStringData(mContext, "myLongitude");
        httpRequest.threadsOrderDetail(HTTP_DETAIL, order.getOrder_id(), lat == null ? "" : lat, lng == null ? "" : lng, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            // Cleared first, so each return from payment triggers exactly one reload.
            refreshOnResume = false;
            httpDetail();
        }
    }

    private void setOrder(ThreadsOrderEntity entity) {
        if (entity == null) {
            return;
        }
        orderAdapter.addFirst(entity.getCommoditys());
        tvPrice.setText("￥" + entity.getPrice());
        tvOrderId.setText("订单号：" + entity.getOrder_id());
        ThreadsOrderUserEntity user = entity.getUser_info();
        if (user != null) {
            itemUser.setVisibility(View.VISIBLE);
            tvName.setText("" + user.getName());
            FrescoImgUtil.loadImage(user.getAvatar(), ivAvatar);
            ivCall.setVisibility(AppUtil.isEmpty(user.getPhone()) ? View.GONE : View.VISIBLE);
        } else {
            itemUser.setVisibility(View.GONE);
        }
        // One update time is shown with a label that depends on status. For example, status 3
        // shows "退款中" with "申请时间：" and the time; unknown statuses blank both.
        String time = entity.getUpdate_time();
        switch (entity.getStatus()) {
            case 1:
                tvStatus.setText("待付款");
                tvTime.setText("下单时间：" + time);
                break;
            case 2:
                tvStatus.setText("已付款");
                tvTime.setText("付款时间：" + time);
                break;
            case 3:
                tvStatus.setText("退款中");
                tvTime.setText("申请时间：" + time);
                break;
            case 4:
                tvStatus.setText("已退款");
                tvTime.setText("处理时间：" + time);
                break;
            case 5:
                tvStatus.setText("已完成");
                tvTime.setText("完成时间：" + time);
                break;
            default:
                tvStatus.setText("");
                tvTime.setText("");
                break;
        }
        setButtons(entity);
    }

    /** 按身份和订单状态显示底部按钮 */
    private void setButtons(ThreadsOrderEntity entity) {
        // Both buttons are hidden first, so a refreshed order never keeps buttons from its
        // previous status.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        int status = entity.getStatus();
        // Orderer: status 1 pays, status 2 refunds or completes, status 5 reviews if not yet
        // reviewed. Stringer: only status 3 gets refuse or agree. Any other combination hides the
        // button bar.
        if (orderType == 0) {
            if (status == 1) {
                showBtn(btn1, "立即支付");
            } else if (status == 2) {
                showBtn(btn1, "申请退款");
                showBtn(btn2, "确定完成");
            } else if (status == 5 && !entity.isIs_comment()) {
                showBtn(btn1, "评价");
            }
        } else if (status == 3) {
            showBtn(btn1, "拒绝退款");
            showBtn(btn2, "同意退款");
        }
        boolean any = btn1.getVisibility() == View.VISIBLE || btn2.getVisibility() == View.VISIBLE;
        itemBtn.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private static void showBtn(TextView btn, String text) {
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without an order there is nothing to act on, including calling.
        if (order == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.th_detail_call) {
            if (order.getUser_info() != null) {
                AppUtil.tel(this, order.getUser_info().getPhone());
            }
        } else if (id == R.id.th_detail_btn1) {
            onBtn1();
        } else if (id == R.id.th_detail_btn2) {
            onBtn2();
        }
    }

    private void onBtn1() {
        int status = order.getStatus();
        if (orderType == 0) {
            if (status == 1) {
                // Set before leaving, so onResume reloads the order and shows the payment result.
                refreshOnResume = true;
                WebViewActivity.startAction(this, order.getPay_url());
            } else if (status == 2) {
                // The refund page receives the whole order as JSON.
                ThreadsRefundActivity.startAction(this, JSON.toJSONString(order));
            } else if (status == 5) {
                ThreadsOrderUserEntity user = order.getUser_info();
                ThreadsCommentPublishActivity.startAction(this, order.getOrder_id(),
                        user == null ? "" : user.getName(), user == null ? "" : user.getAvatar());
            }
        } else if (status == 3) {
            confirm("确定拒绝退款？", HTTP_REFUSE);
        }
    }

    private void onBtn2() {
        int status = order.getStatus();
        // Mirrors setButtons, so btn2 acts only in the two states where it is shown.
        if (orderType == 0 && status == 2) {
            confirm("确定完成穿线服务？", HTTP_COMPLETE);
        } else if (orderType != 0 && status == 3) {
            confirm("同意后将退款给用户", HTTP_AGREE);
        }
    }

    /** 确认后发出对应操作请求 */
    private void confirm(String message, final int action) {
        BaseDialog.getDialog(this, "操作提示", message, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingDialog();
                // Read when confirmed, so it uses the most recently refreshed order.
                String orderId = order.getOrder_id();
                if (action == HTTP_COMPLETE) {
                    httpRequest.threadsOrderComplete(HTTP_COMPLETE, orderId, ThreadsOrderBDetailActivity.this);
                } else if (action == HTTP_REFUSE) {
                    httpRequest.threadsOrderRefundRefuse(HTTP_REFUSE, orderId, ThreadsOrderBDetailActivity.this);
                } else if (action == HTTP_AGREE) {
                    httpRequest.threadsOrderRefundAgree(HTTP_AGREE, orderId, ThreadsOrderBDetailActivity.this);
                }
            }
        }).show();
    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        try {
            if (requestCode == HTTP_DETAIL) {
                // A null reply keeps the current order on screen.
                ThreadsOrderEntity entity = JSONObject.parseObject(result, ThreadsOrderEntity.class);
                if (entity != null) {
                    order = entity;
                    setOrder(order);
                }
            } else {
                // Covers complete, refuse and agree. A null status reply throws and is reported by
                // the catch.
                ThreadsStatusEntity statusEntity = JSONObject.parseObject(result, ThreadsStatusEntity.class);
                ToastUtils.showShortToast(statusEntity.getMsg());
                // This also reaches receiveEvent below, which reloads this page's detail.
                EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_ORDER_UPDATE, "", "" + statusEntity.getStatus(), ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        dismissLoadingDialog();
        // Failed actions leave the order and buttons as they were.
        showShortToast(msg);
    }

    /** 订单状态在别处（退款、评价、这里的操作）改变后重新加载 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        // Fires for this activity's own actions as well as those on other pages.
        if (event != null && event.getCode() == EventCode.THREADS_ORDER_UPDATE) {
            httpDetail();
        }
    }
}
