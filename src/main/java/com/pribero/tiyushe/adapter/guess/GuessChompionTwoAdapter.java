/*
 * Binds one champion-guess option made of two teams, with the same layered styling and click
 * handling as GuessChompionOneAdapter. The layers are the defaults, then checked, won, withdrawn
 * or cancelled, and finally the selected position. It differs in drawing two names and two
 * avatars, and in showing a win icon beside each team when the option has won. It also uses a
 * single TextView for the withdrawn/cancelled tag. Taps go to the ChanmpionOnclickListener
 * declared in GuessChompionOneAdapter, and the highlighted row changes only through setSelect.
 */
package com.pribero.tiyushe.adapter.guess;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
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

public class GuessChompionTwoAdapter extends SimplePositionAdapter<GuessChampionBean> {
    /**
     * This field shares the single-team listener type, so one handler can serve both adapters.
     */
    private GuessChompionOneAdapter.ChanmpionOnclickListener listener;
    /**
     * This is the highlighted row index. -1 means no row is highlighted until setSelect is called.
     */
    private int select = -1;

    public void setSelect(int select) {
        this.select = select;
        // Refreshes all rows so the previous highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public GuessChompionTwoAdapter(Context context, GuessChompionOneAdapter.ChanmpionOnclickListener listener) {
        super(context, R.layout.item_guess_chanmpion_two);
        this.listener = listener;
    }

    @Override
    public void getView(ViewHolder holder, final GuessChampionBean item, final int position) {
        RelativeLayout background = (RelativeLayout) holder.getView(R.id.guess_champion_bg);
        SimpleDraweeView guess_chanp_avatar1 = (SimpleDraweeView) holder.getView(R.id.guess_chp_one_avatar1);
        SimpleDraweeView guess_chanp_avatar2 = (SimpleDraweeView) holder.getView(R.id.guess_chp_one_avatar2);
        TextView guess_chanp_name1 = (TextView) holder.getView(R.id.guess_chp_one_name1);
        TextView guess_chanp_name2 = (TextView) holder.getView(R.id.guess_chp_one_name2);
        TextView guess_chanp_odds = (TextView) holder.getView(R.id.guess_champion_odds);
        TextView guess_chanp_tx = (TextView) holder.getView(R.id.guess_chp_one_tx);

        ImageView guess_chanp_win1 = (ImageView) holder.getView(R.id.guess_chp_win1);
        ImageView guess_chanp_win2 = (ImageView) holder.getView(R.id.guess_chp_win2);
        ImageView result_type_icon = (ImageView) holder.getView(R.id.guess_result_type);
        TextView guess_chp_support = (TextView) holder.getView(R.id.guess_chp_support);
        TextView guess_chp_out = (TextView) holder.getView(R.id.guess_chp_out);

        // has_problem is checked first, so an option that is both withdrawn and cancelled is
        // tagged "退".
        if (item.getHas_problem() == 1) {
            guess_chp_out.setVisibility(View.VISIBLE);
            guess_chp_out.setText("退");
        } else if (item.getIs_cancel() == 1) {
            guess_chp_out.setVisibility(View.VISIBLE);
            guess_chp_out.setText("取消");
        } else {
            guess_chp_out.setVisibility(View.GONE);
        }

        // Every bind resets the colours, background, label and both win icons, because the row
        // view may still be showing another option.
        guess_chanp_name1.setTextColor(context.getResources().getColor(R.color.guess_tx));
        guess_chanp_name2.setTextColor(context.getResources().getColor(R.color.guess_tx));
        guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.guess_tx));
        guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.guess_tx_30));
        guess_chp_support.setTextColor(context.getResources().getColor(R.color.guess_tx_30));
        background.setBackgroundResource(R.drawable.round_guess_bg_title_5dp);
        result_type_icon.setVisibility(View.GONE);
        guess_chanp_win1.setVisibility(View.GONE);
        guess_chanp_win2.setVisibility(View.GONE);
        if (item.isIs_check()) {
            guess_chanp_name1.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_name2.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.white));
            guess_chp_support.setTextColor(context.getResources().getColor(R.color.white_70));
            background.setBackgroundResource(R.drawable.round_green_5dp);
            result_type_icon.setImageResource(R.drawable.lable_select_bg);
            result_type_icon.setVisibility(View.VISIBLE);
        }
        // The won styling follows the checked one, so a won option takes the red background and
        // the first-place label and shows both win icons.
        if (item.isIs_win()) {
            guess_chanp_name1.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_name2.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.white));
            guess_chp_support.setTextColor(context.getResources().getColor(R.color.white_70));
            background.setBackgroundResource(R.drawable.round_red_guess_5dp);
            result_type_icon.setImageResource(R.drawable.lable_first_bg);
            result_type_icon.setVisibility(View.VISIBLE);
            guess_chanp_win1.setVisibility(View.VISIBLE);
            guess_chanp_win2.setVisibility(View.VISIBLE);
        }

        // Greys out the text and background of withdrawn or cancelled options, leaving any label
        // or win icons already shown.
        if (item.getHas_problem() == 1 || item.getIs_cancel() == 1) {
            guess_chanp_name1.setTextColor(Color.parseColor("#80bccff0"));
            guess_chanp_name2.setTextColor(Color.parseColor("#80bccff0"));
            guess_chanp_tx.setTextColor(Color.parseColor("#27bccff0"));
            guess_chanp_odds.setTextColor(Color.parseColor("#80bccff0"));
            guess_chp_support.setTextColor(Color.parseColor("#27bccff0"));
            background.setBackgroundResource(R.drawable.round_bg_2a354a_5dp);
        }

        // This runs last, so the selected position gets white text on green whatever the earlier
        // checks set.
        if (select == position) {
            guess_chanp_name1.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_name2.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_odds.setTextColor(context.getResources().getColor(R.color.white));
            guess_chanp_tx.setTextColor(context.getResources().getColor(R.color.white));
            guess_chp_support.setTextColor(context.getResources().getColor(R.color.white_70));
            background.setBackgroundResource(R.drawable.round_green_5dp);
        }

        // The support text is the raw rate followed by "%支持"; a rate of 35 shows "35%支持".
        guess_chp_support.setText(item.getSupport_rate() + "%支持");
        List<GuessGameAvatarEntity> avatars = item.getTeam();
        // The first team fills the first name and avatar. The second is drawn only when the list
        // has at least two entries, and any further entries are ignored.
        if (!AppUtil.isEmpty(avatars)) {
            guess_chanp_name1.setText("" + avatars.get(0).getName());
            FrescoImgUtil.loadImage(avatars.get(0).getIndeximage(), guess_chanp_avatar1);
            if (avatars.size() > 1) {
                guess_chanp_name2.setText("" + avatars.get(1).getName());
                FrescoImgUtil.loadImage(avatars.get(1).getIndeximage(), guess_chanp_avatar2);
            }
        }

        // The odds are printed exactly as the item returns them, with no formatting.
        guess_chanp_odds.setText("" + item.getOdds());

        // Only the background view is clickable. The listener receives the item and the row
        // position that setSelect compares with.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.chanmpionOnclick(item, position);
            }
        });
    }
}
