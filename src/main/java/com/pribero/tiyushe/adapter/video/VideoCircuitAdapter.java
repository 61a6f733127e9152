/*
 * Lists playback sources by site name and marks one as selected, with green text and a visible
 * check image, while the rest show black text. The selection is held in selectPosition, which
 * starts at 0. The first row is therefore marked until setSelectPosition changes it and redraws
 * the list.
 */
package com.pribero.tiyushe.adapter.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.video.detail.VideoPlayEntity;

public class VideoCircuitAdapter extends SimpleAdapter<VideoPlayEntity> {

    private int selectPosition;

    public VideoCircuitAdapter(Context context) {

        super(context, R.layout.item_video_cirucit);
    }

    @Override
    public void getView(ViewHolder holder, VideoPlayEntity entity) {

        TextView title = (TextView) holder.getView(R.id.video_circuit_title);

        ImageView imgSelect = (ImageView) holder.getView(R.id.video_circuit_img);

        title.setText(entity.getSiteName()+"");

        // position is not declared in this class; it comes from the SimpleAdapter base class and
        // is compared with selectPosition for the entity being bound.
        if (selectPosition == position) {
            title.setTextColor(context.getResources().getColor(R.color.green));
            imgSelect.setVisibility(View.VISIBLE);
        } else {
            title.setTextColor(context.getResources().getColor(R.color.black));
            imgSelect.setVisibility(View.GONE);
        }

    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
