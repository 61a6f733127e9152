/*
 * Renders each store order as a list row showing its goods, total price and the action buttons
 * that match the order's type, and runs those actions against the store HTTP API. Each click
 * writes the row's position and order id into shared adapter fields. For payment it also writes
 * the order sn. The asynchronous success and fail callbacks later read those fields to change that
 * row's type and refresh the list, so they always act on the most recently clicked row. Payment
 * runs through orderPay, an optional balance recharge dialog, and a pay-status query. Order-status
 * and WeChat payment results arrive through notification-center observers named after public
 * methods here.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.store.ActPaySucc;
import com.pribero.tiyushe.activity.store.OrderDetailActivity;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.store.GoodsGroupEntity;
import com.pribero.tiyushe.model.store.OrderToast;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.BalanceRechargeDialog;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

/**
 * Acts as its own HTTP callback and as the Alipay listener handed to the recharge dialog, so every
 * request and payment result returns to the methods below.
 */
public class OrderListChildAdapter extends SimpleDataAdapter<GoodsGroupEntity> implements HttpCallBackListener, PayUtil.AliPayListener {

    private BaseActivity baseActivity;
    private StoreHttprequest httprequest;

    /**
     * 1. 等待付款    对应操作: 取消订单  立即付款
     * 4. 等待收货    对应操作 : 确认收货  查看物流
     * 5. 已完成
     * 6. 已取消
     * 3. 已支付      对应操作: 申请退款
     */

    public OrderListChildAdapter(Context context) {
        super(context);
        httprequest = new StoreHttprequest(context);
        // The cast requires the context to be a BaseActivity, otherwise it throws
        // ClassCastException. The activity supplies the loading dialog, toasts and notification
        // center used throughout.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        final GoodsGroupEntity goodsGroupEntity = data.get(position);

        // Standard view recycling. The holder, and the nested goods adapter it owns, are created
        // once per row view and reused on later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_order_list_goods, null);
            holder.mListView = (NoScrollListView) view.findViewById(R.id.order_child_goods);
            holder.goodsAdapter = new GoodsAdapter(context, R.layout.item_store_shop);
            holder.mListView.setAdapter(holder.goodsAdapter);

            holder.itemLayout = (LinearLayout) view.findViewById(R.id.order_list_item);
            holder.btn0 = (TextView) view.findViewById(R.id.order_btn0);
            holder.btn1 = (TextView) view.findViewById(R.id.order_btn1);
            holder.btn2 = (TextView) view.findViewById(R.id.order_btn2);
            holder.btn3 = (TextView) view.findViewById(R.id.order_btn3);

            holder.childItem = (TextView) view.findViewById(R.id.order_child_item);
            holder.txOrderPrice = (TextView) view.findViewById(R.id.order_price);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Runs on every bind, including recycled views, so the nested list is fed this position's
        // goods each time.
        holder.goodsAdapter.addFirst(goodsGroupEntity.getList());
        holder.txOrderPrice.setText("￥" + goodsGroupEntity.getTotal_price());

        int show_refund = goodsGroupEntity.getShow_refund();
        final int status = goodsGroupEntity.getType();
        // btn0 is shown for every type, and btn1 to btn3 are set per type. For example, with type
        // 4 and show_refund 0, btn0 reads 确认收货, btn1 reads 查看物流, and btn2 and btn3 are hidden. A
        // type outside 1, 3, 4, 5 and 6 keeps whatever btn1 to btn3 state the recycled view last
        // had.
        holder.btn0.setVisibility(View.VISIBLE);

        if (status == 1) {  // 1. 等待付款
            holder.btn0.setText("立即付款");
            holder.btn1.setText("取消订单");
            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);

        } else if (status == 3) {  // 3. 已支付
            holder.btn0.setText("申请退款");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);

        } else if (status == 4) {  // 4. 待收货
            holder.btn0.setText("确认收货");
            holder.btn1.setText("查看物流");
            holder.btn2.setText("申请退款");

            // The refund button for type 4 appears only when the server reports a positive
            // show_refund.
            if (show_refund > 0) {
                holder.btn2.setVisibility(View.VISIBLE);
            } else {
                holder.btn2.setVisibility(View.GONE);
            }

            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn3.setVisibility(View.GONE);

        } else if (status == 5) {  // 5. 已完成
            holder.btn0.setText("再次购买");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);

        } else if (status == 6) {  // 6. 已取消
            holder.btn0.setText("再次购买");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind and capture this bind's final position, entity and
        // status, so a click acts on the order the row currently shows.
        holder.childItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListChildAdapter.this.position = position;
                orderId = goodsGroupEntity.getOrder_id();
                // Registers the status observer before the detail screen opens, so a status change
                // reported while it is open updates this row through statusUpdate.
                addNotificationStatusUpdate();
                OrderDetailActivity.startAction(context, goodsGroupEntity.getOrder_id(), goodsGroupEntity.getDelivery_id(), 1, position);
            }
        });

        holder.btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListChildAdapter.this.position = position;
                orderId = goodsGroupEntity.getOrder_id();

                if (status == 1) {  // 1. 等待付款
                    // orderSn is stored only on this path. payStatus reads it later, after an
                    // Alipay or WeChat result arrives.
                    orderSn = goodsGroupEntity.getOrder_sn();
                    payOrder(goodsGroupEntity.getOrder_id());

                } else if (status == 3) {  // 3. 已支付
                    refound();

                } else if (status == 4) {   // 4. 待收货
                    orderConfirm(goodsGroupEntity.getOrder_id(), goodsGroupEntity.getDelivery_id());

                } else if (status == 5 || status == 6) {
                    // Types 5 and 6 both reopen the goods page from the buy-again URL. Without
                    // one, the user sees a toast instead.
                    if (!AppUtil.isEmpty(goodsGroupEntity.getBuy_again_phone_url())) {
                        WebViewActivity.startAction(baseActivity, "商品详情", goodsGroupEntity.getBuy_again_phone_url(), "", "", "", 5);
                    } else {
                        baseActivity.showShortToast("该商品已下架");
                    }
                }
            }
        });

        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListChildAdapter.this.position = position;
                orderId = goodsGroupEntity.getOrder_id();

                if (status == 1) {  // 1. 等待付款
                    orderCancel(goodsGroupEntity.getOrder_id());

                } else if (status == 4) {
                    // Logistics open in a web view only when the URL is non-empty.
                    if (AppUtil.isEmpty(goodsGroupEntity.getLogistics_url())) {
                        baseActivity.showShortToast("暂无物流信息");
                        return;
                    }
                    WebViewActivity.startAction(context, "查看物流", goodsGroupEntity.getLogistics_url(), "", "", "", 0);
                }
            }
        });

        holder.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListChildAdapter.this.position = position;
                orderId = goodsGroupEntity.getOrder_id();

                // btn2 is shown only for type 4 with show_refund above zero, but the click sends
                // the refund request without checking the status.
                refound();
            }
        });

        return view;
    }

    /**
     * Caches the row's views and its nested goods adapter so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private LinearLayout itemLayout;
        private NoScrollListView mListView;
        private GoodsAdapter goodsAdapter;

        private TextView btn0;  // 立即付款
        private TextView btn1;
        private TextView btn2;   // 申请退款
        private TextView btn3;

        private TextView txOrderPrice;
        private TextView childItem;
    }

    /**
     * These hold the last clicked row's index and order id. The HTTP and notification callbacks
     * read them instead of receiving the row as an argument.
     */
    private int position;
    private String orderId;  //  获取订单id
    private String orderSn;  // 订单sn
    /**
     * Clears any earlier registration under this name before adding it again. The third argument
     * matches the public statusUpdate method below.
     */
    private void addNotificationStatusUpdate(){
        baseActivity.getNotificationCenter().removeObserver(this, "updataOrderStatus");
        baseActivity.getNotificationCenter().addObserver(this,"updataOrderStatus","statusUpdate");
    }

    /**
     * Runs when an "updataOrderStatus" notification arrives. A null payload changes nothing.
     * Otherwise the payload's string form is parsed as an OrderToast.
     */
    public void statusUpdate(Object object){
        Log.d("","====update=======");
        if(object == null){
            return;
        }
        OrderToast orderToast = JSONObject.parseObject(object.toString(),OrderToast.class);
        // The row index comes from the last click, not from the payload.
        getItem(position).setType(orderToast.getType());
        notifyDataSetChanged();
    }

    /**
     * Drops both observer registrations that this adapter can hold.
     */
    public void removeNotification(){
        baseActivity.getNotificationCenter().removeObserver(this, "updataOrderStatus");
        baseActivity.getNotificationCenter().removeObserver(this, "wxPaySuccess");
    }

    // 立即支付
    private void payOrder(String orderId) {
        // Re-registers the WeChat result observer so a payment completed outside the app reaches
        // wxPaySuccess.
        baseActivity.getNotificationCenter().removeObserver(this,"wxPaySuccess");
        baseActivity.getNotificationCenter().addObserver(this,"wxPaySuccess","wxPaySuccess");
        baseActivity.showLoadingDialog();
        // Request code 1309 is the value that both success and fail switch on for this call.
        httprequest.orderPay(1309, orderId, this);
    }

    // 取消订单
    private void orderCancel(final String orderId){
        // Only the 确定 button sends the cancel request. 再想想 just closes the dialog.
        BaseDialog.getDialog(baseActivity, "取消订单", "确定取消订单？", "再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                baseActivity.showLoadingDialog();
                httprequest.orderCancel(HttpRequestCode.STORE_ORDER_CANCEL, orderId, OrderListChildAdapter.this);
            }
        }).show();
    }

    // 确认收货
    private void orderConfirm(final String orderId, final String deliveryId) {
        // Only 我已收到 sends the receive request, with both the order id and the delivery id.
        BaseDialog.getDialog(baseActivity, "确认收货", "请确认你已经收到商品，并且同意支付给商家相应的款项", "我还没收到", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "我已收到", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                baseActivity.showLoadingDialog();
                httprequest.receiveGoods(HttpRequestCode.STORE_ORDER_RECEIVE, orderId, deliveryId, OrderListChildAdapter.this);
            }
        }).show();
    }

    // 退款申请
    private void refound(){
        // The refund request carries the order id stored by the click; the server reply text is
        // shown as a dialog in success.
        baseActivity.showLoadingDialog();
        // Request code 1450 routes the reply to the refund dialog case in success.
        httprequest.refoundApply(1450, orderId, this);
    }


    @Override
    public void success(int code, String data) {
        // The loading dialog is dismissed first for every request code, including codes no case
        // handles.
        baseActivity.dismissLoadingDialog();
        switch (code) {
            // 1309 covers a direct payment and 2074 covers a status query after external payment.
            // Both mark the clicked row as type 3 and open the pay-success screen for the stored
            // orderId.
            case 1309:
            case 2074:
                getItem(position).setType(3);  // 更新 已支付
                notifyDataSetChanged();

                ActPaySucc.startAction(context, orderId);
                break;
            case HttpRequestCode.STORE_ORDER_CANCEL:
            case HttpRequestCode.STORE_ORDER_RECEIVE:
                // For cancel and receive, the server's reply sets both the toast text and the
                // row's new type.
                OrderToast orderToast = JSONObject.parseObject(data, OrderToast.class);
                baseActivity.showShortToast(orderToast.getStr());
                getItem(position).setType(orderToast.getType());  // 更新状态
                notifyDataSetChanged();
                break;
            case 1450:
                // String concatenation turns a null reply into the text "null" instead of failing.
                BaseDialog.getDialog(baseActivity, "申请退款", "" + data, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void fail(int code, String errCode, String msg) {
        baseActivity.dismissLoadingDialog();

        switch (code) {
            case 1309:
                // Error 4001 on payment carries a PayOrderEntity in msg and opens the recharge
                // dialog, with this adapter as its Alipay listener. Any other error on 1309 only
                // dismisses the loading dialog, with no toast.
                if ("4001".equals(errCode)) {
                    PayOrderEntity payOrder = JSONObject.parseObject(msg, PayOrderEntity.class);
                    new BalanceRechargeDialog(baseActivity, payOrder, this);
                }
                break;
            default:
                // For all other request codes, the failure message is shown as a toast.
                baseActivity.showShortToast(msg);
                break;
        }
    }

    @Override
    public void payType(int count) {

    }

    /**
     * Request code 2074 lands in the same success case as 1309.
     */
    private void payStatus(String orderSn){
        baseActivity.showLoadingDialog();
        httprequest.payOrderStatus(2074, orderSn, this);
    }

    @Override
    public void aliPaySucess() {
        // Alipay has already succeeded, so the WeChat observer is no longer needed before the
        // status query is sent.
        baseActivity.getNotificationCenter().removeObserver(this, "wxPaySuccess");
        baseActivity.showLoadingDialog();
        payStatus(orderSn);
    }

    @Override
    public void aliPayFail() {
        // On Alipay failure, only the WeChat observer is removed, and no message is shown.
        baseActivity.getNotificationCenter().removeObserver(this, "wxPaySuccess");
    }

    public void wxPaySuccess(Object object){
        baseActivity.getNotificationCenter().removeObserver(this, "wxPaySuccess");
        // The cast unboxes the payload, so a non-Integer object throws ClassCastException and null
        // throws NullPointerException. Only 200 leads to the status query.
        if((int)object==200){
            baseActivity.showLoadingDialog();
            payStatus(orderSn);
            Log.d("","======paysuccess==");
        }else {
            Log.d("","====pay fail=");
            baseActivity.showShortToast("微信支付失败");
        }
    }
}
