package com.pribero.tiyushe.widget.nestedview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes part in nested scrolling, so a scrolling parent (such as a collapsing
 * header) moves together with the list.
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        // Routes through the two-argument constructor so nested scrolling is switched on in one
        // place.
        this(context, null);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the list scrolls alone and a scrolling parent never sees the scroll.
        setNestedScrollingEnabled(true);
    }
}
