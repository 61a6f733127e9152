/*
 * Lists club dates as a weekday and a date, highlights the row at selectIndex, and reports taps on
 * a row's weekday area to a listener. It overrides the full getView and uses the inherited
 * inflater, data and context, so the holder-based getView binds nothing. A tap does not change the
 * highlight; only setSelectIndex does, and it redraws.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.club.ClubTimer;

public class ClubMapDateAdapter extends SimpleAdapter<ClubTimer> {

    /**
     * Defaults to 0, so the first date is highlighted until setSelectIndex is called.
     */
    private int selectIndex;

    public ClubMapDateSelectListener listener;
    public void setListener(ClubMapDateSelectListener listener) {
        this.listener = listener;
    }

    public ClubMapDateAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }


    @Override
    public void getView(ViewHolder holder, ClubTimer item) {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView, so rows are never recycled.
        View view = inflater.inflate(R.layout.item_club_map_date, null);
        TextView tv_date = (TextView) view.findViewById(R.id.club_map_date);
        LinearLayout layout_week = (LinearLayout) view.findViewById(R.id.club_map_week_item);
        TextView tv_week = (TextView) view.findViewById(R.id.club_map_week);
        tv_week.setText(data.get(position).getDay());
        tv_date.setText(data.get(position).getTime());
        // Only the date text is styled: a green rounded background with white text for the
        // selected row, the lucency color with black text for the others.
        if (position == selectIndex) {
            tv_date.setBackgroundResource(R.drawable.round_bggreen_green);
            tv_date.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            tv_date.setBackgroundResource(R.color.lucency);
            tv_date.setTextColor(context.getResources().getColor(R.color.black));
        }

        layout_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set a tap does nothing; position is final, so the callback gets
                // the row this view was built for.
                if(listener!=null){
                    listener.dateSelect(data.get(position),position);
                }
            }
        });
        return view;
    }

    /**
     * Receives the tapped ClubTimer and its index in the data.
     */
    public interface ClubMapDateSelectListener {
        void dateSelect(ClubTimer clubTimer,int position);
    }
}
