/*
 * Binds a club activity row on the map screen: the date and weekday on two lines, the club name,
 * the state and the title. It also wires two click targets. Tapping the row opens the club's main
 * tab page with its id and name, and tapping the button opens the activity detail.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.model.club.ClubActList;

public class ClubMapActAdapter extends SimpleAdapter<ClubActList> {

    public ClubMapActAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void getView(ViewHolder holder, final ClubActList item) {
        TextView tv_date,tv_act_desc,tv_act_name;
        Button tv_apply;
        RelativeLayout rl_act_item;

        tv_date = holder.getView(R.id.club_map_act_date);
        tv_apply = holder.getView(R.id.club_map_date_apply);
        tv_act_desc = holder.getView(R.id.club_map_act_desc);
        tv_act_name = holder.getView(R.id.club_map_act_name);
        rl_act_item = holder.getView(R.id.club_map_act_item_ii);

        tv_date.setText(item.getFromtime() + "\n" + item.getShow_week());
        // Appending an empty string forces the text overload of setText and shows a null value as
        // the word null.
        tv_act_name.setText(item.getClubname() + "");
        tv_apply.setText(item.getState() + "");
        tv_act_desc.setText(item.getTitle() + "");
        // Listeners are set again on every bind, replacing those of a reused row, so each one
        // captures the current item.
        rl_act_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubMainTabAvtivity.startAction(context,item.getCid(),item.getClubname());
            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label is the item's state, but any state opens the detail by activity
                // id.
                ActivityDetailActivity.startAction(context,item.getActivity_id());
            }
        });
    }

}
