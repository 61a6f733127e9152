package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.MyMsgEntity;

/**
 * My messages, with the multi-select edit mode of {@link MySelectAdapter}; unread messages are
 * drawn darker until {@link #setMsgStatus} marks them read.
 */
public class MyMsgListAdapter extends MySelectAdapter<MyMsgEntity> {

    public MyMsgListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected String idOf(MyMsgEntity item) {
        // getRemoveID joins these message ids.
        return item.getMsgid();
    }

    @Override
    public void getView(ViewHolder holder, MyMsgEntity item) {
        bindCheck((ImageView) holder.getView(R.id.cb_check), item);
        TextView title = holder.getView(R.id.tv_title);
        if (title != null) {
            title.setText("" + item.getType());
            // Only the exact status "unread" is drawn dark. Any other value, null included, looks
            // read.
            title.setTextColor("unread".equals(item.getStatus())
                    ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        }
    }

    /** Sets the status ("read"/"unread") of the item and redraws. */
    public void setMsgStatus(MyMsgEntity item, String status) {
        item.setStatus(status);
        notifyDataSetChanged();
    }
}
