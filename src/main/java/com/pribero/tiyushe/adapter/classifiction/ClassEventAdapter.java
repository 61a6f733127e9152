/*
 * Binds event names into a single-choice list of text buttons. The row matching the stored
 * selection is drawn filled green with white text, and every other row is drawn as a light grey
 * chip with black text.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.classifiction.EventListEntity;

public class ClassEventAdapter extends SimpleAdapter<EventListEntity> {

    public ClassEventAdapter(Context context, int layout) {
        super(context, layout);
        selectBg = R.drawable.btn_green_border_bg;
        unSelectBg = R.drawable.btn_white_bg;
    }

    @Override public void getView(ViewHolder holder, EventListEntity item) {
        TextView ad_btn_tv = (TextView) holder.getView(R.id.tv_text);
        ad_btn_tv.setText(item.getShow_sname());
        // Both conditions must hold, so setSelect(n, false) clears the highlight even when n
        // matches this row.
        if (select == position && isSelect) {
            ad_btn_tv.setBackgroundResource(R.drawable.btn_green_25dp);
            ad_btn_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            ad_btn_tv.setTextColor(context.getResources().getColor(R.color.black));
            ad_btn_tv.setBackgroundResource(R.drawable.circle_f0f0f0_bg_lucency);
        }
    }

    /**
     * Stores the choice and redraws every visible row, so the previously highlighted row returns
     * to the grey style.
     */
    public void setSelect(int select, boolean isSelect) {
        this.isSelect = isSelect;
        this.select = select;
        notifyDataSetChanged();
    }
}
