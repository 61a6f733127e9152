/*
 * A RecyclerView adapter for the horizontal teacher strip inside each course row. It inflates a
 * fixed six cells from train_item_selector_teacher. Its constructor computes a cell size with the
 * same screen-width formula as the project photo strip, and setImgList stores a list and refreshes
 * the views.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.util.AppUtil;

import java.util.List;

public class TrainSelectorTeacherAdapter extends RecyclerView.Adapter<TrainSelectorTeacherAdapter.ViewHolder> {

    /**
     * Stored by setImgList; getItemCount does not depend on it, so the cell count stays 6 whether
     * it is null or not.
     */
    private List<GroupCricleEntity> entities;
    private Context mContext;
    private int imgWidth;
    private FrameLayout.LayoutParams layoutParams;

    public TrainSelectorTeacherAdapter(Context context) {
        super();
        this.mContext = context;
        // For example, a 1080 px screen where dip2px returns 120 gives (960 / 7) * 2 = 274 px wide
        // and 274 * 75 / 100 = 205 px high, with integer division at each step.
        imgWidth = (AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 40)) / 7 * 2;
        layoutParams = new FrameLayout.LayoutParams(imgWidth, imgWidth * 75 / 100);
    }

    public void setImgList(List<GroupCricleEntity> info) {
        this.entities = info;
        TrainSelectorTeacherAdapter.this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_item_selector_teacher, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at six cells, independent of entities.
        return 6;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int postion) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
