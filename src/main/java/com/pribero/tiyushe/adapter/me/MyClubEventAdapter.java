/*
 * Fills rows of a user's club events with the club name, day and start time, title, member count,
 * distance, status label, venue and club image. The label text comes from the entity, while its
 * background is chosen from the numeric activity state. Tapping the title area opens the club's
 * main tab screen; tapping the address area opens the event detail screen with the club id, club
 * name and activity id.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.MyClubEventEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;

public class MyClubEventAdapter extends SimpleAdapter<MyClubEventEntity> {

    public MyClubEventAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, final MyClubEventEntity clubEventListEntity) {
        TextView tvClubName = (TextView) holder.getView(R.id.tv_club_name);
        TextView tvClubAddress = (TextView) holder.getView(R.id.tv_address);
        TextView tvEventTime = (TextView) holder.getView(R.id.tv_event_time);
        TextView tvEventCOntent = (TextView) holder.getView(R.id.tv_content);
        TextView tvEventNum = (TextView) holder.getView(R.id.tv_num);
        TextView ivEventLabel = (TextView) holder.getView(R.id.iv_lable);
        ImageView ivClubIcon = (ImageView) holder.getView(R.id.iv_club_icon);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        RelativeLayout title = (RelativeLayout) holder.getView(R.id.rl_title);
        RelativeLayout address = (RelativeLayout) holder.getView(R.id.rl_addre);

        tvClubName.setText(clubEventListEntity.getClubname());
        // Day and start time are joined with two spaces.
        tvEventTime.setText(clubEventListEntity.getShow_day() + "  " + clubEventListEntity.getShow_fromtime());
        String content = "";
        // A null or empty title is shown as an empty string.
        if (!TextUtils.isEmpty(clubEventListEntity.getTitle())) {
            content = clubEventListEntity.getTitle();
        }
        tvEventCOntent.setText(content);
        // Count as "current/max"; "人" is appended only when max is numeric, e.g. 3 and "10" give
        // "3/10人", while a non-numeric max is shown as is.
        String num = clubEventListEntity.getCurmembers() + "/" + clubEventListEntity.getMax_members();

        if (AppUtil.isNumeric(clubEventListEntity.getMax_members())) {

            tvEventNum.setText(num + "人");
        } else {

            tvEventNum.setText(num);
        }
        // An empty distance blanks the text instead of hiding the view; otherwise "km" is
        // appended, e.g. "1.5" gives "1.5km".
        if (TextUtils.isEmpty(clubEventListEntity.getDistance())) {

            tvDistance.setText("");
        } else {

            tvDistance.setText(clubEventListEntity.getDistance() + "km");
        }
        ivEventLabel.setText(clubEventListEntity.getShow_sportclub_activity_state());
        int state = clubEventListEntity.getSportclub_activity_state();
        // States 1 and 2 share the apply background; other state values set no background here.
        switch (state) {
            case 1:
            case 2:
                ivEventLabel.setBackgroundResource(R.drawable.bg_lable_apply);
                break;
            case 3:
                ivEventLabel.setBackgroundResource(R.drawable.club_lable_waiting);
                break;
            case 4:
                ivEventLabel.setBackgroundResource(R.drawable.bg_lable_atfullstrength);
                break;
        }

        tvClubAddress.setText(clubEventListEntity.getArena_name());

        // Skip reloading when the view already shows this image
        if (ivClubIcon.getTag() == null || !ivClubIcon.getTag().toString().equals(clubEventListEntity.getImage())) {
            ImageLoader.getInstance().displayImage(
                    clubEventListEntity.getImage(), ivClubIcon, ImageLoadOptions
                            .getAvatarOptions(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {

                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {

                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {

                            arg1.setTag(clubEventListEntity.getImage());

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {

                        }
                    });
        }
        // Both areas share the listener factory, which picks the target screen from the tapped
        // view's id.
        title.setOnClickListener(clickListener(clubEventListEntity));
        address.setOnClickListener(clickListener(clubEventListEntity));


    }

    private View.OnClickListener clickListener(final MyClubEventEntity orderEntity) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_title:
                        //俱乐部
                        Intent intent = new Intent(context, ClubMainTabAvtivity.class);
                        Bundle bundle = new Bundle();
                        // The club screen reads "clubId" and "club_name".
                        bundle.putString("clubId", orderEntity.getCid());
                        bundle.putString("club_name", orderEntity.getClubname());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case R.id.rl_addre:
                    case R.id.rl_content:
                        //活动
                        Intent addressIntent = new Intent(context, ActivityDetailActivity.class);
                        Bundle addressBundle = new Bundle();
                        addressBundle.putString("clubId", orderEntity.getCid());
                        addressBundle.putString("club_name", orderEntity.getClubname());
                        // The detail screen gets the activity id in addition to the club keys.
                        addressBundle.putString("club_activity_id", orderEntity.getId());

                        addressIntent.putExtras(addressBundle);
                        context.startActivity(addressIntent);
                        break;

                }
            }
        };
    }
}
