/*
 * Caches the views of one inflated ListView row. When there is no view to reuse, get inflates a
 * new row and tags it with its holder; otherwise it returns the holder already tagged on the
 * recycled row. getView looks an id up once and serves later calls from a SparseArray.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<>();
        // Inflated against the parent without attaching, so the row takes its layout params from
        // the parent. The adapter must return getConvertView so that recycling hands this row back
        // to get.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        return (ViewHolder)convertView.getTag();
    }

    public <T extends View> T getView(int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return this.mConvertView;
    }
}
