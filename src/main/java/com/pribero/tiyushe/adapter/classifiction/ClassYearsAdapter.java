/*
 * Lists year labels as text buttons with one highlighted choice. setSelect stores the selected
 * index and an on/off flag, then redraws.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.classifiction.YearsEntity;

public class ClassYearsAdapter extends SimpleAdapter<YearsEntity> {

    public ClassYearsAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override public void getView(ViewHolder holder, YearsEntity item) {
        TextView ad_btn_tv = (TextView) holder.getView(R.id.tv_text);
        ad_btn_tv.setText(item.getYears());
        // A row gets green fill and white text only when it is the stored index and the flag is
        // on; any other row gets the grey chip with black text.
        if (select == position && isSelect) {
            ad_btn_tv.setBackgroundResource(R.drawable.btn_green_25dp);
            ad_btn_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            ad_btn_tv.setTextColor(context.getResources().getColor(R.color.black));
            ad_btn_tv.setBackgroundResource(R.drawable.circle_f0f0f0_bg_lucency);
        }
    }

    public void setSelect(int select, boolean isSelect) {
        this.isSelect = isSelect;
        this.select = select;
        notifyDataSetChanged();
    }
}
