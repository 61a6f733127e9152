/*
 * Draws favourite video rows on the shared edit-mode base, which owns the check image and the
 * selection.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.FavoritebVideoEntity;

/**
 * Favourite videos, with the multi-select edit mode of {@link MySelectAdapter}; an item is
 * known by its favourites id.
 */
public class MyFavoriteVideoAdapter extends MySelectAdapter<FavoritebVideoEntity> {

    public MyFavoriteVideoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected String idOf(FavoritebVideoEntity item) {
        // removeOne matches rows by this id, and getRemoveID puts it in the joined string.
        return item.getFavoritesid();
    }

    @Override
    public void getView(ViewHolder holder, FavoritebVideoEntity item) {
        bindCheck((ImageView) holder.getView(R.id.cb_check), item);
        TextView title = holder.getView(R.id.tv_title);
        // If the layout lacks tv_title, only the check image is bound.
        if (title != null) {
            title.setText("" + item.getTitle());
        }
    }
}
