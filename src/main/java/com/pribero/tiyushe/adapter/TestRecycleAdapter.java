/*
 * RecyclerView adapter that inflates `item_area` rows. The item count is fixed at 10, whatever
 * list `setImgList` supplies.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;

import java.util.List;

public class TestRecycleAdapter extends RecyclerView.Adapter<TestRecycleAdapter.ViewHolder> {
    private Context mContext;
    private int imgWidth;
    private LinearLayout.LayoutParams layoutParams;
    private List<String> entities;

    public TestRecycleAdapter(Context context) {
        this.mContext = context;
        // Three images share the screen width left after 40dp, with height at 74/98 of width. For
        // example, 1080px at 3x density gives (1080 - 120) / 3 = 320px wide and 320 * 74 / 98 =
        // 241px high.
        imgWidth = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 40)) / 3;
        layoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth * 74 / 98);
    }

    public void setImgList(List<String> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is constant, so the pager shows ten rows even when `entities` is null or has a
        // different size.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
