/*
 * Binds one phone code per row, with the country, a space, a plus sign and the code.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.PhoneCode;

/**
 * Country phone codes, e.g. "中国 +86", in the area row layout.
 */
public class PhoneAreaAdapter extends SimpleAdapter<PhoneCode> {

    public PhoneAreaAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, PhoneCode item) {
        TextView area = holder.getView(R.id.tv_area);
        // A code of 86 prints as "+86" after the country; tv_area must exist in the layout.
        area.setText(item.getCountry() + " +" + item.getPhoneCode());
        // The arrow is always hidden in this list, and a layout without iv_arr is left alone.
        ImageView arrow = holder.getView(R.id.iv_arr);
        if (arrow != null) {
            arrow.setVisibility(View.GONE);
        }
    }
}
