/*
 * Shows one parent category's title and its child items in a non-scrolling grid, and reports item
 * taps to a listener. Both constructors inflate the layout and look up the grid and title views.
 * setDatas sets the title, builds a fresh ClassTechAdapter and wires clicks; setSelect forwards a
 * selection to that adapter. The listener is read at tap time, so it can be set before or after
 * setDatas.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.classifiction.ClassTechAdapter;
import com.pribero.tiyushe.model.classifiction.TeachClassificationList;

import java.util.ArrayList;

public class TechVertiaclGridView extends LinearLayout {

    private onSelectClickListener onSelectClickListener;
    private Context mContext;
    private NoScrollGridView mGridView;
    private TextView mTextView;

    public TechVertiaclGridView(Context context) {
        // Passing null attrs routes through the two-argument constructor, so both constructors
        // inflate the layout.
        this(context, null);
    }

    public TechVertiaclGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVew();
    }

    private void initVew() {
        mContext = getContext();

        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.include_class_right_tech, this);

        this.mGridView = ((NoScrollGridView) findViewById(R.id.gridview));
        this.mTextView = ((TextView) findViewById(R.id.tv_left_title));
    }

    public interface onSelectClickListener {
        void onSelectListener(ClassTechAdapter mGridViewAdapter, TeachClassificationList parent, TeachClassificationList child, int posinon);
    }

    public void setDatas(final TeachClassificationList parentList, ArrayList<TeachClassificationList> list) {
        // A null or empty list returns before parentList is read, leaving the previous title and
        // adapter in place.
        if (list == null || list.size() <= 0)
            return;
        // Names of one or two characters get spaces after the colon; longer names get the colon
        // alone.
        if(parentList.getTypename().length()<=2){
            this.mTextView.setText(parentList.getTypename() + ":        ");
        }else{
            this.mTextView.setText(parentList.getTypename() + ":");
        }
        // Each call creates a new adapter, so any earlier selection is lost.
        classTechAdapter = new ClassTechAdapter(mContext, R.layout.item_class_gridview);
        mGridView.setAdapter(classTechAdapter);
        classTechAdapter.addFirst(list);
        // The selection is set to -1 after the items are added.
        classTechAdapter.setSelect(-1);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener receives the adapter, the parent category, and the item at the
                // tapped position read from the grid's own adapter.
                if (onSelectClickListener != null)
                    onSelectClickListener.onSelectListener(classTechAdapter, parentList, (TeachClassificationList) parent.getItemAtPosition(position), position);
            }
        });

    }

    private ClassTechAdapter classTechAdapter;

    /**
     * Does nothing until setDatas has created an adapter.
     */
    public void setSelect(int position) {
        if (classTechAdapter != null)
            classTechAdapter.setSelect(position);
    }

    /**
     * 设置选中事件
     */
    public void setSelectClickListener(onSelectClickListener mOnSelectClickListener) {
        // A null listener makes grid taps do nothing.
        this.onSelectClickListener = mOnSelectClickListener;
    }
}
