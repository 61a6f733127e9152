package com.pribero.tiyushe.video.videolist.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the video list rows; the adapter that creates it hands itself on, and no row asks
 * it for anything.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Keeps no reference to the adapter; in this class the call has no effect.
     */
    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
    }
}
