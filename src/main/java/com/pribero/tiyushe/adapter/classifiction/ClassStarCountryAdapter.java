/*
 * Shows country names as text buttons with one highlighted choice. After layout, each label is
 * fixed to one or two lines depending on how many lines the name wrapped to.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.classifiction.CountryListEntity;

public class ClassStarCountryAdapter extends SimpleAdapter<CountryListEntity> {

    public ClassStarCountryAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override public void getView(ViewHolder holder, CountryListEntity item) {
        final TextView ad_btn_tv = (TextView) holder.getView(R.id.tv_text);
        ad_btn_tv.setText(item.getCountry());
        // getLineCount returns 0 until the TextView has a layout, so the check is posted to run
        // later on the UI thread.
        ad_btn_tv.post(new Runnable() {
            @Override public void run() {
                int lines = ad_btn_tv.getLineCount();
                String text;
                // A name that wrapped, for example to 3 lines, is fixed at 2 lines, while a name
                // that fit on one line is fixed at 1, so row heights follow the text.
                if (lines > 1) {
                    ad_btn_tv.setLines(2);
                    ad_btn_tv.setText(item.getCountry());
                } else {
                    ad_btn_tv.setLines(1);
                    text = item.getCountry();
                    ad_btn_tv.setText(text);
                }
                Log.e("===", "========" + lines + "========" + item.getCountry());
            }
        });

        // The highlight needs both a matching select and isSelect set to true.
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
