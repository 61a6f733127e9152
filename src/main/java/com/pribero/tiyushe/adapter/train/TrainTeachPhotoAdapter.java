/*
 * Shows teaching photos at full width with a 16:9 height, loads each one with Universal Image
 * Loader, and opens PicturePlayerActivity when a photo is tapped.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.PicturePlayerActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.util.AppUtil;

/**
 * 功能描述：教学图片
 */

public class TrainTeachPhotoAdapter extends SimplePositionAdapter<PhotoPicture> {

    private LinearLayout.LayoutParams params;

    public TrainTeachPhotoAdapter(Context context) {
        super(context, R.layout.train_item_teach_photo);
        // Screen width minus 30dp in pixels; for example, 1080 px where dip2px returns 90 gives
        // 990 px, and the height is 990 * 9 / 16 = 556 px (integer division). One params object is
        // shared by every row.
        int width = AppUtil.getWidth(context) - AppUtil.dip2px(context, 30);
        params = new LinearLayout.LayoutParams(width, width * 9 / 16);
    }

    public void getView(ViewHolder holder, final PhotoPicture item, final int position) {
        ImageView photo = (ImageView) holder.getView(R.id.train_teach_photo);

        photo.setLayoutParams(params);

        ImageLoader.getInstance().displayImage(item.getMall(), photo);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty first argument, the tapped position as a string and the
                // adapter's inherited data list serialized to JSON.
                PicturePlayerActivity.startAction(context, "", position + "", JSON.toJSONString(data));
            }
        });
    }
}
