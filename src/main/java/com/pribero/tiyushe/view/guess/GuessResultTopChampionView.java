/*
 * Fills a champion result card from a GuessResultChampion. It sets the title and team name, picks
 * the icon row's background from the game category, and loads up to two images with Fresco. A null
 * argument leaves the card as it was.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.guess.GuessResultChampion;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.List;

public class GuessResultTopChampionView extends LinearLayout {
    private View mView;

    @BindView(R.id.guess_champion_title)
    TextView tvTitle;
    @BindView(R.id.guess_champion_date)
    TextView tvName;
    @BindView(R.id.guess_champion_icon1)
    SimpleDraweeView icon1;
    @BindView(R.id.guess_champion_icon2)
    SimpleDraweeView icon2;
    @BindView(R.id.guess_champion_icon_item)
    LinearLayout itemIcon;

    private int type;

    public GuessResultTopChampionView(Context context, int type){
        super(context);
        mView = inflate(context, R.layout.view_guess_result_top_champion, null);
        ButterKnife.bind(this, mView);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(GuessResultChampion championData){
        if (championData == null) return;
        // The title changes only when a special name is present; otherwise the layout's own text
        // stays.
        if (!AppUtil.isEmpty(championData.getSpecial_name())){
            tvTitle.setText(championData.getSpecial_name());
        }
        tvName.setText("" + championData.getTeam_name());
        // Categories 2 to 5 and 11 to 13 each map to their own background, and any other value,
        // including 1 and 0, uses champion_one_bg. For example, 12 selects champion_t_two_bg.
        int cate = championData.getGamecate();
        if (cate == 2){
            itemIcon.setBackgroundResource(R.drawable.champion_two_bg);
        }else if (cate == 3){
            itemIcon.setBackgroundResource(R.drawable.champion_three_bg);
        }else if (cate == 4){
            itemIcon.setBackgroundResource(R.drawable.champion_four_bg);
        }else if (cate == 5){
            itemIcon.setBackgroundResource(R.drawable.champion_five_bg);
        }else if (cate == 11){
            itemIcon.setBackgroundResource(R.drawable.champion_t_one_bg);
        }else if (cate == 12){
            itemIcon.setBackgroundResource(R.drawable.champion_t_two_bg);
        }else if (cate == 13){
            itemIcon.setBackgroundResource(R.drawable.champion_t_three_bg);
        }else {
            itemIcon.setBackgroundResource(R.drawable.champion_one_bg);
        }

        // The first image goes to icon1. icon2 is shown and loaded only when there are two or more
        // images, and images beyond the second are not used.
        List<String> icons = championData.getIndex_image();
        if (!AppUtil.isEmpty(icons)){
            FrescoImgUtil.loadImage(icons.get(0), icon1);
            if (icons.size() > 1){
                icon2.setVisibility(VISIBLE);
                FrescoImgUtil.loadImage(icons.get(1), icon2);
            }
        }
    }
}
