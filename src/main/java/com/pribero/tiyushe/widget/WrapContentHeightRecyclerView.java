package com.pribero.tiyushe.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that lets its RecyclerView wrap the height of its items (auto-measure), so
 * a horizontal strip inside a list or ScrollView takes only the room its items need.
 */
public class WrapContentHeightRecyclerView extends LinearLayoutManager {

    public WrapContentHeightRecyclerView(Context context) {
        super(context);
        // Lets the RecyclerView measure its items when its own size is wrap_content.
        setAutoMeasureEnabled(true);
    }
}
