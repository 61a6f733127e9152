/*
 * Drives a RecyclerView of related videos. Each row has a cover image with a float overlay, a
 * title and an optional label. Cover, overlay and title widths all come from one imgWidth computed
 * in the constructor, and the same LayoutParams objects are applied to every row on each bind.
 * setDatta replaces the list and refreshes. Tapping a cover sends that entry's id to the listener
 * set through setVideoChange.
 */
package com.pribero.tiyushe.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.video.detail.VideoAboutEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

import java.util.List;

public class VideoCorrelationVideoAdapter extends RecyclerView.Adapter<VideoCorrelationVideoAdapter.ViewHolder> {
    private Context mContext;
    private List<VideoAboutEntity> entities;
    private LinearLayout.LayoutParams txlayoutParams;
    private VideoChangeListener listener;
    private RelativeLayout.LayoutParams layoutParams;

    private int imgWidth;

    /**
     * Receives the id of the entry whose cover was tapped; VideoSpecialAdapter reuses this type.
     */
    public interface VideoChangeListener {
        void videoChange(String vId);
    }

    public void setVideoChange(VideoChangeListener videoChange) {
        listener = videoChange;
    }

    public VideoCorrelationVideoAdapter(Context context) {
        mContext = context;

        // Division by 12 runs before the multiply, so the width is rounded down first: if 45dp is
        // 135px on a 1080px screen, 945/12 = 78 and 78*5 = 390.
        imgWidth = (AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 45)) / 12 * 5;

        // The cover keeps a 135:90 shape, so a width of 390 gives a height of 390*90/135 = 260.
        layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgWidth * 90 / 135);
        txlayoutParams = new LinearLayout.LayoutParams(imgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDatta(List<VideoAboutEntity> data) {
        entities = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding never reads entities before setDatta is
        // called.
        if (entities != null && entities.size() > 0) {
            return entities.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The overlay shares the cover's params so it matches the cover's size. The title gets the
        // cover width with wrap-content height.
        holder.ivCover.setLayoutParams(layoutParams);
        holder.ivFloat.setLayoutParams(layoutParams);
        holder.txTitle.setLayoutParams(txlayoutParams);

        final VideoAboutEntity entity = entities.get(position);
        ImageLoader.getInstance().displayImage(entity.getImage(), holder.ivCover);
        holder.txTitle.setText(entity.getTitle() + "");

        // An empty label removes the badge with GONE, so recycled rows never show a label left
        // over from an earlier bind.
        if (!AppUtil.isEmpty(entity.getLabel())) {
            holder.txLabel.setText(entity.getLabel());
            holder.txLabel.setVisibility(View.VISIBLE);
        } else {
            holder.txLabel.setVisibility(View.GONE);
        }

        // entity is final so the click handler keeps the entry bound here. Only the cover responds
        // to taps.
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.videoChange(entity.getId());
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_correlation_video, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover, ivFloat;
        private TextView txTitle;
        private RoundTextView txLabel;
        public RelativeLayout itemSpecial;

        public ViewHolder(View itemView) {
            super(itemView);
            itemSpecial = (RelativeLayout) itemView.findViewById(R.id.video_crn_video_item);
            txTitle = (TextView) itemView.findViewById(R.id.video_crn_title);
            ivCover = (ImageView) itemView.findViewById(R.id.video_crn_video);
            ivFloat = (ImageView) itemView.findViewById(R.id.video_crn_float);
            txLabel = (RoundTextView) itemView.findViewById(R.id.video_crn_label);

        }
    }
}
