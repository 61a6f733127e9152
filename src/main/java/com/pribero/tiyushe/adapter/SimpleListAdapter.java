/*
 * Binds each string item into the row's `tv_name` text view; inflation and holder lookup come from
 * `SimpleAdapter`.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;

public class SimpleListAdapter extends SimpleAdapter<String> {

    public SimpleListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, String s) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(s);
    }
}
