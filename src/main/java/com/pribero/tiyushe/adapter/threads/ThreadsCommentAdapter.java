/*
 * Binds comment rows: avatar, truncated user name, date, a star rating sized to the small-star
 * height, the message, and a non-scrolling grid of attached images. The rating layout params and
 * the grid cell width are computed once in the constructor from the screen and shared by every
 * row. Each bind builds a fresh image adapter for that row's grid.
 */
package com.pribero.tiyushe.adapter.threads;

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
import com.pribero.tiyushe.adapter.train.TrainCommentImageAdapter;
import com.pribero.tiyushe.model.train.TrainCommentEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.NoScrollGridView;

public class ThreadsCommentAdapter extends SimplePositionAdapter<TrainCommentEntity> {
    private LinearLayout.LayoutParams layoutParams;
    private int width;

    /**
     * Cell width is the screen width minus 80dp, split three ways: a 1080px screen at density 3
     * gives (1080 - 240) / 3 = 280px.
     */
    public ThreadsCommentAdapter(Context context) {
        super(context, R.layout.item_threads_comment);
        // One shared params instance gives every rating bar the same small-star height.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarSmallHeight(context));
        //考虑imageview之间的间距
        width = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 80)) / 3;
    }

    @Override
    public void getView(ViewHolder holder, TrainCommentEntity item, int position) {
        NoScrollGridView gvImages = (NoScrollGridView) holder.getView(R.id.proj_comment_imgs);
        // A new image adapter per bind keeps a recycled row from showing the previous comment's
        // images.
        TrainCommentImageAdapter commentImageAdapter = new TrainCommentImageAdapter(context, width);
        gvImages.setAdapter(commentImageAdapter);

        SimpleDraweeView ivAvatar = (SimpleDraweeView) holder.getView(R.id.proj_comment_avatar);
        TextView txUserName = (TextView) holder.getView(R.id.proj_comment_username);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.proj_comment_star);
        TextView txDate = (TextView) holder.getView(R.id.proj_comment_time);
        TextView txConnent = (TextView) holder.getView(R.id.proj_comment_content);

        ratingBar.setLayoutParams(layoutParams);
        // An empty avatar URL falls back to the bundled placeholder image.
        if (!AppUtil.isEmpty(item.getUserImage())) {
            FrescoImgUtil.loadImage(item.getUserImage(), ivAvatar);
        } else {
            FrescoImgUtil.loadImageResId(R.drawable.avatar_image, ivAvatar);
        }
        // The message view is hidden when there is no text, so the row collapses instead of
        // leaving a blank line.
        if (!AppUtil.isEmpty(item.getMessage())) {
            txConnent.setText("" + item.getMessage());
            txConnent.setVisibility(View.VISIBLE);
        } else {
            txConnent.setVisibility(View.GONE);
        }
        String userName = item.getUserName();
        // Names over 10 characters are cut to the first 10 plus "...": a 12-character name shows
        // 10 characters and the ellipsis.
        if (!(AppUtil.isEmpty(userName)) && userName.length() > 10) {
            txUserName.setText(userName.substring(0, 10) + "...");
        } else {
            txUserName.setText(userName);
        }
        txDate.setText("" + item.getDate());
        AppUtil.setRatingBar(ratingBar, item.getAvgLevel());
        // The grid is shown only when the comment carries images, which are handed to this row's
        // fresh adapter.
        if (!AppUtil.isEmpty(item.getImage())) {
            gvImages.setVisibility(View.VISIBLE);
            commentImageAdapter.addFirst(item.getImage());
        } else {
            gvImages.setVisibility(View.GONE);
        }
    }
}
