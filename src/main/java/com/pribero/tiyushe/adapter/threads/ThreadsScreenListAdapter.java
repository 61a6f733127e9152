/*
 * Binds one provider per row from ThreadsEntity: star rating, name, avatar, machine and method
 * texts, distance, number of people served and minimum price. The name is shortened by an amount
 * tied to the star count.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.widget.easyratingbar.SimpleRating;

public class ThreadsScreenListAdapter extends SimplePositionAdapter<ThreadsEntity> {


    public ThreadsScreenListAdapter(Context context) {
        super(context, R.layout.item_therads_screen_list);
    }

    @Override
    public void getView(ViewHolder holder, ThreadsEntity entity, int position) {
        SimpleRating simpleRating = (SimpleRating) holder.getView(R.id.th_rtbar);
        TextView name = (TextView) holder.getView(R.id.th_name);
        SimpleDraweeView proj_icon = (SimpleDraweeView) holder.getView(R.id.proj_icon);
        TextView pro_machine = (TextView) holder.getView(R.id.pro_machine);
        TextView pro_method = (TextView) holder.getView(R.id.pro_method);

        TextView distance = (TextView) holder.getView(R.id.th_distance);
        TextView service_num = (TextView) holder.getView(R.id.th_service_num);
        TextView price = (TextView) holder.getView(R.id.th_price);
        // getCount is passed as the star count together with new_level, and the same count also
        // sets the name limit below.
        simpleRating.setStar(entity.getCount(), entity.getNew_level());

        // The name limit shrinks as the count grows: 13 minus count. With count 5 the limit is 8,
        // so a 10-character name shows its first 8 characters followed by "..."; with count 3 the
        // limit is 10, and the same name fits unchanged.
        int size = 5 - entity.getCount() + 8;
        // Concatenating with an empty string makes a null name the four-character text "null",
        // which is then measured against the limit.
        String str = "" + entity.getName();
        if (str.length() > size) {
            name.setText("" + str.substring(0, size) + "...");

        } else {
            name.setText("" + str);

        }
        FrescoImgUtil.loadImage(entity.getAvatar(), proj_icon);
        distance.setText("" + entity.getDistance());
        service_num.setText("已服务" + entity.getSell_order() + "人");
        price.setText("" + entity.getMin_price());
        pro_machine.setText("" + entity.getMechine());
        pro_method.setText("" + entity.getDoway());

    }

}
