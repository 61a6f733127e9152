/*
 * Binds one comment row: avatar, shortened user name, star rating, date, text and a grid of
 * attached images. The text and the image grid are hidden when their data is empty. The star bar's
 * height comes from StarHeightUtil once, in the constructor. The same params object is then
 * applied on each bind. A fresh TrainCommentImageAdapter is built on each bind and set on the
 * row's grid before any images are added.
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
import com.pribero.tiyushe.model.train.TrainCommentEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.NoScrollGridView;

public class TrainCommentAdapter extends SimplePositionAdapter<TrainCommentEntity> {

    private LinearLayout.LayoutParams layoutParams;

    public TrainCommentAdapter(Context context) {
        super(context, R.layout.train_item_comment);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarSmallHeight(context));
    }

    @Override
    public void getView(ViewHolder holder, TrainCommentEntity data, int position) {
        NoScrollGridView noScrollGridView = (NoScrollGridView) holder.getView(R.id.proj_comment_imgs);//评论图片
        // Because a new adapter is made on each bind, a recycled row never reuses the image
        // adapter of the comment it showed before.
        TrainCommentImageAdapter commentImageAdapter = new TrainCommentImageAdapter(context);
        noScrollGridView.setAdapter(commentImageAdapter);
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.proj_comment_avatar);//头像
        TextView txName = (TextView) holder.getView(R.id.proj_comment_username);//名字
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.proj_comment_star);//星星评分
        TextView txTime = (TextView) holder.getView(R.id.proj_comment_time);//时间
        TextView txMessage = (TextView) holder.getView(R.id.proj_comment_content);//内容
        ratingBar.setLayoutParams(layoutParams);//星星大小
        FrescoImgUtil.loadImage(data.getUserImage(), draweeView);
        if (!AppUtil.isEmpty(data.getMessage())) {
            txMessage.setText("" + data.getMessage());
            txMessage.setVisibility(View.VISIBLE);
        } else {
            txMessage.setVisibility(View.GONE);
        }
        String name = data.getUserName();
        // Names longer than 10 characters are cut. Example: a 12-character name shows its first 10
        // characters followed by "...".
        if (!AppUtil.isEmpty(name) && name.length() > 10) {
            txName.setText(name.substring(0, 10) + "...");
        } else {
            txName.setText(name);
        }
        // "" + shows a null date as the text "null".
        txTime.setText("" + data.getDate());
        AppUtil.setRatingBar(ratingBar, data.getAvgLevel());
        if (!AppUtil.isEmpty(data.getImage())) {
            noScrollGridView.setVisibility(View.VISIBLE);
            // The grid is shown and filled only when getImage is non-empty. Otherwise it is set to
            // GONE so it takes no space.
            commentImageAdapter.addFirst(data.getImage());
        } else {
            noScrollGridView.setVisibility(View.GONE);
        }
    }
}
