/*
 * Binds balance change records to rows showing the description, the creation time and the signed
 * amount with a currency suffix, coloured by direction.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsBalanceEntity;

import java.text.DecimalFormat;

public class ThreadsBalanceAdapter extends SimplePositionAdapter<ThreadsBalanceEntity> {
    DecimalFormat decimalFormat = new DecimalFormat(".00");//显示格式化
    public ThreadsBalanceAdapter(Context context) {
        super(context, R.layout.item_threads_balance);
    }

    @Override
    public void getView(ViewHolder holder, ThreadsBalanceEntity entity, int position) {
        TextView txName = (TextView) holder.getView(R.id.th_balance_desc);
        TextView txDate = (TextView) holder.getView(R.id.th_balance_date);
        TextView txPrice = (TextView) holder.getView(R.id.th_balance_price);
        // Concatenating with "" turns a null value into the text "null" instead of passing null to
        // setText.
        txName.setText("" + entity.getDes());
        txDate.setText("" + entity.getCreate_time());

        String change = entity.getChange();
        // The amount must parse as a float; a null or non-numeric value throws here, since nothing
        // guards the parse.
        float changePrice = Float.parseFloat(change);


        // Positive amounts are orange with a plus added, e.g. "12.5" shows "+12.5元"; zero and
        // negative amounts keep their own text in black, e.g. "-3" shows "-3元".
        if (changePrice > 0) {
            txPrice.setTextColor(Color.parseColor("#ff9c00"));
            txPrice.setText("+" + change+"元");
        } else {
            txPrice.setTextColor(context.getResources().getColor(R.color.black));
            txPrice.setText(change + "元");
        }
    }
}
