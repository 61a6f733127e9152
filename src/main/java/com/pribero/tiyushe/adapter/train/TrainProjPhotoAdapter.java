/*
 * A RecyclerView adapter for a strip of photo thumbnails loaded with Universal Image Loader.
 * setImgList supplies the list together with a total count. When the total exceeds the list size,
 * the last cell shows an overlay text view. Every cell shares one size computed from the screen
 * width in the constructor. Taps are forwarded by position to an optional TrainPhotoSelector.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.util.AppUtil;

import java.util.List;

public class TrainProjPhotoAdapter extends RecyclerView.Adapter<TrainProjPhotoAdapter.ViewHolder> {

    private List<PhotoPicture> entities;

    /**
     * The total number of photos, which can be larger than the list; only its comparison with
     * entities.size() is used, to decide whether the last cell shows the overlay.
     */
    private int count;

    private Context mContext;
    private int imgWidth;
    private FrameLayout.LayoutParams layoutParams;

    /**
     * Optional tap receiver; when it is null, taps are ignored.
     */
    private TrainPhotoSelector selector;

    public void setSelector(TrainPhotoSelector selector) {
        this.selector = selector;
    }

    public TrainProjPhotoAdapter(Context context) {
        super();
        this.mContext = context;
        // Integer division happens before the multiplication. For example, a 1080 px screen where
        // dip2px returns 120 gives 960 / 7 = 137, times 2 = 274 px wide, and the height is 274 *
        // 75 / 100 = 205 px.
        imgWidth = (AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 40)) / 7 * 2;
        layoutParams = new FrameLayout.LayoutParams(imgWidth, imgWidth * 75 / 100);
    }

    /**
     * Replaces the list reference and the total together, then redraws everything, so the overlay
     * condition always uses a matching pair.
     */
    public void setImgList(List<PhotoPicture> imgList, int count) {
        this.entities = imgList;
        this.count = count;
        TrainProjPhotoAdapter.this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TrainProjPhotoAdapter.ViewHolder viewHolder, final int postion) {
        // The image and the overlay get the same params object, so the overlay is exactly the
        // image's size and sits over it.
        viewHolder.image.setLayoutParams(layoutParams);
        viewHolder.txTitle.setLayoutParams(layoutParams);

        PhotoPicture info = entities.get(postion);
        ImageLoader.getInstance().displayImage(info.getMall(), viewHolder.image);

        // For example, with 5 entities and a count of 12, only position 4 shows the overlay; if
        // the count is 5 or less, no cell shows it.
        if (!AppUtil.isEmpty(entities) && count > entities.size() && postion == entities.size() - 1) {//最后一张显示剩余数量
            viewHolder.txTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txTitle.setVisibility(View.GONE);
        }

        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != selector) {
                    // The bound position is captured in the listener and passed to the selector.
                    selector.photoOnclick(postion);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so nothing is bound before setImgList is
        // called.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public TrainProjPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TrainProjPhotoAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_item_proj_photo, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        private TextView txTitle;
        private FrameLayout item;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) itemView.findViewById(R.id.proj_photo_img);
            txTitle = (TextView) itemView.findViewById(R.id.proj_photo_more);
            item = (FrameLayout) itemView.findViewById(R.id.proj_photo_item);
        }
    }

    public interface TrainPhotoSelector {
        void photoOnclick(int position);
    }
}
