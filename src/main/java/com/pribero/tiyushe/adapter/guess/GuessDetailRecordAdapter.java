/*
 * Binds one row of a guess record list: the user's avatar, a shortened user name, the creation
 * time, the invested amount, and a shortened item name. The item name is green when place is 1 and
 * red for any other place.
 */
package com.pribero.tiyushe.adapter.guess;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.guess.GuessDetailRecordEntity;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class GuessDetailRecordAdapter extends SimplePositionAdapter<GuessDetailRecordEntity> {

    public GuessDetailRecordAdapter(Context context) {
        super(context, R.layout.item_guess_detail_record);
    }

    @Override
    public void getView(ViewHolder holder, GuessDetailRecordEntity item, int position) {
        SimpleDraweeView record_avatar = (SimpleDraweeView) holder.getView(R.id.guess_detail_record_avatar);
        TextView record_name = (TextView) holder.getView(R.id.guess_detail_record_name);
        TextView record_time = (TextView) holder.getView(R.id.guess_detail_record_time);
        TextView record_star_name = (TextView) holder.getView(R.id.guess_detail_record_star_name);
        TextView record_day = (TextView) holder.getView(R.id.guess_detail_record_day);

        FrescoImgUtil.loadImage(item.getAvatar(), record_avatar);

        String name = "" + item.getUsername();
        // Names longer than 3 characters keep the first 3 plus "...". A 5-character name shows 3
        // characters and the ellipsis.
        record_name.setText(name.length() > 3 ? name.substring(0, 3) + "..." : name);

        if (item.getPlace() == 1) {
            record_star_name.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            record_star_name.setTextColor(context.getResources().getColor(R.color.guess_red));
        }
        record_time.setText("" + item.getCreate_time());
        record_day.setText("" + item.getInvestment());
        String item_name = item.getItem_name();
        // Item names longer than 5 characters are cut to the first 5 plus "...". The name is used
        // directly, so it must not be null.
        record_star_name.setText(item_name.length() > 5 ? item_name.substring(0, 5) + "..." : item_name);
    }
}
