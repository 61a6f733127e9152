/*
 * Binds trailer entries into match cards showing a month label on the left, the day in the
 * top-right state label, the title, and a "时间:" line with the date range. Every card gets 10dp
 * margins on its inner ll_t layout. Tapping the card opens the entry's app URL in WebViewActivity.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.event.TrailerEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.webview.WebViewActivity;

public class MoreTrailerAdapter extends SimpleAdapter<TrailerEntity> {


    public MoreTrailerAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void getView(ViewHolder viewHolder, final TrailerEntity trailerEntity) {
        // Fresh MATCH_PARENT params with 10dp on all four sides are built on each bind and applied
        // to ll_t.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
        int v = AppUtil.dip2px(context, 10);
        layoutParams.setMargins(v, v, v, v);

        TextView txt_news_title = viewHolder.getView(R.id.tv_title);// 名称
        TextView txt_meg = viewHolder.getView(R.id.tv_su_title);//副标题
        TextView state = viewHolder.getView(R.id.tv_state);
        LinearLayout mLlLeftTitle = viewHolder.getView(R.id.ll_left_title);
        LinearLayout ll_t = viewHolder.getView(R.id.ll_t);
        TextView mTvLeftTitle = viewHolder.getView(R.id.tv_left_title);
        LinearLayout item_rl = viewHolder.getView(R.id.ll_trailer);
        ll_t.setLayoutParams(layoutParams);

        txt_meg.setText("时间:" + trailerEntity.getDate_range());//副标题
        mTvLeftTitle.setText(trailerEntity.getMatch_date_month() + "月");
        // The state label is made visible on every bind, since here it always carries the match
        // day.
        state.setVisibility(View.VISIBLE);
        state.setText(trailerEntity.getMatch_date_day() + "日");//右上角
        mLlLeftTitle.setBackgroundResource(R.drawable.competition_match_bg);//赛事
        txt_news_title.setText(trailerEntity.getTitle());//标题

        item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getAppurl rather than getUrl, with the same fixed "0", "" and 1 arguments
                // that the home trailer cards pass.
                WebViewActivity.startAction(context, trailerEntity.getTitle(), trailerEntity.getAppurl(), trailerEntity.getId(), "0", "", 1);
            }
        });

    }
}
