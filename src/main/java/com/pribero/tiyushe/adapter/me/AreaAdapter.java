/*
 * Binds one area row that shows the area name, with an arrow image visible only for areas whose
 * isHaschildren is true.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.AreaInfoEntity;

public class AreaAdapter extends SimpleAdapter<AreaInfoEntity> {
    public AreaAdapter(Context context, int item_layout_id) {
        super(context, item_layout_id);
    }

    @Override
    public void getView(ViewHolder holder, AreaInfoEntity item) {
        TextView mArea = (TextView) holder.getView(R.id.tv_area);
        ImageView mNext = (ImageView) holder.getView(R.id.iv_arr);
        mArea.setText(item.getAreaname());
        // The arrow's visibility is set in both branches, so a recycled row never keeps the arrow
        // of a previous area.
        if (item.isHaschildren()) {
            mNext.setVisibility(View.VISIBLE);
        } else {
            mNext.setVisibility(View.GONE);
        }
    }
}
