/*
 * Binds option entries to rows of text with a check box whose state comes from each entry's own
 * select flag, so selection lives in the entities rather than in the adapter.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsMethod;

public class ThreadsMethodAdapter extends SimplePositionAdapter<ThreadsMethod> {
    public ThreadsMethodAdapter(Context context) {
        super(context, R.layout.item_threads_method);
    }

    @Override
    public void getView(ViewHolder holder, ThreadsMethod method, int position) {
        ImageView checkBox = (ImageView) holder.getView(R.id.th_check);
        TextView txName = (TextView) holder.getView(R.id.th_text);
        txName.setText("" + method.getText());
        // Both branches set the image because a recycled row still shows the previous entry's
        // check state.
        if (method.isSelect()) {
            checkBox.setImageResource(R.drawable.choicebox_selected_icon);
        } else {
            checkBox.setImageResource(R.drawable.choicebox_unselected_icon);
        }
    }
}
