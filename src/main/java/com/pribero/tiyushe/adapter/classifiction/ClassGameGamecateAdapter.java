/*
 * Shows category names as text buttons with one chosen row highlighted. setSelect records the
 * choice in inherited fields, and getView compares it with each row while binding.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.classifiction.SuperClassificationEntity;

public class ClassGameGamecateAdapter extends SimpleAdapter<SuperClassificationEntity> {

    public ClassGameGamecateAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override public void getView(ViewHolder holder, SuperClassificationEntity item) {
        TextView ad_btn_tv = (TextView) holder.getView(R.id.tv_text);
        ad_btn_tv.setText(item.getName());
        // A row is highlighted only when select equals position and isSelect is true; with
        // isSelect false, no row is green.
        if (select == position && isSelect) {
            ad_btn_tv.setBackgroundResource(R.drawable.btn_green_25dp);
            ad_btn_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            ad_btn_tv.setTextColor(context.getResources().getColor(R.color.black));
            ad_btn_tv.setBackgroundResource(R.drawable.circle_f0f0f0_bg_lucency);
        }
    }

    public void setSelect(int select, boolean isSelect) {
        this.select = select;
        this.isSelect = isSelect;
        // Redrawing all rows lets both the old and the new selected row update their colours.
        notifyDataSetChanged();
    }
}
