/*
 * Binds each transaction row: title, type description in square brackets, date and amount. The
 * amount is colored red_club when the type is the string "1" and green for any other type, null
 * included.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.TransactionDetailEntity;

public class TransactionDetailAdapter extends SimpleAdapter<TransactionDetailEntity> {

    public TransactionDetailAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void getView(ViewHolder holder, TransactionDetailEntity data) {
        TextView title = holder.getView(R.id.tv_title);
        TextView type = holder.getView(R.id.tv_type);
        TextView time = holder.getView(R.id.tv_time);
        TextView money = holder.getView(R.id.tv_money);
        title.setText(data.getTitle()+"");
        type.setText("["+data.getType_desc()+"]");
        time.setText(data.getDate()+"");
        // Comparing from the literal keeps a null type from throwing; the amount text is shown as
        // given, with no sign or format added.
        if ("1".equals(data.getType())) {
            money.setTextColor(context.getResources().getColor(R.color.red_club));
            money.setText(data.getMoney());
        } else {
            money.setText(data.getMoney());
            money.setTextColor(context.getResources().getColor(R.color.green));
        }

    }
}
