/*
 * Shows each feature string in its own train_item_feature row.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;

public class TrainFeatureAdapter extends SimplePositionAdapter<String> {

    public TrainFeatureAdapter(Context context) {
        super(context, R.layout.train_item_feature);
    }

    @Override
    public void getView(ViewHolder holder, String data, int position) {
        TextView textView = (TextView) holder.getView(R.id.train_feature_tx);
        // "" + shows a null entry as the text "null" instead of passing null to setText.
        textView.setText(""+data);
    }
}
