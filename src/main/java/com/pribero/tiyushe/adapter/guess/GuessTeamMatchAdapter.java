/*
 * Binds one team-match row by writing the entity's left, right and desc values as text into the
 * three views of item_guess_detail_team_match.
 */
package com.pribero.tiyushe.adapter.guess;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.guess.GuessTeamMatchEntity;

public class GuessTeamMatchAdapter extends SimplePositionAdapter<GuessTeamMatchEntity> {
    public GuessTeamMatchAdapter(Context context) {
        super(context, R.layout.item_guess_detail_team_match);
    }

    @Override
    public void getView(ViewHolder holder, GuessTeamMatchEntity item, int position) {
        TextView tvTitle = holder.getView(R.id.guess_detail_header_name1);
        TextView tvName = holder.getView(R.id.guess_detail_header_name2);
        TextView tvDesc = holder.getView(R.id.guess_match_desc);
        // Joining with an empty string turns a null value into the text null instead of throwing
        // an exception.
        tvTitle.setText("" + item.getLeft());
        tvName.setText("" + item.getRight());
        tvDesc.setText("" + item.getDesc());
    }
}
