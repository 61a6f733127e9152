/*
 * Shows a refund form for one order passed in as JSON, filling in the price, the item list and the
 * order user's name and avatar, and sends the typed reason after a confirmation dialog.
 * startAction puts the JSON in the data extra, initData reads it back, and setData keeps orderId
 * and tel for the refund request and the call button. A successful refund posts
 * THREADS_ORDER_UPDATE carrying the returned status so other subscribers can refresh, shows the
 * server message and closes the screen.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;

public class ThreadsRefundActivity extends BaseActivity implements HttpCallBackListener {


    @BindView(R.id.th_order_dot_item)
    RelativeLayout itemCode;
    @BindView(R.id.th_order_price)
    TextView tvPrice;
    @BindView(R.id.th_order_avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.th_order_name)
    TextView tvName;
    @BindView(R.id.th_order_call)
    ImageView ivCall;
    @BindView(R.id.th_order_way)
    EditText etWay;
    @BindView(R.id.th_order_list)
    NoScrollListView mOrderList;

    private ThreadsPlaceOrderAdapter orderAdapter;
    private String tel;
    private String orderId;
    private ThreadsHttpRequest httpRequest;

    public static void startAction(Context context, String json) {
        Intent intent = new Intent(context, ThreadsRefundActivity.class);
        intent.putExtra("data", json);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_refund;
    }

    @Override
    public void initView() {
        new TitleBarView(this).setTitle("申请退款");

        // Shows the call icon and hides the th_order_dot_item row for this screen.
        ivCall.setVisibility(View.VISIBLE);
        itemCode.setVisibility(View.GONE);
        orderAdapter = new ThreadsPlaceOrderAdapter(this);
        mOrderList.setAdapter(orderAdapter);
        httpRequest = new ThreadsHttpRequest(this);
    }

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("data");
        setData(json);
    }

    /**
     * If parsing throws or yields null, the exception from the first getter is caught and a toast
     * is shown. Fields set before the failure stay set.
     */
    private void setData(String json) {
        try {
            ThreadsOrderEntity entity = JSONObject.parseObject(json, ThreadsOrderEntity.class);
            orderAdapter.addFirst(entity.getCommoditys());

            tvPrice.setText("￥" + entity.getPrice());

            orderId = entity.getOrder_id();

            ThreadsOrderUserEntity cuserEntity = entity.getUser_info();
            // Without user info, tel, the name and the avatar are left unset.
            if (cuserEntity != null) {
                tel = cuserEntity.getPhone();
                // Concatenating with an empty string turns a null name into the text "null"
                // instead of throwing.
                tvName.setText("" + cuserEntity.getName());
                FrescoImgUtil.loadImage(cuserEntity.getAvatar(), avatar);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("解析数据出错");
        }
    }


    @OnClick({R.id.th_order_call, R.id.th_order_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.th_order_call:
                AppUtil.tel(this, tel);
                break;
            case R.id.th_order_btn2:
                httpRefund();
                break;
        }
    }

    /**
     * Trims the reason. A blank reason only shows a toast, and a non-blank one goes to the
     * confirmation dialog.
     */
    private void httpRefund() {
        String message = etWay.getText().toString().trim();
        if (AppUtil.isEmpty(message)) {
            ToastUtils.showShortToast("请输入退款原因");
        } else {
            showToast(message);
        }
    }

    /**
     * Overrides the BaseActivity method, so any showToast call on this activity opens the refund
     * confirmation dialog instead of a toast. The message is final so the confirm listener can
     * send it.
     */
    @Override
    public void showToast(final String message) {
        BaseDialog.getDialog(this, "操作提示", "卖家同意后将退回原支付账户", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingDialog();
                // Passes request code 7015 unchanged. success ignores the code, so any reply
                // reaching this screen is handled as the refund result.
                httpRequest.threadsOrderRefund(7015, orderId, message, ThreadsRefundActivity.this);
            }
        }).show();
    }

    @Override
    public void success(int requestCode, String response) {
        dismissLoadingDialog();
        // Reads the new order status and message from the reply, and the status goes into the
        // event as a string.
        ThreadsStatusEntity statusEntity = JSONObject.parseObject(response, ThreadsStatusEntity.class);
        EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_ORDER_UPDATE, "", "" + statusEntity.getStatus(), ""));
        ToastUtils.showShortToast(statusEntity.getMsg());
        finish();
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        // Only closes the loading dialog. No message is shown and the screen stays open for
        // another try.
        dismissLoadingDialog();
    }
}
