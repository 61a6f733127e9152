/*
 * A RecyclerView adapter that shows circle groups as cards: an avatar loaded by Universal Image
 * Loader, the group name, the total post count and today's post count. A tap on a card opens
 * GroupDetailActivity for that group. The list is held by reference and replaced as a whole
 * through setImgList, which triggers a full rebind.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.GroupDetailActivity;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.util.AppUtil;

import java.util.List;

public class CircleGroupMultiGraphAdapter extends RecyclerView.Adapter<CircleGroupMultiGraphAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to the list appear on screen only after a
     * notify call.
     */
    private List<GroupCricleEntity> entities;
    private Context mContext;
    private int imgWidth;

    public CircleGroupMultiGraphAdapter(List<GroupCricleEntity> entities, Context context) {
        this.entities = entities;
        this.mContext = context;
        // Screen width less 40dp, divided into sevenths with integer division before the multiply
        // by three. At 1080px wide and 3x density this is 1080 - 120 = 960, then 960 / 7 = 137,
        // then 137 * 3 = 411.
        int width = AppUtil.getWidth(context);
        width = width - AppUtil.dip2px(context,40);
        imgWidth = width/7 * 3;
    }

    public void setImgList(List<GroupCricleEntity> groupCricleEntities) {
        this.entities = groupCricleEntities;
        // No item-level change information is given, so every visible card is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero items, so onBindViewHolder is never
        // called on a null list.
        if (entities == null) {
            return 0;
        } else if (entities.size() > 0) {
            return entities.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupCricleEntity entity = entities.get(position);
        ImageLoader.getInstance().displayImage(entity.getAvatar_url(),holder.image);
        holder.txTitle.setText(""+entity.getGroup_name());
        holder.txCountAll.setText(""+entity.getArticle_num());
        holder.txCountDay.setText(""+entity.getToday_article_num());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupDetailActivity.startAction(mContext,entity.getId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the XML layout params while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_gruop, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the five child views once per inflated card, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        private TextView txTitle;
        private TextView txCountAll;
        private TextView txCountDay;
        private LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.group_item_icon);
            txTitle = (TextView) itemView.findViewById(R.id.group_item_title);
            txCountAll = (TextView) itemView.findViewById(R.id.group_item_count_all);
            txCountDay = (TextView) itemView.findViewById(R.id.group_item_count_day);
            item = (LinearLayout) itemView.findViewById(R.id.group_items);

        }
    }

}
