/*
 * Backs the picker ListView with plain TextView rows built in code. It uses two view types,
 * headers and circles, so the list recycles a header's view only into another header. addFirst
 * replaces the whole list, and the callback string set through setCallBack decides what a circle
 * tap does.
 */
package com.pribero.tiyushe.adapter.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribero.tiyushe.activity.circle.ActPostedCircles;
import com.pribero.tiyushe.activity.circle.GroupDetailActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.cricle.CricleListEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle picker list: letter header rows (item type 1, whose label is the avatar_url text when
 * set, else the letter) and circle rows. Tapping a circle does what the caller opened the picker
 * for, then closes it: "group" (the circle tab's 全部) opens the circle's page, "-100" (the publish
 * screen) posts GROUP_SELECT with its id and name, any other callback (a page's write-post call)
 * opens the write-post screen for the circle with that callback.
 */
public class CricleSelsetAdapter extends BaseAdapter {

    /**
     * getItemViewType maps this type to view type 0 and any other to 1, which matches the count of
     * 2.
     */
    private static final int TYPE_HEADER = 1;

    private final Context context;
    private final List<CricleListEntity> data = new ArrayList<>();
    /**
     * Read when a row is tapped, not when it is bound, so setting it later changes rows already
     * shown; null falls through to the write-post branch.
     */
    private String callBack;

    public CricleSelsetAdapter(Context context) {
        this.context = context;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the rows; null leaves the list empty.
     */
    public void addFirst(List<CricleListEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CricleListEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids are not stable across addFirst.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType() == TYPE_HEADER ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CricleListEntity item = getItem(position);
        boolean header = item.getItemType() == TYPE_HEADER;
        // Every property below is set again on each bind because a reused view may hold another
        // row's state.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Vertical padding is 6dp for headers and 14dp for circles, with 15dp sides; at density
        // 2.0 that is 12, 28 and 30 px, truncated by the cast.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, header ? 6 : 14,
                context.getResources().getDisplayMetrics());
        int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        tv.setPadding(padH, pad, padH, pad);
        if (header) {
            // Only a header whose id is "-1" uses a non-null avatar_url as its label; any other
            // header shows group_name.
            String label = "-1".equals(item.getId()) && item.getAvatar_url() != null
                    ? item.getAvatar_url() : item.getGroup_name();
            // Concatenation turns a null label into the text "null".
            tv.setText("" + label);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
            // The header drops any listener and clickability so it never fires a circle's action.
            tv.setOnClickListener(null);
            tv.setClickable(false);
        } else {
            tv.setText("" + item.getGroup_name());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.WHITE);
            // A new listener is built on each bind and captures this row's item.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("group".equals(callBack)) {
                        GroupDetailActivity.startAction(context, item.getId());
                    } else if ("-100".equals(callBack)) {
                        EventBusUtil.sendEvent(new NdefineEntity(EventCode.GROUP_SELECT, item.getId(),
                                item.getGroup_name(), callBack));
                    } else {
                        ActPostedCircles.startActivity(context, 0, item.getId(), "", "", callBack);
                    }
                    // With a non-Activity context the picker stays open after the action.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
        return tv;
    }
}
