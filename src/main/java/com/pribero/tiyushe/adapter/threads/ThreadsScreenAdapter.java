/*
 * Lists filter tags as rounded text views. The tag whose position equals the selected index is
 * highlighted in green with white text, and the rest use a light gray background with black text.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.graphics.Color;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsScreenData;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class ThreadsScreenAdapter extends SimplePositionAdapter<ThreadsScreenData> {


    /**
     * -1 means no tag is selected, so nothing is highlighted until setSelect is called.
     */
    private int select = -1;

    public ThreadsScreenAdapter(Context context) {
        super(context, R.layout.item_threads_screen_tag);
    }

    @Override
    public void getView(ViewHolder holder, ThreadsScreenData data, int position) {
        RoundTextView textView = (RoundTextView) holder.getView(R.id.th_tag);
        textView.setText(""+data.getText());
        if (select == position) {
            textView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.green));
            textView.setTextColor(Color.WHITE);
        } else {
            textView.getDelegate().setBackgroundColor(Color.parseColor("#ebebeb"));
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    public void setSelect(int select) {
        // Redraws all rows, so the previous highlight is cleared and the new one is drawn; an
        // index outside the list highlights nothing.
        this.select = select;
        this.notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }
}
