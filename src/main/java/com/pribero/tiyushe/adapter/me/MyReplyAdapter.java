package com.pribero.tiyushe.adapter.me;

import android.content.Context;

import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.UserReplyCommentEntity;

/**
 * Replies to my comments, one row each in the given layout.
 */
public class MyReplyAdapter extends SimpleAdapter<UserReplyCommentEntity> {

    /**
     * The caller picks the layout. The rows bind nothing into it.
     */
    public MyReplyAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, UserReplyCommentEntity item) {
        // The reply entity has no display fields yet; the row shows its layout as is.
    }
}
