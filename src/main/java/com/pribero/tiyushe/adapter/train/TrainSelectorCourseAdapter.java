/*
 * Each course row hosts a horizontal RecyclerView that is filled by a new
 * TrainSelectorTeacherAdapter. The row count is fixed at 6, and the String items are not read
 * during binding.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;

public class TrainSelectorCourseAdapter extends SimplePositionAdapter<String> {

    public TrainSelectorCourseAdapter(Context context) {
        super(context, R.layout.train_item_selector_course);
    }

    public void getView(ViewHolder holder, final String item, int position) {
        RecyclerView selectorTeacher = (RecyclerView) holder.getView(R.id.train_selector_teacher_list);

        // A new layout manager is created on every bind because RecyclerView rejects a
        // LayoutManager that is already attached to another RecyclerView.
        WrapContentHeightRecyclerView mWrapContentHeightRecyclerView = new WrapContentHeightRecyclerView(context);
        mWrapContentHeightRecyclerView.setOrientation(LinearLayoutManager.HORIZONTAL);

        selectorTeacher.setLayoutManager(mWrapContentHeightRecyclerView);

        // A new inner adapter is attached on each bind; it shows a fixed number of cells no matter
        // which row it is in.
        selectorTeacher.setAdapter(new TrainSelectorTeacherAdapter(context));
    }

    @Override
    public int getCount() {
        // The row count is always 6, whatever the adapter's data holds.
        return 6;
    }
}
