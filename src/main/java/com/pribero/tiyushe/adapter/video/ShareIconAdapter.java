/*
 * Shows each string entry as an image in the share icon row, passing the entry string straight to
 * FrescoImgUtil.loadImage as the image source without changing it.
 */
package com.pribero.tiyushe.adapter.video;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class ShareIconAdapter extends SimpleAdapter<String> {
    public ShareIconAdapter(Context context) {
        super(context, R.layout.item_video_share_icon);
    }

    @Override
    public void getView(ViewHolder holder, String entity) {
        SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.video_share_icon);

        FrescoImgUtil.loadImage(entity,img);
    }
}
