/*
 * Binds each `BannerEntity`'s text into the row's `banner_tx` view.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.web.BannerEntity;

public class TextSelectAdapter extends SimpleAdapter<BannerEntity> {
    public TextSelectAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, BannerEntity item) {
        TextView textView = (TextView) holder.getView(R.id.banner_tx);
        // Concatenating with "" turns any value, null included, into a String before it is set.
        textView.setText("" + item.getText());
    }

}
