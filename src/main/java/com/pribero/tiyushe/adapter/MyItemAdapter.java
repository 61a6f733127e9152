/*
 * Binds each UserItemEntity into a menu row: the icon is set as a background resource, the title
 * is copied, and the count badge appears only for positive counts.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.UserItemEntity;

public class MyItemAdapter extends SimpleAdapter<UserItemEntity> {

    public MyItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, UserItemEntity entity) {
        ImageView icon = holder.getView(R.id.my_item_icon);
        TextView title = holder.getView(R.id.my_item_title);
        TextView count = holder.getView(R.id.my_item_count);
        icon.setBackgroundResource(entity.getIconId());
        title.setText(entity.getTitle());
        // Zero or negative counts hide the badge, so a recycled row never shows a stale number.
        if (entity.getCount() > 0) {
            count.setVisibility(View.VISIBLE);
            count.setText(entity.getCount()+"");
        }else {
            count.setVisibility(View.GONE);
        }
    }
}
