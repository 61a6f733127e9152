/*
 * Binds each student activity row to the activity name, the year it was held ("举办年份") and a
 * picture count followed by "张".
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainActivityEntity;

public class TrainStudentActivityAdapter extends SimplePositionAdapter<TrainActivityEntity> {

    public TrainStudentActivityAdapter(Context context) {
        super(context, R.layout.train_item_student_activity);
    }

    @Override
    public void getView(ViewHolder holder, TrainActivityEntity item, int position) {
        TextView title = (TextView) holder.getView(R.id.proj_course_title);
        TextView desc = (TextView) holder.getView(R.id.proj_course_desc);
        TextView count = (TextView) holder.getView(R.id.proj_act_count);
        ImageView icon = (ImageView) holder.getView(R.id.proj_course_icon);

        // Prefixing with "" makes the name text, and a null name shows as "null".
        title.setText("" + item.getActivityName());
        desc.setText("举办年份：" + item.getYear());
        // The count is concatenated with the unit, so a count of 8 reads "8张".
        count.setText(item.getCount() + "张");
    }
}
