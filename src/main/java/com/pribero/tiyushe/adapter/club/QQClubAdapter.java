/*
 * Binds one club tile per row: the club's index image is loaded into the icon and the club name is
 * set as text.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.ClubInfoEntity;
import com.pribero.tiyushe.util.image.ImageLoadOptions;

/**
 *  QQ俱乐
 */
public class QQClubAdapter extends SimpleAdapter<ClubInfoEntity> {
    public QQClubAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, ClubInfoEntity data) {

        ImageView mIv_Club_Icon = (ImageView) holder.getView(R.id.item_club_qq_icon);
        TextView mIv_Club_Name = (TextView) holder.getView(R.id.item_club_qq_name);

        // Uses the general image options rather than the avatar options used by the member
        // adapters.
        ImageLoader.getInstance().displayImage(data.getIndeximage(), mIv_Club_Icon, ImageLoadOptions.getImgOptions());
        mIv_Club_Name.setText(data.getClubname());
    }
}
