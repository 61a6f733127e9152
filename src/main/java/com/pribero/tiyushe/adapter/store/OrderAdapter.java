/*
 * Renders each store order as a list row whose status label and up to four action buttons (btn0 to
 * btn3) are chosen from order_status and, for unpaid orders, sso_pay_status. A click either opens
 * another screen (order confirmation, order detail or a web page) or, after a confirmation dialog,
 * shows the host activity's loading dialog and sends a cancel, receive or exchange request with
 * this adapter as the callback. Every click listener first stores its row index in the shared
 * position field, and success() applies the server reply to the order at that index and redraws
 * the list. fail() only hides the loading dialog and shows the error text.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.store.OrderConfirmActivity;
import com.pribero.tiyushe.activity.store.OrderDetailActivity;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.store.OrderEntity;
import com.pribero.tiyushe.model.store.OrderToast;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

/**
 * Acts as its own network callback, so each request started below reports back to success() or
 * fail() with the request code it was sent with.
 */
public class OrderAdapter extends SimpleDataAdapter<OrderEntity> implements HttpCallBackListener{

    private BaseActivity baseActivity;
    /**
     * Passed unchanged to OrderDetailActivity when a row opens its details; it plays no part in
     * what the row shows.
     */
    private int orderType;
    private StoreHttprequest httprequest;
    /**
     * Index of the row last clicked, copied from getView's parameter of the same name by each
     * listener; success() reads it to know which order a reply belongs to.
     */
    private int position;

    public OrderAdapter(Context context, int layout, int orderType) {
        super(context);
        this.orderType = orderType;
        httprequest = new StoreHttprequest(context);
        // The cast throws ClassCastException unless the context is a BaseActivity, which the
        // loading-dialog calls and the dialogs below depend on.
        baseActivity = (BaseActivity) context;
    }

    /**
     * Caches the row's view lookups; it is stored as the row view's tag so a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        private NoScrollListView mListView;
        private GoodsAdapter goodsAdapter;
        private TextView txOrderNo, txOrderType,txOrderPrice;
        private LinearLayout itemLayout;
        private TextView btn0,btn1,btn2,btn3;
        private TextView childItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderEntity orderEntity = data.get(position);
        ViewHolder holder = null;
        // Only a fresh row is inflated and looked up; a recycled convertView keeps the holder from
        // its tag and may still show an earlier order, so the code below resets texts and
        // visibility on every call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_order_list, null);
            holder.mListView = (NoScrollListView) convertView.findViewById(R.id.order_child_goods);
            holder.txOrderNo = (TextView) convertView.findViewById(R.id.order_no);
            holder.txOrderType = (TextView) convertView.findViewById(R.id.order_type);
            holder.goodsAdapter = new GoodsAdapter(context, R.layout.item_store_shop);
            holder.mListView.setAdapter(holder.goodsAdapter);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.order_list_item);
            holder.btn0 = (TextView) convertView.findViewById(R.id.order_btn0);
            holder.btn1 = (TextView) convertView.findViewById(R.id.order_btn1);
            holder.btn2 = (TextView) convertView.findViewById(R.id.order_btn2);
            holder.btn3 = (TextView) convertView.findViewById(R.id.order_btn3);
            holder.childItem = (TextView) convertView.findViewById(R.id.order_child_item);
            holder.txOrderPrice = (TextView) convertView.findViewById(R.id.order_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Empties the nested goods list left over from whatever order this recycled row showed
        // before.
        holder.goodsAdapter.removeAllData();
        holder.txOrderNo.setText("订单号：" + orderEntity.getNumber());
        holder.txOrderPrice.setText("￥" + orderEntity.getOrder_amount());
        final int status = orderEntity.getOrder_status();
        // Reset first because the paying branch below hides btn0; without this, a row recycled
        // from a paying order would keep btn0 hidden for every later order.
        holder.btn0.setVisibility(View.VISIBLE);
        // Status 0 is unpaid: with sso_pay_status 1 (payment in progress) both buttons are hidden,
        // otherwise btn0 pays and btn1 cancels.
        if (status == 0) {
            if (orderEntity.getSso_pay_status() == 1) {
                holder.txOrderType.setText("支付中");
                holder.btn0.setVisibility(View.GONE);
                holder.btn1.setVisibility(View.GONE);
            } else {
                holder.txOrderType.setText("待付款");
                holder.btn0.setText("立即付款");
                holder.btn1.setText("取消订单");
                holder.btn1.setVisibility(View.VISIBLE);
            }

            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
        } else if (status == 1) {
            holder.txOrderType.setText("待发货");
            holder.btn0.setText("申请退款");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
        } else if (status == 2) {
            // equals is called on is_change, so it must not be null for an order in status 2.
            if(orderEntity.getIs_change().equals("1")){  //这个字段为1时表示换货中
                holder.txOrderType.setText("正在换货");
            }else {
                holder.txOrderType.setText("待收货");
            }
            // Status 2 is the only state showing all four buttons: confirm receipt, view
            // logistics, refund and exchange.
            holder.btn0.setText("确认收货");
            holder.btn1.setText("查看物流");
            holder.btn2.setText("申请退款");
            holder.btn3.setText("申请换货");
            holder.btn1.setVisibility(View.VISIBLE);
            holder.btn2.setVisibility(View.VISIBLE);
            holder.btn3.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            holder.txOrderType.setText("待退款");
            holder.btn0.setText("查看退款进度");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
        } else if (status == 4) {
            holder.txOrderType.setText("已完成");
            holder.btn0.setText("再次购买");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
        } else if (status == 5) {
            holder.txOrderType.setText("已取消");
            holder.btn0.setText("再次购买");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
        }
        // Tapping the row opens order confirmation for an unpaid order not yet paying, does
        // nothing while its payment is in progress, and opens the detail screen for any other
        // status.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OrderAdapter.this.position = position;
                if(status == 0){//待付款
                    if(orderEntity.getSso_pay_status() == 0){
                        OrderConfirmActivity.startAction(context, orderEntity.getNumber());//去订单确认支付
                    }
                }else {
                    OrderDetailActivity.startAction(context, orderEntity.getId(), "", orderType, position);
                }
            }
        });

        // Same routing as the row click except that an unpaid order whose payment is in progress
        // opens the detail screen instead of doing nothing.
        holder.childItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAdapter.this.position = position;
                if(status == 0 && orderEntity.getSso_pay_status() == 0){//待付款
                    OrderConfirmActivity.startAction(context, orderEntity.getNumber());//去订单确认支付
                }else {
                    OrderDetailActivity.startAction(context,orderEntity.getId(),"",orderType,position);
                }
            }
        });

        // btn0 is dispatched on status: 0 pays (or opens details, passing status rather than
        // orderType), 1 and 2 open the refund and receipt dialogs, 3 opens the refund progress
        // page, and 4 or 5 reopen the product page; a missing URL shows a toast instead.
        holder.btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAdapter.this.position = position;
                if(status == 0){//待付款
                    if(orderEntity.getSso_pay_status() == 0){
                        OrderConfirmActivity.startAction(context, orderEntity.getNumber());//去订单确认支付
                    }else {
                        OrderDetailActivity.startAction(context,orderEntity.getId(),"",status,position);
                    }
                }else if(status == 1){//待发货
                    refound(orderEntity.getId());
                }else if(status == 2){//待收货
                    orderConfirm(orderEntity.getId());
                }else if (status == 3){//待退款
                    if(!AppUtil.isEmpty(orderEntity.getRefund_progress_url())){
                        WebViewActivity.startAction(context,"退款进度",orderEntity.getRefund_progress_url(),"","","",0);
                    }else {
                        ToastUtils.showShortToast("暂无退款进度");
                    }
                }else if(status == 5 || status == 4){//已取消或已完成  再次购买
                    if(!AppUtil.isEmpty(orderEntity.getBuy_again_phone_url())){
                        WebViewActivity.startAction(baseActivity,"商品详情",orderEntity.getBuy_again_phone_url(),"","","",5);
                    }else {
                        ToastUtils.showShortToast("该商品已下架");
                    }
                }
            }
        });

        // btn1 acts only for status 0 (cancel) and 2 (logistics), the only states where it is
        // visible.
        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAdapter.this.position = position;
                if(status == 0){//待付款
                    orderCancel(orderEntity.getId());
                }else if (status == 2){//待收货
                    if(AppUtil.isEmpty(orderEntity.getLogistics_url())){
                        ToastUtils.showShortToast("暂无物流信息");
                    }else {
                        WebViewActivity.startAction(context,"查看物流",orderEntity.getLogistics_url(),"","","",0);
                    }

                }
            }
        });

        // btn2 and btn3 are visible only for status 2, so their handlers run only for orders
        // awaiting receipt.
        holder.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAdapter.this.position = position;
                refound(orderEntity.getId());
            }
        });

        holder.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAdapter.this.position = position;
                change(orderEntity.getId());
            }
        });
        return convertView;
    }

    /**
     * 申请换货
     */
    private void change(final String orderId){
        // Nothing is sent unless the user confirms; the confirm button shows the loading dialog
        // before the exchange request, and its reply arrives in success() under
        // STORE_ORDER_CHANGE.
        BaseDialog.getDialog(context, "换货申请", "您正在申请换货，如果确定进行换货，请确认商品完好并跟客服沟通换货地址，谢谢。"
                , "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        baseActivity.showLoadingDialog();
                        httprequest.changeGoods(HttpRequestCode.STORE_ORDER_CHANGE,orderId,OrderAdapter.this);
                    }
                }).show();
    }

    /**
     * 取消订单
     * @param orderId
     */
    private void orderCancel(final String orderId) {
        // Same confirm-then-request pattern as change(); the reply is handled in success() under
        // STORE_ORDER_CANCEL.
        BaseDialog.getDialog(baseActivity, "取消订单", "确定取消订单？"
                , "再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        baseActivity.showLoadingDialog();
                        httprequest.orderCancel(HttpRequestCode.STORE_ORDER_CANCEL,orderId,OrderAdapter.this);
                    }
                }).show();
    }

    /**
     * 确认收货
     */
    private void orderConfirm(final String orderId){
        // The receipt request is sent only from the "received" button, and its reply is handled in
        // success() under STORE_ORDER_RECEIVE.
        BaseDialog.getDialog(baseActivity, "确认收货", "请确认你已经收到商品，并且同意支付给商家相应的款项"
                , "我还没收到", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "我已收到", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        baseActivity.showLoadingDialog();
                        httprequest.receiveGoods(HttpRequestCode.STORE_ORDER_RECEIVE, orderId,"",OrderAdapter.this);
                    }
                }).show();
    }

    /**
     * 退款
     */
    private void refound(final String orderId){
        // Builds a custom dialog whose content view holds the text field for the refund reason.
        final BaseDialog dialog = new BaseDialog(baseActivity);
        View view = LayoutInflater.from(baseActivity).inflate(
                R.layout.dialog_order_refound_reply, null);
        dialog.setDialogContentView(view);
        dialog.setTitle("请输入退款原因");
        final EditText mEtPwd = (EditText) view.findViewById(R.id.refound_content);//商城订单品退款原因
        dialog.setButton1("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog1, int which) {
                // Dismisses through the captured BaseDialog, not the listener's own parameter,
                // which is named dialog1 so it does not shadow it.
                dialog.dismiss();
            }
        });
        dialog.setButton2("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog1, int which) {
                String content = mEtPwd.getText().toString().trim();
                // A blank or whitespace-only reason leaves the dialog open, so the user must type
                // something before it closes.
                if (!AppUtil.isEmpty(content)) {
                    dialog.dismiss();
                    baseActivity.showLoadingDialog();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void success(int requestCode, String str) {
        // Hidden before the switch so the loading dialog closes for every request code, including
        // codes the switch does not handle.
        baseActivity.dismissLoadingDialog();
        switch (requestCode){
            case HttpRequestCode.STORE_ORDER_CHANGE://换货接口
                try {
                    // The reply's str is shown to the user and its type becomes the row's new
                    // order_status; any exception while parsing or updating ends in the generic
                    // parse-error toast.
                    OrderToast orderToast = JSONObject.parseObject(str, OrderToast.class);
                    ToastUtils.showShortToast(orderToast.getStr());
                    getItem(position).setOrder_status(orderToast.getType());
                    // Marks the order as exchanging, so if the new status is 2, getView labels it
                    // as an exchange in progress rather than awaiting receipt.
                    getItem(position).setIs_change("1");
                    notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.showShortToast("解析数据出错");
                }
               break;
            // Cancel, receive and code 1450 share one handler that only moves the row to the
            // status the server returns.
            case HttpRequestCode.STORE_ORDER_CANCEL://订单取消
            case HttpRequestCode.STORE_ORDER_RECEIVE://确定收货
            case 1450:
                try {
                    OrderToast orderToast = JSONObject.parseObject(str, OrderToast.class);
                    ToastUtils.showShortToast(orderToast.getStr());
                    //更新页面数据
                    getItem(position).setOrder_status(orderToast.getType());
                    // Type 3 is the awaiting-refund state; copying its progress URL lets btn0 on
                    // the redrawn row open that page without reloading the order.
                    if(orderToast.getType() == 3){
                        getItem(position).setRefund_progress_url(orderToast.getRefund_progress_url());
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.showShortToast("解析数据出错");
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, String msg, String errorStr) {
        // Shows errorStr, not msg, as the user-facing text.
        baseActivity.dismissLoadingDialog();
        ToastUtils.showShortToast(errorStr);
    }
}
