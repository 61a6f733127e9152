/*
 * Binds one single-team option of a champion guess: the team name and avatar, the odds, the
 * support rate, and a tag for a withdrawn or cancelled option. Colours and background are applied
 * in layers on every bind: first the defaults, then the checked style, the won style, the
 * withdrawn/cancelled grey-out, and last the highlight for the position stored in select. Taps on
 * the row go to a ChanmpionOnclickListener with the item and its position. The adapter never
 * changes select itself; it is set from outside through setSelect.
 */
package com.pribero.tiyushe.adapter.guess;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.guess.GuessChampionBean;
import com.pribero.tiyushe.model.guess.GuessGameAvatarEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.List;

public class GuessChompionOneAdapter extends SimplePositionAdapter<GuessChampionBean> {
    /**
     * This is the highlighted row index. The starting value of -1 highlights no row.
     */
    private int select = -1;
    private ChanmpionOnclickListener listener;

    public GuessChompionOneAdapter(Context context, ChanmpionOnclickListener listener) {
        super(context, R.layout.item_guess_chanmpion_one);
        this.listener = listener;
    }

    public void setSelect(int select) {
        this.select = select;
        // Redraws every row, because both the old and the new selected rows need restyling.
        notifyDataSetChanged();
    }

    @Override
    public void getView(ViewHolder holder, final GuessChampionBean item, final int position) {
        SimpleDraweeView guess_chanp_avatar = (SimpleDraweeView) holder.getView(R.id.guess_chp_one_avatar);
        TextView guess_chanp_name = (TextView) holder.getView(R.id.guess_chp_one_name);
        TextView guess_chanp_tx = (TextView) holder.getView(R.id.guess_chp_one_tx);
        TextView guess_chanp_odds = (TextView) holder.getView(R.id.guess_chp_one_odds);

        RelativeLayout background = (RelativeLayout) holder.getView(R.id.guess_champion_bg);
        ImageView guess_chanp_win = (ImageView) holder.getView(R.id.guess_chp_win);
        ImageView result_type_icon = (ImageView) holder.getView(R.id.guess_result_type);
        TextView guess_chp_support = (TextView) holder.getView(R.id.guess_chp_support);
        LinearLayout guess_out = (LinearLayout) holder.getView(R.id.guess_out);
        TextView guess_out_tv = (TextView) holder.getView(R.id.guess_out_tv);

        // has_problem is checked before is_cancel, so an option with both flags shows "退", not
        // "取消".
        if (item.getHas_problem() == 1) {
            guess_out.setVisibility(View.VISIBLE);
            guess_out_tv.setText("退");
        } else if (item.getIs_cancel() == 1) {
            guess_out.setVisibility(View.VISIBLE);
            guess_out_tv.setText("取消");
        } else {
            guess_out.setVisibility(View.GONE);
        }

        // Defaults are restored first because a reused row may still carry the colours, background
        // and icons of the item it showed before.
        guess_chanp_name.setTextColor(context.getResources().getColor(R.color.guess_tx));
        guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.guess_tx_30));
        guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.guess_tx));
        guess_chp_support.setTextColor(context.getResources().getColor(R.color.guess_tx_30));
        background.setBackgroundResource(R.drawable.round_guess_bg_title_5dp);
        result_type_icon.setVisibility(View.GONE);
        guess_chanp_win.setVisibility(View.GONE);
        if (item.isIs_check()) {
            guess_chanp_name.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.white));
            guess_chp_support.setTextColor(context.getResources().getColor(R.color.white_70));
            background.setBackgroundResource(R.drawable.round_green_5dp);
            result_type_icon.setImageResource(R.drawable.lable_select_bg);
            result_type_icon.setVisibility(View.VISIBLE);
        }
        // The won check runs after the checked one. An item that is both checked and won ends with
        // the red background and the first-place label, not the green ones.
        if (item.isIs_win()) {
            guess_chanp_name.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.white));
            guess_chp_support.setTextColor(context.getResources().getColor(R.color.white_70));
            background.setBackgroundResource(R.drawable.round_red_guess_5dp);
            result_type_icon.setImageResource(R.drawable.lable_first_bg);
            result_type_icon.setVisibility(View.VISIBLE);
            guess_chanp_win.setVisibility(View.VISIBLE);
        }

        // Withdrawn or cancelled items get dim text and a dark background, but any label or win
        // icon set above stays visible.
        if (item.getHas_problem() == 1 || item.getIs_cancel() == 1) {
            guess_chanp_name.setTextColor(Color.parseColor("#80bccff0"));
            guess_chanp_tx.setTextColor(Color.parseColor("#27bccff0"));
            guess_chanp_odds.setTextColor(Color.parseColor("#80bccff0"));
            guess_chp_support.setTextColor(Color.parseColor("#27bccff0"));
            background.setBackgroundResource(R.drawable.round_bg_2a354a_5dp);
        }

        // This runs last, so the selected row always has a green background and white text, even
        // when it is won, withdrawn or cancelled.
        if (select == position) {
            guess_chanp_name.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.white));
            guess_chp_support.setTextColor(context.getResources().getColor(R.color.white_70));
            background.setBackgroundResource(R.drawable.round_green_5dp);
        }

        guess_chp_support.setText(item.getSupport_rate() + "%支持");
        List<GuessGameAvatarEntity> avatars = item.getTeam();
        // Only the first team entry is shown. An empty list sets neither the name nor the avatar.
        if (!AppUtil.isEmpty(avatars)) {
            guess_chanp_name.setText("" + avatars.get(0).getName());
            FrescoImgUtil.loadImage(avatars.get(0).getIndeximage(), guess_chanp_avatar);
        }

        guess_chanp_odds.setText("" + item.getOdds());

        // The row background is the click target. The listener receives the bound item and its
        // position, which is the same index setSelect compares against.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.chanmpionOnclick(item, position);
            }
        });
    }

    /**
     * This callback handles taps on a champion option, and GuessChompionTwoAdapter uses it too.
     */
    public interface ChanmpionOnclickListener {
        void chanmpionOnclick(GuessChampionBean championBean, int position);
    }
}
