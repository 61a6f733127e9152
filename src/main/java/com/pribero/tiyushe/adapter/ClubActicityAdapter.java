/*
 * Fills a row of a club's recent activities with the weekday, a from-to time range and the arena,
 * on a white background.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.club.RecentEntity;

public class ClubActicityAdapter extends SimpleAdapter<RecentEntity> {

    public ClubActicityAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void getView(ViewHolder holder, RecentEntity item) {
        LinearLayout layout = holder.getView(R.id.club_act_item);
        TextView tv_week = holder.getView(R.id.club_act_week);
        TextView tv_date = holder.getView(R.id.club_act_date);
        TextView tv_gym = holder.getView(R.id.club_act_gymnasium);

        // These news_title colors are replaced below by black, so rows always end up with black
        // text.
        tv_week.setTextColor(context.getResources().getColor(R.color.news_title));
        tv_date.setTextColor(context.getResources().getColor(R.color.news_title));
        tv_gym.setTextColor(context.getResources().getColor(R.color.news_title));
        tv_week.setText(item.getShow_day());
        tv_gym.setText(item.getShow_arena());
        // Joins the start and end times with a dash, e.g. 19:00-21:00.
        tv_date.setText(item.getShow_fromtime() + "-" + item.getShow_totime());
        layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        tv_week.setTextColor(context.getResources().getColor(R.color.black));
        tv_date.setTextColor(context.getResources().getColor(R.color.black));
        tv_gym.setTextColor(context.getResources().getColor(R.color.black));
        // Gravity is set on every bind, so the arena text is left aligned in reused rows too.
        tv_gym.setGravity(Gravity.LEFT);
    }
}
