/*
 * Binds one leaderboard row. The first three positions show medal drawables in place of a number,
 * and later rows show the rank counted from 1 as text. The avatar, username and value follow in
 * every row.
 */
package com.pribero.tiyushe.adapter.guess;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.guess.GuessRankEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class GuessRankAdapter extends SimplePositionAdapter<GuessRankEntity> {
    public GuessRankAdapter(Context context) {
        super(context, R.layout.item_guess_rank);
    }

    @Override
    public void getView(ViewHolder holder, GuessRankEntity item, int position) {
        ImageView ivPosition = holder.getView(R.id.guess_rank_position_icon);
        TextView tvPosition = holder.getView(R.id.guess_rank_position);
        SimpleDraweeView ivIcon = holder.getView(R.id.guess_rank_icon);
        TextView tvName = holder.getView(R.id.guess_rank_name);
        TextView tvIncome = holder.getView(R.id.guess_rank_income);
        // position is the row's index in the adapter, so the rank shown is position plus one; for
        // example, index 3 shows 4. Each branch sets the visibility of both views, so a reused row
        // switches correctly between icon and number.
        if (position == 0){
            ivPosition.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.GONE);
            ivPosition.setImageResource(R.drawable.ranking_one_icon);
        }else if (position == 1){
            ivPosition.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.GONE);
            ivPosition.setImageResource(R.drawable.ranking_two_icon);
        }else if (position == 2){
            ivPosition.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.GONE);
            ivPosition.setImageResource(R.drawable.ranking_three_icon);
        }else{
            ivPosition.setVisibility(View.GONE);
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText("" + (position + 1));
        }
        // The avatar is loaded from the item's avatar string.
        FrescoImgUtil.loadImage(item.getAvatar(), ivIcon);
        tvName.setText("" + item.getUsername());
        tvIncome.setText("" + item.getValue());
    }
}
