package com.pribero.tiyushe.video.videolist.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the video list rows; it keeps the adapter that created it, so a row can ask the
 * adapter to redraw.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
