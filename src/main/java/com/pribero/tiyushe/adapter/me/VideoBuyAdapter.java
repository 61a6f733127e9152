/*
 * Row adapter for the video purchase list that inflates item_video_buy and looks up its title,
 * date and image views for each row without setting their content.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;

public class VideoBuyAdapter extends SimpleAdapter<String> {
    public VideoBuyAdapter(Context context) {
        super(context, R.layout.item_video_buy);
    }

    @Override
    public void getView(ViewHolder holder, String item) {
        TextView title = holder.getView(R.id.video_buy_title);
        TextView date = holder.getView(R.id.video_buy_date);
        SimpleDraweeView img = holder.getView(R.id.video_buy_img);
    }

    /**
     * Reports ten rows, whatever items the base adapter holds.
     */
    @Override
    public int getCount() {
        return 10;
    }
}
