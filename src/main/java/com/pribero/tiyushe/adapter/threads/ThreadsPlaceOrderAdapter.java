/*
 * Binds one purchased service per row with its image, its name, its price prefixed by a yuan sign
 * and its quantity prefixed by x; ThreadsOrderBAdapter uses it for the nested commodity list of
 * each order.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsServiceEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class ThreadsPlaceOrderAdapter extends SimplePositionAdapter<ThreadsServiceEntity> {

    public ThreadsPlaceOrderAdapter(Context context) {
        super(context, R.layout.item_threads_place_order);
    }

    @Override
    public void getView(ViewHolder holder, ThreadsServiceEntity entity, int position) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.th_place_order_icon);
        TextView title = (TextView) holder.getView(R.id.th_place_order_title);
        TextView price = (TextView) holder.getView(R.id.th_place_order_price);
        TextView num = (TextView) holder.getView(R.id.th_place_order_num);
        FrescoImgUtil.loadImage(entity.getImage(), icon);
        // Prefixing with an empty string turns a null name into the text "null" instead of passing
        // null to setText.
        title.setText(""+entity.getName());
        price.setText("￥"+entity.getPrice());
        num.setText("x"+entity.getNumber());
    }
}
