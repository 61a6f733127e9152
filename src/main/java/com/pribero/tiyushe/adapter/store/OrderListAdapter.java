/*
 * Binds each order to the order-list row layout, showing its number, a status label from
 * OrderStatusString and its goods groups in a nested OrderListChildAdapter list.
 * removeNotification forwards to the child adapter of the holder field, which each getView call
 * overwrites, so it reaches the row bound most recently.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.model.store.OrderListEntity;
import com.pribero.tiyushe.model.store.OrderStatusString;
import com.pribero.tiyushe.widget.NoScrollListView;

public class OrderListAdapter extends SimpleDataAdapter<OrderListEntity> {

    public OrderListAdapter(Context context, int layout) {
        super(context);
    }

    class ViewHolder {
        private NoScrollListView mListView;
        private OrderListChildAdapter childAdapter;
        private TextView txOrderNo, txOrderType;
        private LinearLayout itemLayout;
    }
     /**
      * A field rather than a local, so removeNotification can reach the holder of the last row
      * bound.
      */
     ViewHolder holder = null;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderListEntity order = data.get(position);
        // Only a fresh row is inflated; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_order_list, null);
            holder.mListView = (NoScrollListView) convertView.findViewById(R.id.order_child_goods);
            holder.txOrderNo = (TextView) convertView.findViewById(R.id.order_no);
            holder.txOrderType = (TextView) convertView.findViewById(R.id.order_type);
            holder.childAdapter = new OrderListChildAdapter(context);
            holder.mListView.setAdapter(holder.childAdapter);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.order_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing before adding keeps a recycled row from showing the previous order's goods
        // groups.
        holder.childAdapter.removeAllData();
        holder.childAdapter.addFirst(order.getGoods_group());
        holder.txOrderNo.setText("订单号："+ order.getSn());
        int status = order.getStatus();
        holder.txOrderType.setText(OrderStatusString.orderStatusStr(status));
        return convertView;
    }

    public void removeNotification(){
        // Before any row has been bound, holder is null and the call does nothing.
        if(holder != null && holder.childAdapter != null){
            holder.childAdapter.removeNotification();
        }
    }
}
