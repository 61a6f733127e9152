/*
 * Binds a club entity to a row showing its name and index image, loaded through Universal Image
 * Loader. The image view's tag holds the url of the last completed load, so a rebind with the same
 * url skips the request.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.ClubEventListEntity;
import com.pribero.tiyushe.util.image.ImageLoadOptions;

public class MyClubListAdapter extends SimpleAdapter<ClubEventListEntity> {
    public MyClubListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, final ClubEventListEntity item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        TextView clubName = (TextView) holder.getView(R.id.tv_club_name);

        clubName.setText(item.getClubname());


        // Skip reloading when the view already shows this image
        if (imageView.getTag() == null || !imageView.getTag().toString().equals(item.getIndeximage())) {

            ImageLoader.getInstance().displayImage(
                    item.getIndeximage(), imageView, ImageLoadOptions
                            .getImgOptions(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {

                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {

                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {

                            // The tag goes on the view handed to the callback, i.e. the one the
                            // loader filled.
                            arg1.setTag(item.getIndeximage());

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {

                        }
                    });
        }
    }
}
