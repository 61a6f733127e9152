/*
 * Draws a vertical menu of titles. The selected entry shows its indicator line, green text and a
 * white background, while the rest hide the line and use a grey background.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.classifiction.ClassificationMenuEntity;

public class ClassificationLeftAdapter extends SimpleAdapter<ClassificationMenuEntity> {
    /**
     * Index of the highlighted row, kept here rather than in the inherited select. It starts at 0,
     * so the first row is highlighted before setSelected is ever called.
     */
    private int selected;

    public ClassificationLeftAdapter(Context context, int layout) {
        super(context, layout);
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override public void getView(ViewHolder holder, ClassificationMenuEntity item) {
        View view = holder.getView(R.id.v_line);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());
        if (selected == position) {
            view.setVisibility(View.VISIBLE);
            tv_title.setTextColor(context.getResources().getColor(R.color.green));
            tv_title.setBackgroundColor(Color.WHITE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so titles do not shift when the
            // selection moves.
            view.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(context.getResources().getColor(R.color.news_title));
            tv_title.setBackgroundColor(0xfff2f2f2);
        }
    }
}
