/*
 * Lists past search keywords, each with a delete icon whose click handler is supplied by the
 * hosting search activity for that entry.
 */
package com.pribero.tiyushe.adapter.classifiction;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.ActSearch;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.classifiction.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdater extends SimpleAdapter<SearchHistoryEntity> {

    public SearchHistoryAdater(Context context, int layout) {
        super(context, layout);
    }

    @Override public void setData(List<SearchHistoryEntity> src) {
        // Swaps in the given list and redraws.
        this.data = src;
        notifyDataSetChanged();
    }

    @Override public void getView(ViewHolder holder, SearchHistoryEntity item) {
        TextView tv_key = (TextView) holder.getView(R.id.tv_key);
        ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);
        tv_key.setText(item.getText());
        // The cast requires the adapter to be created with an ActSearch as its context; any other
        // context makes it throw ClassCastException.
        ActSearch act = (ActSearch) context;
        act.delOnClickListener(item);
        iv_del.setOnClickListener(act.delOnClickListener(item));
    }
}
