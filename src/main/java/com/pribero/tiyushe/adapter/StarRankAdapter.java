/*
 * Binds one ranking row per `StarRankEntity`: rank badge, up to two player names, a country image,
 * the rank change and the points. Rows are recycled, so each branch sets visibility both ways to
 * clear state left by the previous item. Positions come from `SimplePositionAdapter`, which passes
 * the row index.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.home.RankChange;
import com.pribero.tiyushe.model.home.RankCountryInfo;
import com.pribero.tiyushe.model.home.RankPlayerInfo;
import com.pribero.tiyushe.model.home.StarRankEntity;
import com.pribero.tiyushe.util.AppUtil;

import java.util.List;

public class StarRankAdapter extends SimplePositionAdapter<StarRankEntity> {
    public StarRankAdapter(Context context) {
        super(context, R.layout.item_star_rank);
    }

    @Override
    public void getView(ViewHolder holder, StarRankEntity item, int position) {
        TextView rankPosition = (TextView) holder.getView(R.id.rank_position);
        TextView rankIntegral = (TextView) holder.getView(R.id.rank_integral);
        TextView rankName1 = (TextView) holder.getView(R.id.rank_name1);
        TextView rankName2 = (TextView) holder.getView(R.id.rank_name2);
        TextView rankUpdate = (TextView) holder.getView(R.id.rank_update);
        ImageView rankImg = (ImageView) holder.getView(R.id.rank_img);
        ImageView rankPositionImg = (ImageView) holder.getView(R.id.rank_position_img);
        // Positions 0 to 2 show gold, silver and copper medal images in place of the number. Every
        // other row shows a one-based rank, so position 3 shows "4".
        if (position == 0) {
            rankPositionImg.setImageResource(R.drawable.goldmedal);
            rankPosition.setVisibility(View.GONE);
            rankPositionImg.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            rankPositionImg.setImageResource(R.drawable.silvermedal);
            rankPosition.setVisibility(View.GONE);
            rankPositionImg.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            rankPositionImg.setImageResource(R.drawable.coppermedal);
            rankPosition.setVisibility(View.GONE);
            rankPositionImg.setVisibility(View.VISIBLE);
        } else {
            rankPosition.setText("" + (position + 1));
            rankPosition.setVisibility(View.VISIBLE);
            rankPositionImg.setVisibility(View.GONE);
        }
        List<RankPlayerInfo> playerInfos = item.getPlayerInfo();
        if (!AppUtil.isEmpty(playerInfos)) {
            // Only the first two players are shown. With one player the second name is hidden, and
            // with none both names are hidden.
            if (playerInfos.size() > 1) {
                rankName1.setText("" + playerInfos.get(0).getName());
                rankName2.setText("" + playerInfos.get(1).getName());
                rankName2.setVisibility(View.VISIBLE);
                rankName1.setVisibility(View.VISIBLE);
            } else if (playerInfos.size() == 1) {
                rankName1.setVisibility(View.VISIBLE);
                rankName1.setText("" + playerInfos.get(0).getName());
                rankName2.setVisibility(View.GONE);
            }else{
                rankName1.setVisibility(View.GONE);
                rankName2.setVisibility(View.GONE);
            }
        }else{
            rankName1.setVisibility(View.GONE);
            rankName2.setVisibility(View.GONE);
        }
        RankCountryInfo countryInfos = item.getCountryInfo();
        if (countryInfos != null) {
            // The country image loads only when country info is present.
            ImageLoader.getInstance().displayImage(countryInfos.getIndeximage(), rankImg);
        }
        RankChange change = item.getChange();
        if (change != null) {
            int amath = change.getMath();
            String type = change.getType();
            // A missing change type uses INVISIBLE rather than GONE, so the badge keeps its space
            // and the columns stay aligned.
            if(AppUtil.isEmpty(type)){
                rankUpdate.setVisibility(View.INVISIBLE);
            }else {
                if (type.equals("down")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.down);
                    // `setCompoundDrawables` draws a drawable at its own bounds, so the bounds are
                    // set to the minimum size first or the arrow would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rankUpdate.setCompoundDrawables(drawable, null, null, null);
                    // Values below 10 get a leading space so one-digit and two-digit changes have
                    // similar widths, e.g. 5 shows " 5" and 12 shows "12".
                    if (amath < 10) {
                        rankUpdate.setText(" " + amath);
                    } else {
                        rankUpdate.setText("" + amath);
                    }
                    rankUpdate.setVisibility(View.VISIBLE);
                    rankUpdate.setBackgroundColor(context.getResources().getColor(R.color.green));
                } else if (type.equals("up")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rankUpdate.setCompoundDrawables(drawable, null, null, null);
                    if (amath < 10) {
                        rankUpdate.setText(" " + amath);
                    } else {
                        rankUpdate.setText("" + amath);
                    }
                    rankUpdate.setVisibility(View.VISIBLE);
                    rankUpdate.setBackgroundColor(Color.parseColor("#f65a3b"));
                }
            }
        }
        // Concatenating with "" passes a String to `setText`, so a numeric value is shown as text
        // rather than being taken as a resource id.
        rankIntegral.setText("" + item.getPoints());
    }
}
