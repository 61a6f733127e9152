/*
 * Binds each teacher row to the teacher's name, a teaching-years label and an avatar loaded
 * through FrescoImgUtil.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainTeacherEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class TrainProjTeacherAdapter extends SimplePositionAdapter<TrainTeacherEntity> {

    public TrainProjTeacherAdapter(Context context) {
        super(context, R.layout.train_item_proj_teacher);
    }

    @Override
    public void getView(ViewHolder holder, TrainTeacherEntity item, int position) {
        TextView name = (TextView) holder.getView(R.id.train_teacher_name);
        TextView year = (TextView) holder.getView(R.id.train_teacher_year);
        SimpleDraweeView avatar = (SimpleDraweeView) holder.getView(R.id.train_teacher_avatar);

        // An empty teaching age clears the text instead of leaving a recycled row's value;
        // otherwise the age is followed by "年教龄".
        if (!AppUtil.isEmpty(item.getTeachAge())) {
            year.setText(item.getTeachAge() + "年教龄");
        } else {
            year.setText("");
        }
        // Prefixing with "" makes the name text, and a null name shows as "null".
        name.setText("" + item.getStaffName());
        FrescoImgUtil.loadImage(item.getStaffImage(), avatar);
    }
}
