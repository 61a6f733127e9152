/*
 * Binds club activities to list rows, combining each activity's fields with a club name and logo
 * stored once per list. addFirst records the club and hands the activities to the inherited
 * addFirst. getView then fills the address, time, title, member count, distance and a state label,
 * loads the club logo only when it has changed, and makes a tap on the address area open the
 * activity detail screen. isInteger decides whether the member count gets a unit suffix.
 */
package com.pribero.tiyushe.adapter.club;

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
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.ClubEventEntity;
import com.pribero.tiyushe.model.club.ClubEventListClubEnity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;

import java.util.List;

/**
 * 俱乐部活动列表
 */
public class ClubEventListAdapter extends SimpleAdapter<ClubEventEntity> {
    /**
     * Shared by every row. getView reads it without a null check, so addFirst(src, club) must run
     * before any rows are drawn.
     */
    private ClubEventListClubEnity club;

    public ClubEventListAdapter(Context context, int layout) {
        super(context, layout);
    }

    public void addFirst(List<ClubEventEntity> src, ClubEventListClubEnity club) {
        // The club is stored first so it is already in place when the inherited addFirst adds the
        // rows.
        this.club = club;
        super.addFirst(src);
    }

    @Override public void getView(ViewHolder holder, ClubEventEntity item) {
        TextView tv_club_name = (TextView) holder.getView(R.id.tv_club_name);
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tv_event_time = (TextView) holder.getView(R.id.tv_event_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView iv_lable = (TextView) holder.getView(R.id.iv_lable);
        TextView tv_distance = (TextView) holder.getView(R.id.tv_distance);
        ImageView iv_club_icon = (ImageView) holder.getView(R.id.iv_club_icon);
        RelativeLayout rl_title = (RelativeLayout) holder.getView(R.id.rl_title);
        RelativeLayout rl_addre = (RelativeLayout) holder.getView(R.id.rl_addre);

        tv_club_name.setText(club.getClubname());
        tv_address.setText(item.getArenaname());
        tv_event_time.setText(item.getShow_day() + "  " + item.getShow_fromtime());
        tv_content.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");
        // For example, 3 joined of 20 gives "3/20", which becomes "3/20人" because "20" parses as
        // an integer; a non-numeric maximum is shown without the suffix.
        String num = item.getCurmembers() + "/" + item.getMax_members();
        if (isInteger(item.getMax_members())) {
            tv_num.setText(num + "人");
        } else {
            tv_num.setText(num);
        }
        tv_distance.setText(item.getDistance() + "km");
        iv_lable.setText(item.getState());
        // State code 1 uses the apply label background, 2 the waiting one, and any other code the
        // full-strength one; the label text itself comes from getState.
        if (item.getStatecode() == 1) {
            iv_lable.setBackgroundResource(R.drawable.bg_lable_apply);
        } else if (item.getStatecode() == 2) {
            iv_lable.setBackgroundResource(R.drawable.club_lable_waiting);
        } else {
            iv_lable.setBackgroundResource(R.drawable.bg_lable_atfullstrength);
        }

        AppUtil.isEmpty(item.getMemberInfo());

        // Only the address area gets this listener, although the listener's switch also accepts
        // rl_content.
        rl_addre.setOnClickListener(clickListener(item));

        // Skip reloading when the view already shows this club's logo
        if (iv_club_icon.getTag() == null || !iv_club_icon.getTag().toString().equals(club.getLogo())){
            ImageLoader.getInstance()
                    .displayImage(club.getLogo(), iv_club_icon,
                            ImageLoadOptions.getAvatarOptions(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The logo URL is recorded only after a successful load, so a failed
                            // or cancelled load leaves the old tag in place and the next bind
                            // tries again.
                            view.setTag(club.getLogo());
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }

    }

    private View.OnClickListener clickListener(final ClubEventEntity item) {
        return new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Both ids lead to the same detail screen, carrying the club id, club name and
                // activity id as extras.
                switch (view.getId()) {
                    case R.id.rl_addre:
                    case R.id.rl_content:
                        Intent intent = new Intent(context, ActivityDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("clubId", item.getCid());
                        bundle.putString("club_name", club.getClubname());
                        bundle.putString("club_activity_id", item.getActivity_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
     * out-of-int-range text such as "3000000000", so each of these returns false, while "20" and
     * "-5" return true.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
