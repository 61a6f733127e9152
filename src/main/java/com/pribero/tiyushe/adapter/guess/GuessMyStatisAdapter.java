/*
 * Binds one row of the user's own guess records into the item_guess_my_statistics layout, looking
 * up child views through the shared ViewHolder. The record's status picks a result label and the
 * color of the income text. problem_type chooses between two layouts: a single-match row with the
 * score and up to two avatars per side, or a champion row with a fixed left icon and up to two
 * champion avatars on the right.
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
import com.pribero.tiyushe.model.guess.GuessGameAvatarEntity;
import com.pribero.tiyushe.model.guess.GuessMyRecordEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.List;

public class GuessMyStatisAdapter extends SimplePositionAdapter<GuessMyRecordEntity> {

    public GuessMyStatisAdapter(Context context) {
        super(context, R.layout.item_guess_my_statistics);
    }

    @Override
    public void getView(ViewHolder holder, GuessMyRecordEntity item, int position) {
        // Each call sets the text, color or visibility of these views, because rows are reused for
        // different records.
        TextView tvTyp = holder.getView(R.id.guess_statistics_typ_guess);
        TextView tvTypeGame = holder.getView(R.id.guess_statistics_type_game);
        SimpleDraweeView ivLeft1 = holder.getView(R.id.guess_statistics_left_avatar1);
        SimpleDraweeView ivLeft2 = holder.getView(R.id.guess_statistics_left_avatar2);
        SimpleDraweeView ivRight1 = holder.getView(R.id.guess_statistics_right_avatar1);
        SimpleDraweeView ivRight2 = holder.getView(R.id.guess_statistics_right_avatar2);
        TextView tvVs = holder.getView(R.id.guess_statistics_vs);
        ImageView ivVsIcon = holder.getView(R.id.guess_statistics_vs_icon);
        TextView tvIncome = holder.getView(R.id.guess_statistics_income);
        // Status 2 and status 3 each get their own income color (green and guess_red). Statuses 4,
        // 5 and 6 use guess_tx. Any other value, 1 included, falls to the last branch's label,
        // also in guess_tx.
        int guessType = item.getStatus();
//        "1": "待揭晓",
//        "2": "失败",
//        "3": "成功",
//        "4": "取消",
//        "5": "预言中",
//        "6": "暂停"
        if (guessType == 2){
            tvTyp.setText("失败");
            tvIncome.setTextColor(context.getResources().getColor(R.color.green));
        }else if (guessType == 3){
            tvTyp.setText("成功");
            tvIncome.setTextColor(context.getResources().getColor(R.color.guess_red));
        }else if (guessType == 4){
            tvTyp.setText("取消");
            tvIncome.setTextColor(context.getResources().getColor(R.color.guess_tx));
        }else if (guessType == 5){
            tvTyp.setText("预言中");
            tvIncome.setTextColor(context.getResources().getColor(R.color.guess_tx));
        }else if (guessType == 6){
            tvTyp.setText("暂停");
            tvIncome.setTextColor(context.getResources().getColor(R.color.guess_tx));
        }else{
            tvTyp.setText("待揭晓");
            tvIncome.setTextColor(context.getResources().getColor(R.color.guess_tx));
        }
        // Profit is shown as plain text with no number formatting.
        tvIncome.setText("" + item.getProfit());
        //2单场,其他冠军
        if (item.getProblem_type() == 2){
            // Problem type 2 takes this single-match branch; every other value takes the champion
            // branch below.
            tvTypeGame.setText("单场");
            tvVs.setText("" + item.getScore());
            tvVs.setVisibility(View.VISIBLE);
            ivVsIcon.setVisibility(View.GONE);
            // The second avatars start hidden and are shown only when that side has a second
            // entry. Entries past the second are ignored.
            ivLeft2.setVisibility(View.GONE);
            ivRight2.setVisibility(View.GONE);
            List<GuessGameAvatarEntity> listLeft = item.getLeft();
            if (!AppUtil.isEmpty(listLeft)){
                FrescoImgUtil.loadImage(listLeft.get(0).getIndeximage(), ivLeft1);
                if (listLeft.size() > 1){
                    ivLeft2.setVisibility(View.VISIBLE);
                    FrescoImgUtil.loadImage(listLeft.get(1).getIndeximage(), ivLeft2);
                }
            }
            List<GuessGameAvatarEntity> listRight = item.getRight();
            if (!AppUtil.isEmpty(listRight)){
                FrescoImgUtil.loadImage(listRight.get(0).getIndeximage(), ivRight1);
                if (listRight.size() > 1){
                    ivRight2.setVisibility(View.VISIBLE);
                    FrescoImgUtil.loadImage(listRight.get(1).getIndeximage(), ivRight2);
                }
            }
        }else{
            // The champion branch hides the score text and shows the fixed vs icon in its place.
            tvTypeGame.setText("冠军");
            tvVs.setVisibility(View.GONE);
            ivVsIcon.setVisibility(View.VISIBLE);
            ivLeft2.setVisibility(View.GONE);
            ivRight2.setVisibility(View.GONE);
            // The left side always shows the fixed win icon. The right side shows up to two
            // champion images, or the champion_head drawable when AppUtil.isEmpty reports the list
            // empty.
            FrescoImgUtil.loadImageResId(R.drawable.me_win_icon, ivLeft1);
            List<GuessGameAvatarEntity> listChpion = item.getChampion();
            if (!AppUtil.isEmpty(listChpion)){
                FrescoImgUtil.loadImage(listChpion.get(0).getIndeximage(), ivRight1);
                if (listChpion.size() > 1){
                    ivRight2.setVisibility(View.VISIBLE);
                    FrescoImgUtil.loadImage(listChpion.get(1).getIndeximage(), ivRight2);
                }
            }else{
                FrescoImgUtil.loadImageResId(R.drawable.champion_head, ivRight1);
            }
        }

    }
}
