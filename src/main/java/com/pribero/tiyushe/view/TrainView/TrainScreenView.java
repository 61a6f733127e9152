/*
 * Builds the training list's filter bar from three CheckBoxes, each opening a popup under the bar.
 * Range and sort share one PopScreenOneView, filled with that filter's options and the label as
 * the checked one. The tag panel is a separate PopupWindow with reset and confirm. Each pick is
 * stored as a query fragment, and the outer listener is told only when a fragment differs from the
 * stored one. Closing a popup unchecks its boxes, so the check state mirrors which popup is open.
 */
package com.pribero.tiyushe.view.TrainView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.ScreenPopOneAdapter;
import com.pribero.tiyushe.adapter.train.ScreenPopTwoAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.model.train.TrainSelect;
import com.pribero.tiyushe.util.AppUtil;

import java.util.List;

/**
 * Filter bar of the training project list: range, sort and a tag panel ("筛选"). Range and sort
 * open a {@link PopScreenOneView}; the panel lists tag groups to pick several from, with reset and
 * confirm. {@link #getSelectParams()} gives the chosen filters as "&key=value" query parts, and
 * the listener is told when they change.
 */
public class TrainScreenView extends LinearLayout {

    /**
     * Type codes passed to PopScreenOneView.addData and returned through screen(); the outer
     * listener receives the same codes.
     */
    private static final int TYPE_RANGE = 0;
    private static final int TYPE_SORT = 1;
    private static final int TYPE_SELECT = 2;

    /**
     * The bar itself is the anchor, so both popups drop down directly below it.
     */
    private final View anchor;
    private final CheckBox ckRange;
    private final CheckBox ckSort;
    private final CheckBox ckSelect;
    private final PopScreenOneView popOneView;
    private final PopupWindow selectPop;
    private final ScreenPopTwoAdapter<TrainSelect> selectAdapter;
    private ScreenPopOneAdapter.TrainScreenListener listener;
    private List<TrainScreenTagEntity> rangeList;
    private List<TrainScreenTagEntity> sortList;
    /**
     * Query fragments of the current choices. They start empty and are compared with each new pick
     * to decide whether the listener fires.
     */
    private String rangeParams = "";
    private String sortParams = "";
    private String selectParams = "";

    public TrainScreenView(Context context, View pageView) {
        super(context);
        this.anchor = this;
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.view_train_screen, this);
        ckRange = (CheckBox) findViewById(R.id.train_screen_range);
        ckSort = (CheckBox) findViewById(R.id.train_screen_sort);
        ckSelect = (CheckBox) findViewById(R.id.train_screen_select);
        popOneView = new PopScreenOneView((BaseActivity) context);
        // 0 selects the adapter's green_zyl colour for the checked option, as opposed to 1.
        popOneView.setFrom(0);

        View panel = LayoutInflater.from(context).inflate(R.layout.view_train_screen_select, null);
        ListView selectList = (ListView) panel.findViewById(R.id.train_screen_select_list);
        selectAdapter = new ScreenPopTwoAdapter<>(context);
        selectList.setAdapter(selectAdapter);
        TextView reset = (TextView) panel.findViewById(R.id.train_screen_reset);
        TextView confirm = (TextView) panel.findViewById(R.id.train_screen_confirm);
        // A focusable popup, so a tap outside or Back dismisses it and its dismiss listener
        // unchecks the tag box.
        selectPop = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        selectPop.setOutsideTouchable(true);

        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting is handed to the adapter; selectParams keeps its value until confirm
                // is pressed.
                selectAdapter.setRest(1);
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = selectAdapter.getTag();
                selectPop.dismiss();
                // The listener fires only when the tag string differs from the last confirmed one.
                // It receives a null item with TYPE_SELECT, so it must not dereference the item
                // for this type.
                if (!selectParams.equals(tag)) {
                    selectParams = tag;
                    if (listener != null) {
                        listener.screen(null, TYPE_SELECT);
                    }
                }
            }
        });
        event();
    }

    private void event() {
        ckRange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking one of range and sort unchecks the other. Its listener sees false
                    // and does nothing, so only one list is requested.
                    ckSort.setChecked(false);
                    // Data is loaded before showing. If the list is already open, addData swaps
                    // its content and show leaves it open. The current label is passed so the
                    // matching option is checked.
                    popOneView.addData(rangeList, ckRange.getText().toString(), TYPE_RANGE);
                    popOneView.show(anchor);
                }
            }
        });
        ckSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ckRange.setChecked(false);
                    popOneView.addData(sortList, ckSort.getText().toString(), TYPE_SORT);
                    popOneView.show(anchor);
                }
            }
        });
        ckSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !selectPop.isShowing()) {
                    selectPop.showAsDropDown(anchor);
                }
            }
        });
        popOneView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ckRange.setChecked(false);
                ckSort.setChecked(false);
            }
        });
        selectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ckSelect.setChecked(false);
            }
        });
        popOneView.setScreenListener(new ScreenPopOneAdapter.TrainScreenListener() {
            @Override
            public void screen(TrainScreenTagEntity item, int type) {
                String params;
                // Any type other than TYPE_RANGE is treated as sort. The label changes even when
                // the value repeats, but only a new fragment is stored and reported.
                if (type == TYPE_RANGE) {
                    ckRange.setText("" + item.getText());
                    params = "&range=" + item.getValue();
                    if (!params.equals(rangeParams)) {
                        rangeParams = params;
                        notifyListener(item, type);
                    }
                } else {
                    ckSort.setText("" + item.getText());
                    params = "&sort=" + item.getValue();
                    if (!params.equals(sortParams)) {
                        sortParams = params;
                        notifyListener(item, type);
                    }
                }
                // Dismissing here triggers the dismiss listener, which unchecks both boxes.
                popOneView.dismiss();
            }
        });
    }

    private void notifyListener(TrainScreenTagEntity item, int type) {
        if (listener != null) {
            listener.screen(item, type);
        }
    }

    /**
     * Options from the first page of results; the first range and sort option become the labels.
     */
    public void setData(List<TrainScreenTagEntity> range, List<TrainScreenTagEntity> sort, List<TrainSelect> select) {
        // Null or empty lists leave the previous options and labels in place, so calls with
        // partial data keep what was loaded before.
        if (!AppUtil.isEmpty(range)) {
            rangeList = range;
            ckRange.setText("" + range.get(0).getText());
        }
        if (!AppUtil.isEmpty(sort)) {
            sortList = sort;
            ckSort.setText("" + sort.get(0).getText());
        }
        if (!AppUtil.isEmpty(select)) {
            selectAdapter.clearAndAddAll(select);
            selectAdapter.notifyDataSetChanged();
        }
    }

    /** The chosen filters as query parts, e.g. "&range=2&sort=1&type=3-7". */
    public String getSelectParams() {
        // Empty fragments add nothing, so the result is "" when no filter has been chosen.
        return rangeParams + sortParams + selectParams;
    }

    /** Forgets every chosen filter, so the next pick counts as a change. */
    public void resetParams() {
        // Emptied fragments no longer match any pick, so the next choice of each filter is
        // reported even if it repeats the previous one.
        rangeParams = "";
        sortParams = "";
        selectParams = "";
        selectAdapter.setRest(1);
    }

    public void setScreenListener(ScreenPopOneAdapter.TrainScreenListener listener) {
        this.listener = listener;
    }
}
