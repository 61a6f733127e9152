/*
 * Lists names for a rank-choice popup. The row at the index given to setSelect is drawn in
 * guess_tx, and every other row in guess_tx_30.
 */
package com.pribero.tiyushe.adapter.guess;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.guess.RankVueEntity;

public class GuessRankPopAdapter extends SimplePositionAdapter<RankVueEntity> {
    /**
     * This starts at 0, so the first row is highlighted before any call to setSelect.
     */
    private int select;
    public GuessRankPopAdapter(Context context) {
        super(context, R.layout.item_guess_rank_pop);
    }

    @Override
    public void getView(ViewHolder holder, RankVueEntity item, int position) {
        TextView tvName = holder.getView(R.id.guess_statistics_tx);
        tvName.setText("" + item.getName());
        if (position == select){
            tvName.setTextColor(context.getResources().getColor(R.color.guess_tx));
        }else{
            tvName.setTextColor(context.getResources().getColor(R.color.guess_tx_30));
        }
    }


    /**
     * This only stores the index; the highlight changes only after the list is redrawn.
     */
    public void setSelect(int position) {
        this.select = position;
    }
}
