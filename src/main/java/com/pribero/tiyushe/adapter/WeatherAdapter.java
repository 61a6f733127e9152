/*
 * Binds one weather forecast entry to each row of a list through the project's SimpleAdapter base,
 * which supplies a ViewHolder and calls getView per item. Each row shows the date, the high and
 * low temperatures with a °C suffix, and a weather icon loaded by Universal Image Loader.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.weather.WeatherDetailEntity;

public class WeatherAdapter extends SimpleAdapter<WeatherDetailEntity> {

    private int count = 5;

    public WeatherAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder helper, WeatherDetailEntity item) {

        TextView date = helper.getView(R.id.tv_date);
        TextView max = helper.getView(R.id.tv_max);
        TextView min = helper.getView(R.id.tv_min);
        ImageView img = helper.getView(R.id.iv_img);

        // A null item writes nothing, so the row's views keep whatever text and image they already
        // hold.
        if (item != null) {
            date.setText(item.getShow_date());
            max.setText(item.getHigh() + "°C");
            min.setText(item.getLow() + "°C");
            ImageLoader.getInstance().displayImage(item.getWeather_img(), img);
        }

    }
}
