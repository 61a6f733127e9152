/*
 * Renders a ranked list of video titles, marking the top three rows with medal images and the rest
 * with a numeric rank.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.video.VideoEntity;

import java.util.List;

public class HotSearchListAdater extends SimpleAdapter<VideoEntity> {

    public HotSearchListAdater(Context context, int layout) {
        super(context, layout);
    }

    @Override public void setData(List<VideoEntity> src) {
        // Replaces the list reference outright instead of appending, then redraws.
        this.data = src;
        notifyDataSetChanged();
    }

    @Override public void getView(ViewHolder holder, VideoEntity item) {
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        ImageView iv_num = (ImageView) holder.getView(R.id.iv_num);

        tv_title.setText(item.getTitle());

        // Ranks come from the row position. Positions 0, 1 and 2 show the first, second and third
        // icons with empty number text; position 3 hides the icon and shows "4".
        if (position == 0) {
            iv_num.setVisibility(View.VISIBLE);
            tv_num.setText("");
            iv_num.setImageResource(R.drawable.new_first_icon);
        } else if (position == 1) {
            iv_num.setVisibility(View.VISIBLE);
            tv_num.setText("");
            iv_num.setImageResource(R.drawable.new_second_icon);
        } else if (position == 2) {
            iv_num.setVisibility(View.VISIBLE);
            tv_num.setText("");
            iv_num.setImageResource(R.drawable.new_thirdly_icon);
        } else {
            // GONE removes the icon's space so the number sits in its place. The other branches
            // clear the number text so recycled rows do not keep an old rank.
            iv_num.setVisibility(View.GONE);
            tv_num.setText(position + 1 + "");
        }
    }
}
