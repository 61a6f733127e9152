/*
 * Shared base for list adapters that keep items in the public `data` list. Every mutator changes
 * that list and then calls `notifyDataSetChanged()` so the list view redraws. Subclasses are
 * expected to override `getView`, because this class only returns the recycled view it was given.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleDataAdapter<T> extends BaseAdapter {

    /**
     * This list is public and `getData()` returns it directly, so code that changes it from
     * outside must call `notifyDataSetChanged()` itself.
     */
    public List<T> data = new ArrayList<T>();
    public LayoutInflater mInflater;
    public Context context;

    public SimpleDataAdapter(Context context) {
        super();
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    /**
     * Returns null when the list is empty; on a non-empty list an out-of-range position throws
     * `IndexOutOfBoundsException`.
     */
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
        // Returns the recycled view unchanged, or null when there is none. A concrete adapter must
        // override this to build rows.
        return convertView;
    }

    public void removeAll(){
        // Removing the list from itself empties it, so the end result is the same as calling
        // `clear()`.
        data.removeAll(data);
        notifyDataSetChanged();
    }

    public void addFirst(List<T> ts) {
        // Replaces the contents. A null or empty argument still clears the list and refreshes, so
        // it doubles as a reset.
        if (ts != null && ts.size() > 0) {
            data.clear();
            data.addAll(ts);
            Log.e("data.size", data.size() + "==");
            notifyDataSetChanged();
        } else {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void addTop(List<T> ts) {
        if (ts != null && ts.size() > 0) {
            // Inserting at index 0 keeps the order of `ts` and places the whole batch ahead of the
            // existing items.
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

    public void addCenter(int index, List<T> ts) {
        if (ts != null && ts.size() > 0) {
            // `index` must be between 0 and `data.size()`, or `addAll` throws
            // `IndexOutOfBoundsException`.
            data.addAll(index, ts);
            notifyDataSetChanged();
        }
    }

    public void addAfter(T t) {
        if (t != null) {
            data.add(t);
            notifyDataSetChanged();
        }
    }

    //type=1进行清空添加
    public void addData(int type, List<T> object) {
        // For type 1 the list is cleared first. Any other type appends. The refresh at the end
        // runs even when `object` is null or empty.
        if (type == 1) {
            data.clear();
        }
        if (object != null && object.size() > 0) {
            data.addAll(object);
        }
        notifyDataSetChanged();
    }

    public void removeView(int position) {
        // `position` must be a valid index, or this throws before the refresh runs.
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 删除所有
     */
    public void removeAllData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }
}
