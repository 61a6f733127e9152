/*
 * Drives a RecyclerView of special cards, each with a big title, a small title and an optional
 * label, and marks entries by background. Card width uses the same screen-based formula as the
 * related-video covers, while the height wraps the content. It reuses
 * VideoCorrelationVideoAdapter.VideoChangeListener, so a card tap reports the entry id the same
 * way a cover tap does there. setData replaces the list and refreshes.
 */
package com.pribero.tiyushe.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.video.detail.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

import java.util.List;

public class VideoSpecialAdapter extends RecyclerView.Adapter<VideoSpecialAdapter.ViewHolder> {
    private Context mContext;
    private List<VideoSpecial> entities;


    /**
     * The listener stays null until setListener is called, and until then card taps are ignored.
     */
    private VideoCorrelationVideoAdapter.VideoChangeListener listener;
    private ViewGroup.LayoutParams layoutParams;
    private int imgWidth;

    public void setListener(VideoCorrelationVideoAdapter.VideoChangeListener listener) {
        this.listener = listener;
    }

    public VideoSpecialAdapter(Context context) {
        mContext = context;

        // The same rounding applies as in the related-video list: the screen width minus 45dp is
        // cut to a whole twelfth, then multiplied by five.
        imgWidth = (AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 45)) / 12 * 5;

        layoutParams = new ViewGroup.LayoutParams(imgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setData(List<VideoSpecial> data) {
        entities = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields zero rows.
        if (entities != null && entities.size() > 0) {
            return entities.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // One LayoutParams object is applied to every card: fixed width, wrapped height.
        holder.itemSpecial.setLayoutParams(layoutParams);

        final VideoSpecial entity = entities.get(position);

        // Concatenation with an empty string makes a null small title read "null"; the big title
        // is passed as is.
        holder.txDesc.setText(entity.getSmallTitle() + "");
        holder.txTitle.setText(entity.getBigTitle());
        // INVISIBLE rather than GONE keeps the label's space, so cards with and without a label
        // keep the same layout.
        if (!AppUtil.isEmpty(entity.getLabel())) {
            holder.txLabel.setVisibility(View.VISIBLE);
            holder.txLabel.setText(entity.getLabel());
        } else {
            holder.txLabel.setVisibility(View.INVISIBLE);
        }

        // When isCrt is true the card gets round_gray_bg_default_0dp, otherwise the white variant.
        // Setting it in both branches keeps recycled cards from showing an old background.
        if (entity.isCrt()) {
            holder.itemSpecial.setBackgroundResource(R.drawable.round_gray_bg_default_0dp);
        } else {
            holder.itemSpecial.setBackgroundResource(R.drawable.round_gray_bg_white_0dp);
        }

        // A tap anywhere on the card reports its id. The background mark changes only when setData
        // brings new isCrt values, because nothing else here triggers a refresh.
        holder.itemSpecial.setOnClickListener(new View.OnClickListener() {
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
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_sepical, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemSpecial;
        private TextView txTitle, txDesc;
        private RoundTextView txLabel;


        public ViewHolder(View itemView) {
            super(itemView);
            itemSpecial = (LinearLayout) itemView.findViewById(R.id.video_special_item);

            txTitle = (TextView) itemView.findViewById(R.id.video_special_title);
            txDesc = (TextView) itemView.findViewById(R.id.video_special_desc);
            txLabel = (RoundTextView) itemView.findViewById(R.id.video_special_label);


        }
    }
}
