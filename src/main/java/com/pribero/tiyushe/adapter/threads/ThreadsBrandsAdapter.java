/*
 * Single-choice list of tag entries: the adapter holds one selected row position and draws that
 * row's box as selected and every other row's box as unselected.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;

public class ThreadsBrandsAdapter extends SimplePositionAdapter<TrainScreenTagEntity> {
    /**
     * Row position of the chosen entry, -1 when none; it tracks an index, not a particular entry.
     */
    private int select = -1;

    public ThreadsBrandsAdapter(Context context) {
        super(context, R.layout.item_threads_method);
    }

    @Override
    public void getView(ViewHolder holder, TrainScreenTagEntity method, int position) {
        ImageView checkBox = (ImageView) holder.getView(R.id.th_check);
        TextView txName = (TextView) holder.getView(R.id.th_text);
        txName.setText("" + method.getText());
        if (position == select) {
            checkBox.setImageResource(R.drawable.choicebox_selected_icon);
        } else {
            checkBox.setImageResource(R.drawable.choicebox_unselected_icon);
        }
    }

    public int getSelect() {
        return select;
    }

    /**
     * Redraws every row so the previous selection clears; passing -1 clears the selection
     * entirely.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
