/*
 * Binds each training order row to its entity and drives the order actions according to the
 * order's type code (1 unpaid, 2 paid, 3 refunding, 4 expired). getView fills the text fields and
 * then sets the status label, its colour and the two buttons for that type. Button clicks read the
 * type again when tapped. Cancelling an unpaid order asks for confirmation, calls the cancel
 * request and, on success, marks the item expired locally and redraws the list. The other actions
 * open the comment, refund or payment web screens. The hosting context must be a BaseActivity,
 * because the adapter uses its loading dialog around the cancel request.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.train.TrainCommentLookActivity;
import com.pribero.tiyushe.activity.train.TrainCommentPublishActivity;
import com.pribero.tiyushe.activity.train.TrainRefundActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.train.TrainOrderEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.webview.WebViewActivity;

/**
 * 功能描述：培训订单列表Adapter
 */

public class TrainOrderAdapter extends SimplePositionAdapter<TrainOrderEntity> {

    /**
     * Built once from the constructor's context and reused for every cancel request from any row.
     */
    private PeiXunHttpRequest httpRequest;
    private TrainOrderListener orderListener;
    private BaseActivity baseActivity;

    /**
     * Stores a TrainOrderListener implementation; getView itself does not call it.
     */
    public void setOrderListener(TrainOrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public TrainOrderAdapter(Context context) {
        super(context, R.layout.train_item_order);
        httpRequest = new PeiXunHttpRequest(context);
        // The cast throws ClassCastException at construction if the adapter is created with a
        // context that is not a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    /**
     * Rows are recycled, so every view state that differs between order types must be set here on
     * each bind.
     */
    public void getView(ViewHolder holder, final TrainOrderEntity item, final int position) {
        TextView orderNo = (TextView) holder.getView(R.id.train_order_no);
        TextView orderType = (TextView) holder.getView(R.id.train_order_type);
        TextView orderTitle = (TextView) holder.getView(R.id.train_order_title);
        TextView orderTeacher = (TextView) holder.getView(R.id.train_order_teacher);
        TextView orderPrice = (TextView) holder.getView(R.id.train_order_price);
        TextView orderDesc = (TextView) holder.getView(R.id.train_order_desc);
        TextView orderBtn1 = (TextView) holder.getView(R.id.train_order_btn1);
        TextView orderBtn2 = (TextView) holder.getView(R.id.train_order_btn2);
        TextView timePay = (TextView) holder.getView(R.id.train_order_time_pay);
        TextView timeCreate = (TextView) holder.getView(R.id.train_order_time_create);

        // Concatenating with "" turns non-String values such as the price into text; a null object
        // reference would show as "null".
        orderNo.setText("订单号：" + item.getAppOrder());
        orderPrice.setText(item.getPrice() + "");
        orderTitle.setText(item.getCourseName() + "");
        orderTeacher.setText("教练：" + item.getStaffName());
        orderDesc.setText(item.getCourseType() + "");
        timeCreate.setText("下单时间：" + item.getOrderTime());

        // Each of the four branches sets both buttons' visibility and the pay-time visibility
        // explicitly, so a recycled row never keeps another order's state; a type outside 1–4
        // leaves whatever the previous bind set.
        if (item.getType() == 1) {//未支付
            orderType.setText("未支付");
            orderBtn1.setText("取消订单");
            orderBtn2.setText("立即付款");
            timePay.setVisibility(View.GONE);
            orderType.setTextColor(context.getResources().getColor(R.color.red_pay));
            orderBtn1.setVisibility(View.VISIBLE);
            orderBtn2.setVisibility(View.VISIBLE);
        } else if (item.getType() == 2) {//已支付
            timePay.setVisibility(View.VISIBLE);
            timePay.setText("支付时间：" + item.getPayTime());
            orderType.setText("已支付");
            // A paid order offers either writing a review (isCommented 0) or viewing the existing
            // one (any other value), on the same button.
            if (item.getIsCommented() == 0) {//未评论
                orderBtn1.setText("我要点评");
            } else {
                orderBtn1.setText("查看评价");
            }
            orderBtn2.setText("申请退款");
            orderType.setTextColor(context.getResources().getColor(R.color.green_zyl));
            orderBtn1.setVisibility(View.VISIBLE);
            orderBtn2.setVisibility(View.VISIBLE);
        } else if (item.getType() == 3) {//退款中
            orderType.setText("退款中");
            orderBtn1.setVisibility(View.GONE);
            orderBtn2.setVisibility(View.GONE);
            timePay.setVisibility(View.GONE);
            orderType.setTextColor(context.getResources().getColor(R.color.orange_star));
        } else if (item.getType() == 4) {//已失效
            orderType.setText("已失效");
            orderBtn1.setVisibility(View.GONE);
            orderBtn2.setVisibility(View.GONE);
            timePay.setVisibility(View.GONE);
            orderType.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        // The branch is chosen from the item's type at click time; types 3 and 4 hide the buttons
        // and have no branch here.
        orderBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 1) {
                    BaseDialog.getDialog(context, "取消订单", "是否确定取消订单", "暂不取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "确定取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // The loading dialog is shown before the request, and both the success
                            // and fail callbacks dismiss it.
                            baseActivity.showLoadingDialog();
                            httpRequest.orderCancel(0, item.getId(), new HttpCallBackListener() {
                                @Override
                                public void success(int requestCode, String data) {
                                    // The item is switched to type 4 in place rather than
                                    // reloaded; notifyDataSetChanged rebinds the row, so it shows
                                    // "已失效" in grey with both buttons hidden.
                                    item.setType(4);
                                    notifyDataSetChanged();
                                    baseActivity.dismissLoadingDialog();
                                }

                                @Override
                                public void fail(int requestCode, String code, String msg) {
                                    baseActivity.dismissLoadingDialog();
                                    // On failure the item keeps its type, and the message from the
                                    // fail callback is shown as a long toast.
                                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }).show();

                } else if (item.getType() == 2) {
                    if (item.getIsCommented() == 0) {//未评论
                        // The publish screen receives the row position together with the order id,
                        // while the look screen receives only the id.
                        TrainCommentPublishActivity.startAction(context, position, item.getId());
                    } else {
                        TrainCommentLookActivity.startAction(context, item.getId());
                    }
                }
            }
        });
        orderBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 1) {
                    // Paying an unpaid order opens the order's URL in the web view.
                    WebViewActivity.startAction(context, item.getUrl());
                } else if (item.getType() == 2) {
                    // The refund screen gets the row position and the whole entity serialized to a
                    // JSON string with fastjson.
                    TrainRefundActivity.startAction(context, position, JSON.toJSONString(item));
                }
            }
        });
    }

    /**
     * A callback contract with cancel and refund methods, each taking the row position and its
     * order entity; an implementation is stored through setOrderListener.
     */
    public interface TrainOrderListener {

        void cancel(int position, TrainOrderEntity orderEntity);

        void refund(int position, TrainOrderEntity orderEntity);
    }
}
