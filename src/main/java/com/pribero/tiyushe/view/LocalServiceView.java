/*
 * Wraps a list view of local service entries, whose LocalAdapter is built once in the constructor
 * with its row layout. Both setLocalData overloads feed rows to that adapter through addFirst.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.local.LocalAdapter;
import com.pribero.tiyushe.model.localservices.LocalEntity;

import java.util.ArrayList;
import java.util.List;

public class LocalServiceView extends LinearLayout {
    private View mView;
    private ListView mListView;
    private LocalAdapter mLocalAdapter;

    public LocalServiceView(Context context) {
        super(context);
        // Inflated without a parent, so the params given to addView set its width and height.
        mView = LayoutInflater.from(context).inflate(R.layout.view_lacal_list, null);
        addView(mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mListView = (ListView) mView.findViewById(R.id.local_list);
        mLocalAdapter = new LocalAdapter(context, R.layout.item_top_line_localservices);
        mListView.setAdapter(mLocalAdapter);
    }

    public void setLocalData(List<LocalEntity> list) {
        if (mLocalAdapter != null) {
            mLocalAdapter.addFirst(list);
        }
    }

    /**
     * Wraps one entry in a single-element list so it takes the same addFirst path as the list
     * overload; a null entry is ignored.
     */
    public void setLocalData(LocalEntity entity){
        if (mLocalAdapter!=null&&entity!=null){
            List<LocalEntity> list=new ArrayList<>();
            list.add(entity);
            mLocalAdapter.addFirst(list);
        }
    }
}
