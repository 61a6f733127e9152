/*
 * Binds each training venue row: icon, school name, distance, course and hall text, two optional
 * badges and a star rating. The rating bar's height comes from StarHeightUtil and is computed once
 * in the constructor. One LayoutParams instance is then shared by every row.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.train.TrainProjEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class TrainScreenAdapter extends SimplePositionAdapter<TrainProjEntity> {

    /**
     * The width wraps content and the height is the small star height for this context; one
     * instance is reused for every row's rating bar.
     */
    private LinearLayout.LayoutParams layoutParams;

    public TrainScreenAdapter(Context context) {
        super(context, R.layout.item_train_screen);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarSmallHeight(context));
    }

    public void getView(ViewHolder holder, final TrainProjEntity item, final int position) {
        SimpleDraweeView projIcon = (SimpleDraweeView) holder.getView(R.id.proj_icon);
        TextView projTitle = (TextView) holder.getView(R.id.proj_title);
        TextView projCunt = (TextView) holder.getView(R.id.proj_cunt);
        TextView projDistance = (TextView) holder.getView(R.id.proj_distance);
        TextView projTest = (TextView) holder.getView(R.id.proj_test);
        TextView projTestStop = (TextView) holder.getView(R.id.proj_test_stop);
        TextView projSubject = (TextView) holder.getView(R.id.proj_subject);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.proj_star);

        ratingBar.setLayoutParams(layoutParams);

        projTitle.setText("" + item.getSchoolName());
        projDistance.setText("" + item.getDist());
        // A positive test value shows the projTest badge; zero or negative hides it, and the else
        // branch resets a recycled row.
        if (item.getTest() > 0) {
            projTest.setVisibility(View.VISIBLE);
        } else {
            projTest.setVisibility(View.GONE);
        }
        // The park value controls the projTestStop badge by the same positive/non-positive rule.
        if (item.getPark() > 0) {
            projTestStop.setVisibility(View.VISIBLE);
        } else {
            projTestStop.setVisibility(View.GONE);
        }
        projSubject.setText("开课科目：" + item.getCourse());
        projCunt.setText("开课球馆：" + item.getTitle());
        ratingBar.setLayoutParams(layoutParams);
        // AppUtil.setRatingBar maps the score onto the rating bar.
        AppUtil.setRatingBar(ratingBar, item.getScore());
        FrescoImgUtil.loadImage(item.getIndexImage(), projIcon);
    }
}
