/*
 * Binds one hot-city row by showing the CityEntity's city name in its single text view.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.CityEntity;

/**
 *  热门城市
 */
public class HotCityAdapter extends SimpleAdapter<CityEntity> {
    public HotCityAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, CityEntity data) {

        TextView mTv_Hot_City = (TextView) holder.getView(R.id.tv_hot_city);
        mTv_Hot_City.setText(data.getCity());
    }
}
