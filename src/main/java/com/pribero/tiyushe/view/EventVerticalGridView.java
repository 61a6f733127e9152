/*
 * Wraps a non-scrolling grid inflated from item_noscroll_gridview and fills it with event entries
 * through ClassEventAdapter.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.classifiction.ClassEventAdapter;
import com.pribero.tiyushe.model.classifiction.EventListEntity;

import java.util.ArrayList;

public class EventVerticalGridView extends LinearLayout {

    private Context mContext;
    private NoScrollGridView mGridView;
    private ClassEventAdapter eventAdapter;

    public EventVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVew();
    }

    public EventVerticalGridView(Context context) {
        this(context, null);
    }

    /**
     * Inflates into this LinearLayout itself, so the gridview id is found among this view's own
     * children.
     */
    private void initVew() {
        mContext = getContext();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_noscroll_gridview, this);
        mGridView = (NoScrollGridView) findViewById(R.id.gridview);
    }

    /**
     * Each non-empty call builds a fresh adapter, so earlier items are replaced, not appended. A
     * null or empty list leaves the current content unchanged.
     */
    public void setDatas(ArrayList<EventListEntity> events) {
        if (events != null && events.size() > 0) {
            eventAdapter = new ClassEventAdapter(mContext, R.layout.item_class_gridview);
            mGridView.setAdapter(eventAdapter);
            eventAdapter.addFirst(events);
        }
    }

}
