/*
 * Binds area entries to rows showing the area's name, with an arrow shown only when the entry's
 * city value is not empty.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.store.AreaEntity;
import com.pribero.tiyushe.util.AppUtil;

public class StoreAreaAdapter extends SimpleAdapter<AreaEntity> {
    public StoreAreaAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void getView(ViewHolder holder, AreaEntity entity) {
        TextView tvArea = (TextView) holder.getView(R.id.tv_area);
        ImageView ivArr = (ImageView) holder.getView(R.id.iv_arr);
        tvArea.setText(entity.getName());
        // Both branches set visibility because a recycled row keeps the previous row's arrow
        // state.
        if (!AppUtil.isEmpty(entity.getCity())) {
            ivArr.setVisibility(View.VISIBLE);
        } else {
            ivArr.setVisibility(View.GONE);
        }
    }
}
