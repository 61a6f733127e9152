/*
 * Binds one service product per row with its image, name, price, wire diameter in millimetres,
 * feature text and buyer count. A type set from outside switches every row between two looks. Type
 * 0, the default, draws prices in black and shows a shade overlay. Any other value draws them in
 * red and hides the overlay.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsServiceEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class ThreadsProductAdapter extends SimplePositionAdapter<ThreadsServiceEntity> {
    /**
     * Read on each bind. Because setType does not call notifyDataSetChanged, a change reaches rows
     * only as they are bound again.
     */
    private int type;

    public ThreadsProductAdapter(Context context) {
        super(context, R.layout.item_threads_product);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void getView(ViewHolder holder, ThreadsServiceEntity entity, int position) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.th_service_icon);
        TextView title = (TextView) holder.getView(R.id.th_service_title);
        TextView price = (TextView) holder.getView(R.id.th_service_price);
        TextView priceTX = (TextView) holder.getView(R.id.th_service_price_tx);
        TextView diameter = (TextView) holder.getView(R.id.th_service_diameter);
        TextView trait = (TextView) holder.getView(R.id.th_service_trait);
        TextView peopleCount = (TextView) holder.getView(R.id.th_service_people_count);
        TextView shade = (TextView) holder.getView(R.id.th_service_shade);

        FrescoImgUtil.loadImage(entity.getImage(), icon);
        title.setText(""+entity.getName());
        price.setText(""+entity.getPrice());
        diameter.setText("线径：" + entity.getDiameter()+"mm");
        trait.setText("特性：" + entity.getFeature());
        peopleCount.setText(entity.getSell_order()+"人购买");

        // Both branches set the colours and the shade visibility, so a recycled row never keeps
        // the other type's appearance.
        if (type == 0) {
            priceTX.setTextColor(context.getResources().getColor(R.color.black));
            price.setTextColor(context.getResources().getColor(R.color.black));
            shade.setVisibility(View.VISIBLE);
        } else {
            priceTX.setTextColor(context.getResources().getColor(R.color.red_zyl));
            price.setTextColor(context.getResources().getColor(R.color.red_zyl));
            shade.setVisibility(View.GONE);
        }

    }
}
