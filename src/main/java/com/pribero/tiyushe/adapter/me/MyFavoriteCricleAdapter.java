/*
 * Draws favourite circle rows; the edit-mode base handles the check image and the selection.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.cricle.CollectCricleEntity;

/**
 * Favourite circle posts, with the multi-select edit mode of {@link MySelectAdapter}; an item is
 * known by its id.
 */
public class MyFavoriteCricleAdapter extends MySelectAdapter<CollectCricleEntity> {

    public MyFavoriteCricleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected String idOf(CollectCricleEntity item) {
        // getRemoveID joins this id, and removeOne drops every row that shares it.
        return item.getId();
    }

    @Override
    public void getView(ViewHolder holder, CollectCricleEntity item) {
        bindCheck((ImageView) holder.getView(R.id.cb_check), item);
        TextView title = holder.getView(R.id.tv_title);
        // The null check lets a layout without tv_title bind with only its check image.
        if (title != null) {
            title.setText("" + item.getTitle());
        }
    }
}
