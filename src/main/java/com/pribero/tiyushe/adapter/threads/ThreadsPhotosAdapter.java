/*
 * Shows up to three image URLs from a list as equally sized thumbnails in a RecyclerView, loading
 * each through Fresco. Tapping one opens PicturePlayerActivity with the tapped index and the full
 * list serialized to JSON.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.PicturePlayerActivity;
import com.pribero.tiyushe.adapter.train.TrainProjPhotoAdapter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.List;

public class ThreadsPhotosAdapter extends RecyclerView.Adapter<ThreadsPhotosAdapter.ViewHolder> {
    private Context mContext;
    private List<String> entities;
    /**
     * One LayoutParams instance, built once from the screen width, is shared by every bound image.
     */
    private LinearLayout.LayoutParams layoutParams;
    private TrainProjPhotoAdapter.TrainPhotoSelector selector;
    private int imgWidth;


    public void setSelector(TrainProjPhotoAdapter.TrainPhotoSelector selector) {
        this.selector = selector;
    }

    public ThreadsPhotosAdapter(Context context) {
        this.mContext = context;
        // Fits three images across the screen width less 40dp, with the height kept at a 98:74
        // ratio. For a 1080px screen where dip2px returns 120, the width is (1080 - 120) / 3 = 320
        // and the height is 320 * 74 / 98 = 241 after integer division.
        imgWidth = (AppUtil.getWidth(mContext) - AppUtil.dip2px(context, 40)) / 3;
        layoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth * 74 / 98);

    }

    public void setImgList(List<String> entities) {
        // The list is kept by reference and may be null, which getItemCount treats as empty.
        this.entities = entities;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_threads_info_img, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int postion) {
        holder.image.setLayoutParams(layoutParams);
        FrescoImgUtil.loadImage(entities.get(postion), holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The index is passed as a string, and the whole list is serialized, including
                // images past the third that are not shown here.
                PicturePlayerActivity.startAction(mContext, "", "" + postion, JSON.toJSONString(entities), 1);

            }
        });

    }


    @Override
    public int getItemCount() {
        // Caps the count at three even when more URLs are set.
        if (entities == null) {
            return 0;
        } else if (entities.size() > 3) {
            return 3;
        } else {
            return entities.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;

        public ViewHolder(View itemView) {

            super(itemView);

            image = (SimpleDraweeView) itemView.findViewById(R.id.th_photo_img);
        }


    }
}
