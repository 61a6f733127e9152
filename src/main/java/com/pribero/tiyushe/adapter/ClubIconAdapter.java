/*
 * Shows each string item as an image URI, loaded into a round image view with the avatar display
 * options.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.widget.RoundImageView;

public class ClubIconAdapter extends SimpleAdapter<String> {

    public ClubIconAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void getView(ViewHolder holder, String item) {
        RoundImageView iv_logo = holder.getView(R.id.item_club_icon);
        // The shared ImageLoader singleton must be initialised before the first bind, or the call
        // fails.
        ImageLoader.getInstance().displayImage(item, iv_logo, ImageLoadOptions.getAvatarOptions());
    }

}
