/*
 * Lists child filter tags from TrainScreenTagEntity items with the same tag layout and highlight
 * colours as ThreadsScreenAdapter: the row at the selected position is green with white text, and
 * every other row is light gray with black text.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.graphics.Color;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class ThreadsScreenChildAdapter extends SimplePositionAdapter<TrainScreenTagEntity> {

    /**
     * Starts at 0, so the first tag is highlighted before any selection is made; passing a
     * negative value to setSelect highlights none.
     */
    private int select;


    public ThreadsScreenChildAdapter(Context context) {
        super(context, R.layout.item_threads_screen_tag);
    }

    @Override
    public void getView(ViewHolder holder, TrainScreenTagEntity entity, int position) {
        RoundTextView textView = (RoundTextView) holder.getView(R.id.th_tag);
        textView.setText(""+entity.getText());
        if (select == position) {
            textView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.green));
            textView.setTextColor(Color.WHITE);
        } else {
            textView.getDelegate().setBackgroundColor(Color.parseColor("#ebebeb"));
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    public void setSelect(int select) {
        // Stores the index and then redraws every row, so only the new position is highlighted.
        this.select = select;
        this.notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }
}
