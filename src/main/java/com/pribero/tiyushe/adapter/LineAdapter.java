/*
 * Lists live-stream lines by name, drawing the line whose id matches the current code id in bold
 * green and the rest in normal black.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.live.LiveLineEntity;

public class LineAdapter extends SimpleAdapter<LiveLineEntity> {

    /**
     * 当前正在播放的乐视直播码id
     */
    private int letvCodeId;

    public LineAdapter(Context context, int resource) {
        super(context, resource);

    }

    /**
     * Changing the current id redraws the list so the highlight moves. Until this is called the id
     * is 0, so a line with id 0 shows as current.
     */
    public void setLetvCodeId(int letvCodeId) {
        this.letvCodeId = letvCodeId;
        notifyDataSetChanged();
    }

    @Override
    public void getView(ViewHolder viewHolder, LiveLineEntity item) {
        TextView textView = viewHolder.getView(R.id.tv_line_name);
        textView.setText("" + item.getName());
        // Both branches set colour and typeface, so a recycled row never keeps a previous row's
        // highlight.
        if (item.getId() == letvCodeId) {
            textView.setTextColor(context.getResources().getColor(R.color.green));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
