/*
 * Binds a course row with its name, its getType value as the description and its price. Each text
 * is built with "" +, so a null value shows as the text "null". The icon view is looked up but not
 * filled here.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainCourseEntity;

public class TrainCourseAdapter extends SimplePositionAdapter<TrainCourseEntity> {

    public TrainCourseAdapter(Context context) {
        super(context, R.layout.train_item_proj_course);
    }

    @Override
    public void getView(ViewHolder holder, TrainCourseEntity data, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.proj_course_icon);
        TextView txTitle = (TextView) holder.getView(R.id.proj_course_title);
        TextView txContent = (TextView) holder.getView(R.id.proj_course_desc);
        TextView txPrice = (TextView) holder.getView(R.id.proj_course_free);
        txTitle.setText("" + data.getCourseName());
        txContent.setText("" + data.getType());
        txPrice.setText("" + data.getPrice());
    }
}
