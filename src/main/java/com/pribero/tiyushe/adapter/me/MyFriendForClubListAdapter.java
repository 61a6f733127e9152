package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.MyClubFriendEntity;

/**
 * Club members as friend candidates; each row shows what can be done with the member by status:
 * 4 add as friend, 2 accept the request, 3 already friends, 5 request sent.
 */
public class MyFriendForClubListAdapter extends SimpleAdapter<MyClubFriendEntity> {

    public MyFriendForClubListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, MyClubFriendEntity item) {
        TextView state = holder.getView(R.id.tv_state);
        // The layout comes from the caller and may lack tv_state. The row is then left untouched.
        if (state == null) {
            return;
        }
        switch (item.getStatus()) {
            case 2:
                state.setText("接受");
                break;
            case 3:
                state.setText("已添加");
                break;
            case 4:
                state.setText("添加");
                break;
            case 5:
                state.setText("已申请");
                break;
            // Any other status, such as 1, shows no action text.
            default:
                state.setText("");
                break;
        }
    }

    /** Gives the member a new status and redraws the row. */
    public void setSelect(MyClubFriendEntity entity, int status) {
        if (entity == null) {
            return;
        }
        // The entity is changed in place. It must be a row of this list for the redraw to show it.
        entity.setStatus(status);
        notifyDataSetChanged();
    }
}
