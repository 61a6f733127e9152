/*
 * Lists venues as ClubMapEntity rows with name, address, distance in km and a check icon that
 * marks one selected row. A tap on the check icon reports the position to the GysGpsListener, then
 * makes that row the selection and redraws the list. A tap elsewhere on the row opens the club's
 * URL in WebViewActivity. selectIndex starts at 0, so the first row shows as checked before any
 * tap.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.adapter.club.MapGymnasiumAdapter;
import com.pribero.tiyushe.model.club.ClubMapEntity;
import com.pribero.webview.WebViewActivity;

public class CoachGysAdapter extends SimplePositionAdapter<ClubMapEntity>{
    private MapGymnasiumAdapter.GysGpsListener listener;
    /**
     * Index of the single checked row, compared with each row's position in getView; it defaults
     * to 0.
     */
    private int selectIndex;

    public CoachGysAdapter(Context context, int layoutId, MapGymnasiumAdapter.GysGpsListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }


    @Override
    public void getView(ViewHolder helper, final ClubMapEntity item, final int position) {


        TextView gys_name = helper.getView(R.id.gys_name);
        TextView gys_distance = helper.getView(R.id.gys_distance);
        TextView gys_address = helper.getView(R.id.gys_address);
        ImageView checkIcon = helper.getView(R.id.gys_check);
        RelativeLayout coachItem = helper.getView(R.id.gys_coach_item);

        gys_name.setText("" + item.getTitle());
        gys_address.setText("" + item.getAddress());
        gys_distance.setText(item.getDistance() + "km");

            if (selectIndex == position) {
                checkIcon.setImageResource(R.drawable.check_box_checked);
            } else {
                checkIcon.setImageResource(R.drawable.check_box_unchecked);
            }

        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the tap before selectIndex changes and the list redraws.
                if (listener != null) {
                    listener.gps(position);
                }
                setSelectIndex(position);
            }
        });
        coachItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startAction(context, "", item.getClubUrl(),"", "", "",0);
            }
        });
    }

    /**
     * Redraws every row, so the previously checked row is cleared and the new one is checked.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }
}
