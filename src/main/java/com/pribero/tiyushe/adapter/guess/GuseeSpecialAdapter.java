/*
 * Shows a selectable list of GuessMatch entries, each with an icon and its special_name. Only the
 * row whose position equals select shows the selection image.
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
import com.pribero.tiyushe.model.guess.GuessMatch;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class GuseeSpecialAdapter extends SimplePositionAdapter<GuessMatch> {
    /**
     * This redraws the list right away, so the selection image moves to the new row as soon as it
     * is called.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * This starts at 0, so the first row is marked until setSelect is called. An index outside the
     * list marks no row.
     */
    private int select;

    public GuseeSpecialAdapter(Context context) {
        super(context, R.layout.item_guess_special);
    }

    @Override
    public void getView(ViewHolder holder, GuessMatch item, int position) {
        SimpleDraweeView ivIcon = holder.getView(R.id.guess_special_icon);
        TextView tvTitle = holder.getView(R.id.guess_special_title);
        ImageView ivSelect = holder.getView(R.id.guess_special_img);
        // Both branches set the marker's visibility, so a reused row never keeps a stale mark.
        if (position == select){
            ivSelect.setVisibility(View.VISIBLE);
        }else{
            ivSelect.setVisibility(View.GONE);
        }
        FrescoImgUtil.loadImage(item.getIndeximage(),ivIcon);
        tvTitle.setText("" + item.getSpecial_name());
    }
}
