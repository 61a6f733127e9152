/*
 * Binds each of the user's published articles: title, day, month, group label and a counts line,
 * plus an image grid that shows only when the entity has images. A tap on the tv_onclick view
 * opens the article url in a web view.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.adapter.circle.CricleImageNewAdapter;
import com.pribero.tiyushe.model.me.UserArticleEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.webview.WebViewActivity;

/**
 * 发布文章
 */

public class UserArticleAdapter extends SimplePositionAdapter<UserArticleEntity> {

    public UserArticleAdapter(Context context) {
        super(context, R.layout.item_user_articel);
    }

    @Override
    public void getView(ViewHolder holder, final UserArticleEntity item, int position) {
        // A new image adapter is made on every bind, so a reused grid never keeps the previous
        // row's adapter.
        final CricleImageNewAdapter mImageAdapter = new CricleImageNewAdapter(context);
        NoScrollGridView gvImage = holder.getView(R.id.gv_image_item);
        gvImage.setAdapter(mImageAdapter);
        //标题
        TextView title = holder.getView(R.id.user_article_title);
        //日期
        TextView day = holder.getView(R.id.user_article_day);
      //月
        TextView month = holder.getView(R.id.user_article_month);
      //圈子
        TextView group = holder.getView(R.id.user_article_group);
      //评论点赞
        TextView comment = holder.getView(R.id.user_article_comment);

      //赋值
        title.setText(item.getTitle() + "");  // 标题
        day.setText(item.getDay()+""); //  日
        month.setText(item.getMonth()+""); // 月
        group.setText(item.getGroupLabel()+"");    //圈子
        // For example, 5 replies and 12 praises give "5评论  12点赞".
        comment.setText(item.getReplyNumber()+"评论  "+item.getPraiseNumber()+"点赞"); // 评论点赞

        // When AppUtil.isEmpty reports images present, the grid is shown, given the images and a
        // count from imgCount. Otherwise the grid is hidden and its adapter count set to zero.
        if(!AppUtil.isEmpty(item.getImg())){
            gvImage.setVisibility(View.VISIBLE);
            gvImage.setAdapter(mImageAdapter);
            mImageAdapter.addFirst(item.getImg());
            mImageAdapter.setCount(item.getImgCount());
        }else {
            gvImage.setVisibility(View.GONE);
            mImageAdapter.setCount(0);
        }

       //点击跳转文章页面
        View viewOnclikc = holder.getView(R.id.tv_onclick);
        viewOnclikc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the url of the entity captured when this row was bound.
                WebViewActivity.startAction(context, item.getUrl());
            }
        });




    }
}
