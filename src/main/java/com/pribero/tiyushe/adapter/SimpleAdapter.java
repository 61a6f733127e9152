package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base list adapter for one row layout: rows are inflated through {@link ViewHolder} and bound by
 * {@link #getView(ViewHolder, Object)}; the list operations are those of {@link SimpleDataAdapter}.
 * The row being bound is in {@link #position}; {@link #select} and {@link #isSelect} hold a
 * single-choice highlight for subclasses.
 */
public abstract class SimpleAdapter<T> extends SimpleDataAdapter<T> {

    public LayoutInflater inflater;
    public int layoutId;
    /** Index of the highlighted row, -1 for none. */
    public int select = -1;
    public boolean isSelect;
    /** Background resources a subclass may use for the selected and the other rows. */
    public int selectBg;
    public int unSelectBg;
    /** Position of the row currently being bound in getView. */
    public int position;

    public SimpleAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        // Set before the bind call because subclasses read the row index from this field, not from
        // a parameter.
        this.position = position;
        // The field holds only the row being bound, so a subclass must copy it before using it in
        // a later callback.
        getView(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Binds one row; the row index is in {@link #position}.
     */
    public abstract void getView(ViewHolder holder, T item);

    /**
     * Replaces the list with a copy of the given items (null empties it).
     */
    public void setData(List<T> ts) {
        data.clear();
        if (ts != null) {
            data.addAll(ts);
        }
        notifyDataSetChanged();
    }
}
