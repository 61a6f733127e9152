/*
 * Declares a SimpleAdapter over strings with an empty row binding, so item values are not written
 * into rows.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;

public class ClubRankingAdapter extends SimpleAdapter<String> {

    public ClubRankingAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void getView(ViewHolder holder, String item) {
    }

}
