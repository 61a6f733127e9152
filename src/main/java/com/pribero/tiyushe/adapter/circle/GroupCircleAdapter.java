/*
 * Feeds a ListView with two row kinds. Header rows are TextViews built in code, and group rows use
 * item_circle_group_attention through ViewHolder. getItemViewType and getView both test
 * getGroupType0() == 1, so a header's recycled view never reaches the ViewHolder path. addFirst
 * replaces the items and addMore appends a page.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.GroupDetailActivity;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List of circle groups with section header rows (group type 1, e.g. "我关注的 (3)"); a group row
 * shows the group like the attention list does and opens the group page when tapped.
 */
public class GroupCircleAdapter extends BaseAdapter {

    private final Context context;
    private final List<GroupCricleEntity> data = new ArrayList<>();

    public GroupCircleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Notifies even when the new list is null or empty, so the cleared list is shown.
     */
    public void addFirst(List<GroupCricleEntity> list) {
        data.clear();
        addMore(list);
        notifyDataSetChanged();
    }

    public void addMore(List<GroupCricleEntity> list) {
        // A null or empty page adds nothing and skips the refresh.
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
    public GroupCricleEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int dp(float v) {
        // Converts dp to pixels, truncating; for example 15dp at density 3.0 gives 45 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are view type 0 and groups are type 1; values must stay below the type count of
        // 2.
        return getItem(position).getGroupType0() == 1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupCricleEntity item = getItem(position);
        if (item.getGroupType0() == 1) {
            // Reuses a recycled header TextView, and its padding, colours, size and text are set
            // again on each bind.
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            header.setPadding(dp(15), dp(8), dp(15), dp(8));
            header.setBackgroundColor(Color.parseColor("#f5f5f5"));
            header.setTextColor(Color.parseColor("#999999"));
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Concatenation shows a null name as "null" instead of passing null.
            header.setText("" + item.getGroup_name());
            return header;
        }
        // Group rows pass the row layout and position to ViewHolder, and views are read back from
        // the holder by id.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.item_circle_group_attention, position);
        TextView groupName = holder.getView(R.id.tv_group_name);
        TextView personNum = holder.getView(R.id.person_num);
        TextView teziNum = holder.getView(R.id.tezi_num);
        TextView tvContent = holder.getView(R.id.tv_content);
        SimpleDraweeView groupAvatar = holder.getView(R.id.iv_group_avatar);
        LinearLayout groupItem = holder.getView(R.id.group_item);
        groupName.setText("" + item.getGroup_name());
        // Counts are shown as text through string concatenation, whatever their type.
        personNum.setText("" + item.getMember_num());
        teziNum.setText("" + item.getArticle_num());
        tvContent.setText("" + item.getSynopsis());
        FrescoImgUtil.loadImage(item.getAvatar_url(), groupAvatar);
        // The listener is replaced on each bind and captures this row's item, so a recycled row
        // opens its current group.
        groupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupDetailActivity.startAction(context, item.getId());
            }
        });
        return holder.getConvertView();
    }
}
