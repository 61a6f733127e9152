/*
 * Fills one recharge-record row from a ClubUserPayOrder: week label, month-day label, title, and a
 * signed, coloured amount; the SimpleAdapter base supplies the holder and calls getView once per
 * row.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.ClubUserPayOrder;

/**
 *  充值记录
 */
public class ClubUserRechargeAdapter extends SimpleAdapter<ClubUserPayOrder> {
    public ClubUserRechargeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, ClubUserPayOrder data) {
        TextView mTv_Show_Week = (TextView) holder.getView(R.id.tv_show_week);
        TextView mTv_Show_Month_Day = (TextView) holder.getView(R.id.tv_show_month_day);
        TextView mTv_Message = (TextView) holder.getView(R.id.tv_message);
        TextView mTv_Money = (TextView) holder.getView(R.id.tv_money);

        mTv_Show_Week.setText(data.getShow_week());
        mTv_Show_Month_Day.setText(data.getShow_month_day());
        mTv_Message.setText(data.getTitle());

        // The sign string picks colour and prefix. "-" gives green, any other non-empty sign gives
        // red, and in both cases the sign is prefixed, so "+" with "50" shows "+50". An empty or
        // null sign shows the bare amount in the news_title colour.
        if(!TextUtils.isEmpty(data.getShow_plug_minus())){
            if("-".equals(data.getShow_plug_minus())){
                mTv_Money.setText(data.getShow_plug_minus()+data.getAbs_money());
                mTv_Money.setTextColor(context.getResources().getColor(R.color.green));
            }else{
                mTv_Money.setTextColor(context.getResources().getColor(R.color.red_club));
                mTv_Money.setText(data.getShow_plug_minus()+data.getAbs_money());
            }
        }else{
            mTv_Money.setTextColor(context.getResources().getColor(R.color.news_title));
            mTv_Money.setText(data.getAbs_money());
        }
    }
}
