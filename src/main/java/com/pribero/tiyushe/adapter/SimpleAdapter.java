package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter for one row layout: rows are inflated through {@link ViewHolder} and bound by
 * {@link #getView(ViewHolder, Object)}. The row being bound is in {@link #position}; {@link #select}
 * and {@link #isSelect} hold a single-choice highlight for subclasses.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {

    public List<T> data = new ArrayList<T>();
    public LayoutInflater inflater;
    public Context context;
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
        super();
        this.context = context;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    @Override
    public T getItem(int position) {
        if (data != null && data.size() > 0)
            return data.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        this.position = position;
        getView(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Binds one row; the row index is in {@link #position}.
     */
    public abstract void getView(ViewHolder holder, T item);

    /**
     * Replaces the whole list; null or empty input empties the adapter.
     */
    public void addFirst(List<T> ts) {
        data.clear();
        if (ts != null && ts.size() > 0) {
            data.addAll(ts);
        }
        notifyDataSetChanged();
    }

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

    /**
     * Adds one page of items; page 1 replaces the current rows, later pages are appended.
     */
    public void addData(int page, List<T> ts) {
        if (page == 1) {
            data.clear();
        }
        if (ts != null && ts.size() > 0) {
            data.addAll(ts);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts the new items ahead of existing ones, keeping their order.
     */
    public void addTop(List<T> ts) {
        if (ts != null && ts.size() > 0) {
            data.addAll(0, ts);
            notifyDataSetChanged();
        }
    }

    public void addMore(List<T> ts) {
        if (ts != null && ts.size() > 0) {
            data.addAll(ts);
            notifyDataSetChanged();
        }
    }

    public void addAfter(T t) {
        if (t != null) {
            data.add(t);
            notifyDataSetChanged();
        }
    }

    public void removeView(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeAllData() {
        removeAll();
    }

    public List<T> getData() {
        return data;
    }
}
