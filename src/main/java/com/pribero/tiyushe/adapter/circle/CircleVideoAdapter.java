/*
 * Always reports ten rows of the item_circle_vieo layout, whatever data the base adapter holds.
 * getView binds nothing, so each row shows the layout exactly as inflated.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;

public class CircleVideoAdapter extends SimplePositionAdapter {

    public CircleVideoAdapter(Context context) {
        super(context, R.layout.item_circle_vieo);
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public void getView(ViewHolder helper, Object item, int position) {

    }
}
