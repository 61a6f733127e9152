package com.pribero.tiyushe.adapter;

import android.content.Context;

/**
 * Base list adapter for one row layout like {@link SimpleAdapter}, whose bind method also gets the
 * row index: {@link #getView(ViewHolder, Object, int)}.
 */
public abstract class SimplePositionAdapter<T> extends SimpleAdapter<T> {

    public SimplePositionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, T item) {
        // Passes on the index that SimpleAdapter stored just before calling this method.
        getView(holder, item, position);
    }

    /**
     * Binds one row at the given index.
     */
    public abstract void getView(ViewHolder holder, T item, int position);

    public void addMore(T t) {
        // Another name for addAfter.
        addAfter(t);
    }
}
