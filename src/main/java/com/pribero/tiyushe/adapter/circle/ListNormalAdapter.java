package com.pribero.tiyushe.adapter.circle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.cricle.CircleVideoEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.circle.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle video list: each row is a 16:9 cover player (play tag "ListNormalAdapter", the row index
 * as play position) with the post title under it. Only one row plays at a time; the fragment
 * releases the player when its row scrolls away.
 */
public class ListNormalAdapter extends BaseAdapter {

    public static final String TAG = "ListNormalAdapter";

    private final Context context;
    private final List<CircleVideoEntity> data = new ArrayList<>();
    private final int width;

    public ListNormalAdapter(Context context) {
        this.context = context;
        // The screen width is read once here. Rows keep the height worked out from it even after
        // the screen turns.
        this.width = AppUtil.getWidth(context);
    }

    public void addFirst(List<CircleVideoEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addMore(List<CircleVideoEntity> list) {
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CircleVideoEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class Holder {
        SampleCoverVideo player;
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_list_normal_video, parent, false);
            holder = new Holder();
            holder.player = (SampleCoverVideo) row.findViewById(R.id.list_normal_player);
            // This sets a 16:9 height, done only when the row is created because recycled rows
            // keep it. For example, width 1080 gives 1080 * 9 / 16 = 607 after integer division.
            holder.player.getLayoutParams().height = width * 9 / 16;
            holder.title = (TextView) row.findViewById(R.id.list_normal_title);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Everything below runs on every bind, because a recycled player still holds the previous
        // row's video.
        CircleVideoEntity item = getItem(position);
        holder.title.setText("" + item.getTitle());
        holder.player.loadCoverImage(item.getVideoIndexImage(), 0);
        // The play tag and the row position identify the playing row. The fragment compares them
        // to tell when that row scrolls away.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(item.getVideoPlayUrl())
                .setVideoTitle(item.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setPlayPosition(position)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .build(holder.player);
        return convertView;
    }

    /** Whether turning the phone should switch the playing video to fullscreen. */
    public boolean getListNeedAutoLand() {
        // This is true only while something plays (position -1 means none) and the player belongs
        // to this list's tag.
        return GSYVideoManager.instance().getPlayPosition() >= 0
                && TAG.equals(GSYVideoManager.instance().getPlayTag());
    }

    /** Called when the screen turns; the list has nothing to change for it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    /** Stops the list's videos when the page goes away. */
    public void onDestroy() {
        // This releases only a player started by this list. Videos under another tag keep playing.
        if (TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }
}
