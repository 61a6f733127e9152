/*
 * Adapter for the video list that uses one row type and one holder class. It creates a holder per
 * inflated row and, on each bind, gives the holder this adapter and the entry at that position.
 * addFirst replaces the list and addMore appends to it; both then redraw every row.
 */
package com.pribero.tiyushe.video.videolist.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.cricle.CircleVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class RecyclerNormalAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RecyclerBaseAdapter";

    private List<CircleVideoEntity> itemDataList = new ArrayList<>();

    private Context context = null;

    public RecyclerNormalAdapter(Context context, List<CircleVideoEntity> itemDataList) {
        // With a null list the adapter keeps its own empty list, so getItemCount returns 0.
        if(itemDataList != null) {
            this.itemDataList = itemDataList;
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_vieo,parent,false);
        return new RecyclerItemNormalHolder(context,view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerItemNormalHolder normalHolder = (RecyclerItemNormalHolder) holder;
        // The holder receives this adapter reference again on every bind.
        normalHolder.setRecyclerBaseAdapter(this);
        normalHolder.onBind(position,itemDataList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type means every row is inflated from the same layout and bound by the
        // same holder.
        return 1;
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    public void addFirst(List<CircleVideoEntity> itemDataList) {
        // Empties the current list, which may be the caller's, before swapping, unless it is the
        // list passed in. A null argument leaves the adapter empty.
        if (this.itemDataList != itemDataList) {
            this.itemDataList.clear();
        }
        if (itemDataList != null) {
            this.itemDataList = itemDataList;
        }
        // Redraws every row instead of reporting which items changed.
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current, which may be the caller's own list; a null argument
     * only triggers a redraw.
     */
    public void addMore(List<CircleVideoEntity> list) {
        if (list != null) {
            itemDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

}
