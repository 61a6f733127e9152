/*
 * Lists school addresses, showing title, address and distance for each one, and opens a map at the
 * address's coordinates when a row is tapped. The title's maximum width is computed once from the
 * screen width.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainSchoolAddress;
import com.pribero.tiyushe.util.AppUtil;

public class TrainProjAddressAdapter extends SimplePositionAdapter<TrainSchoolAddress> {

    private int width;

    public TrainProjAddressAdapter(Context context) {
        super(context, R.layout.train_item_proj_address);
        // Screen width minus 100dp converted to pixels; for example, a 1080 px screen where dip2px
        // returns 300 gives a 780 px limit for the title.
        width = AppUtil.getWidth(context) - AppUtil.dip2px(context, 100);
    }

    public void getView(ViewHolder holder, final TrainSchoolAddress item, int position) {
        TextView projTitle = (TextView) holder.getView(R.id.proj_ads_title);
        TextView projDistance = (TextView) holder.getView(R.id.proj_ads_distance);
        TextView projAddress = (TextView) holder.getView(R.id.proj_ads_address);
        RelativeLayout adsItem = (RelativeLayout) holder.getView(R.id.proj_ads_item);

        projTitle.setMaxWidth(width);

        // Prefixing with "" makes each value text, and null values show as "null".
        projTitle.setText("" + item.getTitle());
        projAddress.setText("" + item.getAddress());
        projDistance.setText("" + item.getDist());
        adsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The longitude is passed before the latitude, matching AppUtil.toMap's argument
                // order.
                AppUtil.toMap(context, item.getLng(), item.getLat());
            }
        });
    }
}
