/*
 * Binds one order per row: a nested list of the order's commodities, a status label and timestamp
 * chosen from the item's numeric status, the price, the user's name and avatar, and an unread dot.
 * The adapter's own orderType is fixed at construction and picks between two layouts. When it is
 * 0, the user row is hidden and up to two action buttons are shown, with labels and colours that
 * depend on the item status. Otherwise only the user row is shown. Button taps are forwarded
 * through ThreadsOrderBtnOnclick with a button code, the row position and the entity.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsOrderEntity;
import com.pribero.tiyushe.model.threads.ThreadsOrderUserEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class ThreadsOrderBAdapter extends SimplePositionAdapter<ThreadsOrderEntity> {

    /**
     * Receives button taps; while it is null, taps are ignored.
     */
    private ThreadsOrderBtnOnclick onclick;
    /**
     * Display mode set once in the constructor: 0 shows the action buttons and any other value
     * shows the user row. It is distinct from the per-item status held in the local variable of
     * the same name in getView.
     */
    private int orderType;

    public ThreadsOrderBAdapter(Context context, int orderType) {
        super(context, R.layout.item_threads_order_b);
        this.orderType = orderType;
    }

    public void setOnclick(ThreadsOrderBtnOnclick onclick) {
        this.onclick = onclick;
    }


    /**
     * Callback for the action buttons: i is 1 for the first button and 2 for the second, whatever
     * label the button shows at the time.
     */
    public interface ThreadsOrderBtnOnclick {
        void btnOnclick(int i, int position, ThreadsOrderEntity entity);
    }

    @Override
    public void getView(ViewHolder holder, ThreadsOrderEntity item, int position) {

        NoScrollListView list = (NoScrollListView) holder.getView(R.id.th_order_list);

        list.setForbidFocus(true);
        // A fresh child adapter is created on every bind, so the nested list never shows
        // commodities from the order this recycled row last displayed; addFirst below loads this
        // order's commodities into it.
        ThreadsPlaceOrderAdapter adapter = new ThreadsPlaceOrderAdapter(context);
        TextView time = (TextView) holder.getView(R.id.th_order_coder);
        TextView dot = (TextView) holder.getView(R.id.th_order_dot);
        TextView price = (TextView) holder.getView(R.id.th_order_price);
        TextView name = (TextView) holder.getView(R.id.th_order_name);
        TextView status = (TextView) holder.getView(R.id.th_order_type);
        SimpleDraweeView avatar = (SimpleDraweeView) holder.getView(R.id.th_order_avatar);
        LinearLayout userItem = (LinearLayout) holder.getView(R.id.th_order_user_item);
        LinearLayout btnItem = (LinearLayout) holder.getView(R.id.th_order_c_btn_item);
        RoundTextView btn1 = (RoundTextView) holder.getView(R.id.th_order_c_btn1);
        RoundTextView btn2 = (RoundTextView) holder.getView(R.id.th_order_c_btn2);
        list.setAdapter(adapter);
        adapter.addFirst(item.getCommoditys());

        // Reset to gray first because the row may be recycled from an orange status; only statuses
        // 1 and 3 switch it back to orange.
        status.setTextColor(context.getResources().getColor(R.color.gray_999999));
        // Local status of this order, with values 1 to 5 handled below; it shadows the orderType
        // field, which is read as this.orderType further down.
        int orderType = item.getStatus();
        String timeStr = item.getUpdate_time();
        // Each status picks the prefix for the timestamp and the status text; the same update_time
        // value is shown under every prefix. A status outside 1 to 5 sets neither text.
        if (orderType == 1) {
            time.setText("下单时间：" + timeStr);
            status.setText("待付款");
            status.setTextColor(context.getResources().getColor(R.color.orange_zyl));

        } else if (orderType == 2) {
            time.setText("付款时间：" + timeStr);
            status.setText("已付款");
        } else if (orderType == 3) {
            time.setText("申请时间：" + timeStr);
            status.setText("退款中");
            status.setTextColor(context.getResources().getColor(R.color.orange_zyl));
        } else if (orderType == 4) {
            time.setText("处理时间：" + timeStr);
            status.setText("已退款");
        } else if (orderType == 5) {
            time.setText("完成时间：" + timeStr);
            status.setText("已完成");
        }

        price.setText("￥" + item.getPrice());
        ThreadsOrderUserEntity userInfo = item.getUser_info();
        // When user_info is null, name and avatar are left unset by this bind.
        if (userInfo != null) {
            name.setText("" + userInfo.getName());
            FrescoImgUtil.loadImage(userInfo.getAvatar(), avatar);
        }


        if (item.isRed_bar()) {
            dot.setVisibility(View.VISIBLE);
        } else {
            dot.setVisibility(View.GONE);
        }


        //按钮显示
        btnItem.setVisibility(View.GONE);
        // Everything starts hidden, including the button bar above, and the user row starts
        // visible, so a recycled row does not keep buttons from an earlier order. The branch below
        // turns on only what this mode and status need.
        userItem.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);


        // Mode 0 swaps the user row for the button bar. Status 1 shows one green pay button.
        // Status 2 shows the refund and confirm-complete buttons. Status 5 shows an evaluate
        // button only while is_comment is false. Statuses 3 and 4, and status 5 after commenting,
        // leave both buttons hidden inside a visible bar.
        if (this.orderType == 0) {
            btnItem.setVisibility(View.VISIBLE);
            userItem.setVisibility(View.GONE);

            if (orderType == 1) {
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.GONE);
                btn1.setText("立即支付");
                btn1.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.green));
                btn1.getDelegate().setStrokeColor(context.getResources().getColor(R.color.green));
                btn1.setTextColor(context.getResources().getColor(R.color.white));
            } else if (orderType == 2) {

                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("申请退款");
                btn2.setText("确定完成");

                btn1.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.white));
                btn1.getDelegate().setStrokeColor(context.getResources().getColor(R.color.black));
                btn1.setTextColor(context.getResources().getColor(R.color.black));

                btn2.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.white));
                btn2.getDelegate().setStrokeColor(context.getResources().getColor(R.color.green));
                btn2.setTextColor(context.getResources().getColor(R.color.green));

            } else if (orderType == 5) {

                //是否已评论
                if (!item.isIs_comment()) {
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.GONE);
                    btn1.setText("评价");
                    btn1.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.white));
                    btn1.getDelegate().setStrokeColor(context.getResources().getColor(R.color.green));
                    btn1.setTextColor(context.getResources().getColor(R.color.green));
                }

            }

            //支付、申请退款或评价
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclick != null) {
                        // Sends code 1 whether the first button currently reads pay, request
                        // refund or evaluate; the receiver has to tell these apart from the
                        // entity's status.
                        onclick.btnOnclick(1, position, item);
                    }
                }
            });

            //确定完成
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclick != null) {
                        // The second button is only made visible as the confirm-complete button of
                        // status 2.
                        onclick.btnOnclick(2, position, item);
                    }
                }
            });

        }

    }
}
