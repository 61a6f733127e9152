/*
 * Shows local Image items in a RecyclerView from the adapter's own list, so later changes to the
 * caller's list do not reach it. Selection is kept as path strings apart from the items, so it
 * survives setItems and is matched by path, not by object. Every change to the items or to the
 * selection redraws the whole list with notifyDataSetChanged. Clicks are not handled here: they go
 * to the listener with the view, the position and the Image, and the listener decides whether to
 * call select.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.myinterface.RecycleViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multiimageselector.bean.Image;

/**
 * Horizontal strip of local pictures in the picture chooser. Each shows a check mark for its
 * selected state (kept by path); taps on the picture (R.id.image) or on the mark (R.id.checkmark)
 * go to the item click listener with the position and the Image.
 */
public class PicChooseAdapter extends RecyclerView.Adapter<PicChooseAdapter.Holder> {

    private final Context mContext;
    private final List<Image> mItems = new ArrayList<>();
    /**
     * Paths of the chosen pictures; two items with the same path share one state, and select
     * appends a path only when it is absent.
     */
    private final List<String> mSelectedPaths = new ArrayList<>();
    private RecycleViewItemClickListener onItemClickListener;

    public PicChooseAdapter(List<Image> items, Context context) {
        this.mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setItems(List<Image> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Toggles the selected state of the picture. */
    public void select(Image image) {
        // A path tapped twice ends up unselected, since the first call appends it and the second
        // removes it.
        if (mSelectedPaths.contains(image.path)) {
            mSelectedPaths.remove(image.path);
        } else {
            mSelectedPaths.add(image.path);
        }
        notifyDataSetChanged();
    }

    /** Replaces the selected paths; null clears them. */
    public void setmSelectedImages(List<String> paths) {
        mSelectedPaths.clear();
        if (paths != null) {
            mSelectedPaths.addAll(paths);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecycleViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_pic_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Image image = mItems.get(position);
        ImageLoader.getInstance().displayImage("file://" + image.path, holder.image);
        holder.checkmark.setImageResource(mSelectedPaths.contains(image.path)
                ? R.drawable.choicebox_selected_icon : R.drawable.choicebox_unselected_icon);
        // One listener serves both views; it reads the holder's position at click time, not the
        // bound position, so the reported position stays current if rows shift without a rebind.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), image);
                }
            }
        };
        holder.image.setOnClickListener(click);
        holder.checkmark.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView checkmark;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            checkmark = itemView.findViewById(R.id.checkmark);
        }
    }
}
