/*
 * Shows comment images as square thumbnails loaded with Universal Image Loader, and opens
 * PicturePlayerActivity on tap. The one-argument constructor sizes cells to a third of the screen
 * width minus 80dp. The two-argument one takes the side length directly. A tap passes the tapped
 * position and the adapter's whole list, serialized to JSON with fastjson.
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
import com.pribero.tiyushe.util.image.ImageLoadOptions;

public class TrainCommentImageAdapter extends SimplePositionAdapter<PhotoPicture> {

    private LinearLayout.LayoutParams layoutParams;
    private int width, height;

    public TrainCommentImageAdapter(Context context) {
        super(context, R.layout.train_item_comment_img);
        // Example: if getWidth returns 1080 and dip2px(80) returns 240, each side is (1080 - 240)
        // / 3 = 280 pixels.
        width = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 80)) / 3;
        height = width;
        layoutParams = new LinearLayout.LayoutParams(width, height);
    }
    public TrainCommentImageAdapter(Context context,int w) {
        super(context, R.layout.train_item_comment_img);
        width = w;
        height = width;
        layoutParams = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public void getView(ViewHolder holder, final PhotoPicture data, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.train_comment_image);
        imageView.setLayoutParams(layoutParams);
        // getMall supplies the address given to the loader, which uses the avatar display options.
        ImageLoader.getInstance().displayImage(data.getMall(), imageView, ImageLoadOptions.getAvatarOptions());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TrainCommentImageAdapter.this qualifier is needed because the parameter
                // named data hides the adapter's list field. The position is sent as a string.
                PicturePlayerActivity.startAction(context, "", position + "", JSON.toJSONString(TrainCommentImageAdapter.this.data));
            }
        });
    }
}
