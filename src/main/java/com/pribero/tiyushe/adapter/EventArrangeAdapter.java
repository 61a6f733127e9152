/*
 * Binds event-schedule entries into item_event_arrange rows showing a title, a date and a time
 * label. The label's background and a status dot both depend on the entry's time type. Tapping a
 * row either opens the trailer list screen or loads the entry's URL in a web view, again chosen by
 * the time type.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.ActTrailerList;
import com.pribero.tiyushe.model.event.ArrangeEntity;
import com.pribero.webview.WebViewActivity;

public class EventArrangeAdapter extends SimpleAdapter<ArrangeEntity> {

    public EventArrangeAdapter(Context context) {
        super(context, R.layout.item_event_arrange);
    }

    @Override
    public void getView(ViewHolder viewHolder, final ArrangeEntity item) {
        TextView tVTitle = viewHolder.getView(R.id.event_arrange_title);
        View dot = viewHolder.getView(R.id.event_arrange_dot);
        TextView tVdate = viewHolder.getView(R.id.event_arrange_label);
        TextView tv_time = viewHolder.getView(R.id.event_arrange_date);
        RelativeLayout item_rl = viewHolder.getView(R.id.event_arrange_item);

        tVTitle.setText("" + item.getTitle());
        tv_time.setText(item.getDate());
        tVdate.setText("" + item.getTimeShow());
        // Time types map to styles. "conduct" shows the dot with the underway background, "future"
        // hides it with the recent background, and "arrange" hides it with the prediction
        // background; any other value changes neither.
        if (item.getTimeType().equals("conduct")) {
            dot.setVisibility(View.VISIBLE);
            tVdate.setBackgroundResource(R.drawable.competition_bg_underway);
        } else if (item.getTimeType().equals("future")) {
            dot.setVisibility(View.GONE);
            tVdate.setBackgroundResource(R.drawable.competition_bg_recent);
        } else if (item.getTimeType().equals("arrange")) {
            dot.setVisibility(View.GONE);
            tVdate.setBackgroundResource(R.drawable.competition_bg_prediction);
        }


        item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries of type "arrange" go to ActTrailerList with no extras; every other type
                // opens its own URL.
                if (item.getTimeType().equals("arrange")) {
                    Intent intent = new Intent(context, ActTrailerList.class);
                    context.startActivity(intent);
                } else {
                    WebViewActivity.startAction(context, item.getUrl());
                }
            }
        });

    }

}
