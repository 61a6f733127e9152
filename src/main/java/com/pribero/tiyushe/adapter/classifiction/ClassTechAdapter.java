/*
 * Shows teaching category type names as text buttons and highlights the row whose position equals
 * the inherited select value. There is no isSelect flag here, so the matching row stays
 * highlighted until select changes.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.classifiction.TeachClassificationList;

public class ClassTechAdapter extends SimpleAdapter<TeachClassificationList> {

    public ClassTechAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override public void getView(ViewHolder holder, TeachClassificationList item) {
        TextView ad_btn_tv = (TextView) holder.getView(R.id.tv_text);

        ad_btn_tv.setText(item.getTypename());
        // Without an isSelect check, the only way to clear the highlight is to pass a select value
        // that no row's position equals, such as -1.
        if (select == position) {
            ad_btn_tv.setBackgroundResource(R.drawable.btn_green_25dp);
            ad_btn_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            ad_btn_tv.setTextColor(context.getResources().getColor(R.color.black));
            ad_btn_tv.setBackgroundResource(R.drawable.circle_f0f0f0_bg_lucency);
        }
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
