/*
 * Shows a home-screen list that mixes two kinds of event cards, chosen by each TrailerEntity's
 * trailer type. Type 0 is a live card with an optional coloured live badge, and type 1 is a
 * trailer card with a day label and an optional air date. getViewTypeCount and getItemViewType
 * report the type, so the list recycles a row only into an item of the same type, which getView
 * relies on when it reuses a holder. Both kinds share a title, a "时间:" line with the date range,
 * and a click that opens the entry in WebViewActivity.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.event.TrailerEntity;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class HomeTrailerAdapter extends BaseAdapter {

    /**
     * Backing list; it may be null, in which case getCount reports 0.
     */
    private ArrayList<TrailerEntity> mList;

    /**
     * Swaps in a new list and redraws at once.
     */
    public void setmList(ArrayList<TrailerEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    private Context mContext;

    public HomeTrailerAdapter(ArrayList<TrailerEntity> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public TrailerEntity getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getViewTypeCount() {
        // Two row layouts, one for each trailer type (0 and 1).
        return 1 + 1;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final TrailerEntity trailerEntity = mList.get(i);
        ViewHolder holder;
        // A trailer type other than 0 or 1 inflates nothing here, so items must carry type 0 or 1.
        // Only the live layout has tv_live, so mTvlive stays null in type 1 holders and is used
        // only in the type 0 branch.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (trailerEntity.getTrailerType()) {
                case 0:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_event_live, null);
                    holder.mTvlive = (TextView) convertView.findViewById(R.id.tv_live);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_event_trailer, null);
                    break;
            }
            holder.mTvState = (TextView) convertView.findViewById(R.id.tv_state);//右上角
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);//比赛标题
            holder.mLlLeftTitle = (LinearLayout) convertView.findViewById(R.id.ll_left_title);//左边时间
            holder.mTvSuTitle = (TextView) convertView.findViewById(R.id.tv_su_title);//副标题
            holder.mTvLeftTitle = (TextView) convertView.findViewById(R.id.tv_left_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Because recycling matches view types, a reused holder here was built for the same
        // trailer type as this item.
        switch (trailerEntity.getTrailerType()) {
            case 0:
                holder.mTvState.setText(trailerEntity.getState());//右上角
                // The live badge shows only when is_live is the string "1"; its text and
                // background colours are parsed with Color.parseColor.
                if ("1".equals(trailerEntity.getIs_live())){
                    holder.mTvlive.setVisibility(View.VISIBLE);
                    holder.mTvlive.setText(trailerEntity.getShow_live());//右上角
                    // Color.parseColor throws IllegalArgumentException on a malformed string. The
                    // catch lets the row keep binding, but a bad text colour also skips the
                    // background, since both share one try.
                    try {
                        if (!TextUtils.isEmpty(trailerEntity.getColor())){
                            holder.mTvlive.setTextColor(Color.parseColor(trailerEntity.getColor()));
                        }
                        if (!TextUtils.isEmpty(trailerEntity.getBackground())){
                            holder.mTvlive.setBackgroundColor(Color.parseColor(trailerEntity.getBackground()));
                        }
                    }catch (Exception e){
                    }
                }else {
                    holder.mTvlive.setVisibility(View.GONE);
                }
                holder.mTvLeftTitle.setText(trailerEntity.getShow_draws());//左边时间

                holder.mLlLeftTitle.setBackgroundResource(R.drawable.competition_live_bg);
                break;
            case 1:
                holder.mTvLeftTitle.setText(trailerEntity.getShow_day());//左边时间
                // With no live date the state label turns INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                if (TextUtils.isEmpty(trailerEntity.getLivetime_date())){
                    holder.mTvState.setVisibility(View.INVISIBLE);//右上角
                }else {
                    holder.mTvState.setVisibility(View.VISIBLE);//右上角
                    holder.mTvState.setText(trailerEntity.getLivetime_date());//右上角
                }
                holder.mLlLeftTitle.setBackgroundResource(R.drawable.competition_match_bg);//赛事
                break;

        }

        holder.mTvSuTitle.setText("时间:" + trailerEntity.getDate_range());//副标题
        holder.mTvTitle.setText(trailerEntity.getLiving_title());//标题
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the entry's title, URL and id together with the fixed arguments "0", ""
                // and 1.
                WebViewActivity.startAction(mContext, trailerEntity.getTitle(), trailerEntity.getUrl(), trailerEntity.getId(), "0", "", 1);
            }
        });
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The trailer type doubles as the view type. A null entry maps to -1, which equals
        // Adapter.IGNORE_ITEM_VIEW_TYPE, so such a row is not recycled.
        TrailerEntity item = getItem(position);
        if (item == null) {
            return -1;
        }
        return item.getTrailerType();
    }

    /**
     * Holds one row's views; which fields get filled depends on the layout inflated for the
     * trailer type.
     */
    public class ViewHolder {
        public TextView mTvState;
        public TextView mTvTitle;
        public LinearLayout mLlLeftTitle;
        public TextView mTvSuTitle;
        public TextView mTvLeftTitle;
        public TextView mTvlive;
    }
}
