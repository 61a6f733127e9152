/*
 * Binds each teacher row: avatar through FrescoImgUtil, name, rank and teaching age. Whether the
 * teaching age is present decides whether the age label is shown and whether " | " follows the
 * rank.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainTeacherEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class TrainTeacherAdapter extends SimplePositionAdapter<TrainTeacherEntity> {

    public TrainTeacherAdapter(Context context) {
        super(context, R.layout.train_item_teacher);
    }

    @Override
    public void getView(ViewHolder holder, TrainTeacherEntity item, int position) {
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.train_teacher_icon);
        TextView name = (TextView) holder.getView(R.id.train_teacher_name);
        TextView year = (TextView) holder.getView(R.id.train_teacher_year);
        TextView rank = (TextView) holder.getView(R.id.train_teacher_rank);
        TextView teachYear = (TextView) holder.getView(R.id.train_teacher_tx);

        FrescoImgUtil.loadImage(item.getStaffImage(), image);
        name.setText("" + item.getStaffName());

        // With a teaching age, the label is shown and the rank is followed by " | "; without one,
        // the label is hidden, the year text is cleared and the rank stands alone. Both branches
        // set all three views, so recycled rows are reset.
        if (!AppUtil.isEmpty(item.getTeachAge())) {
            teachYear.setVisibility(View.VISIBLE);
            year.setText("" + item.getTeachAge());
            rank.setText(item.getPosition() + " | ");
        } else {
            teachYear.setVisibility(View.GONE);
            year.setText("");
            rank.setText(item.getPosition() + "");
        }

    }
}
