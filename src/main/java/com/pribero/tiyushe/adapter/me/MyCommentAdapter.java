/*
 * Shows the user's own comments with a module tag, item title, like count and the comment text
 * after a colored prefix, collapsing long text behind a show control. The expanded flag lives on
 * the entity (show == 1), so it survives view recycling and redraws. Tapping the row opens the
 * commented item in WebViewActivity, passing a mode that depends on the item's table.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.UserCommentEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class MyCommentAdapter extends SimpleAdapter<UserCommentEntity> {
    public MyCommentAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, final UserCommentEntity item) {

        TextView mTvModule = (TextView) holder.getView(R.id.tv_module);
        TextView comment_tile = (TextView) holder.getView(R.id.comment_tile);
        TextView comment_content = (TextView) holder.getView(R.id.comment_content);
        TextView mTvSupport = (TextView) holder.getView(R.id.tv_support);
        final TextView comment_show = (TextView) holder.getView(R.id.comment_show);
        LinearLayout mLlALl = (LinearLayout) holder.getView(R.id.ll_all);

        mTvModule.setText(item.getModule());
        comment_tile.setText(item.getTitle());
        mTvSupport.setText(item.getPosition().getGood());


        // The prefix and the message are passed as parallel lists, each string paired with the
        // color at the same index.
        String str = "我的评论:";

        ArrayList<String> picList3 = new ArrayList<>();
        ArrayList<Integer> colorList3 = new ArrayList<>();
        picList3.add(str);
        picList3.add(item.getMessgae());
        colorList3.add(0xF006A311);
        colorList3.add(0xF09D9D9D);
        AppUtil.setText(context, comment_content, picList3, colorList3);

        comment_show.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is stored on the item, and the full redraw rebinds the row with it so
                // the row expands.
                item.setShow(1);
                notifyDataSetChanged();
            }
        });
        // Collapses to three lines only when not yet expanded and the whole text, prefix included,
        // is at least 80 characters: 85 characters show the control, 79 show everything with a
        // 100-line cap.
        if (item.getShow() != 1 && comment_content.getText().toString().length() >= 80) {
            comment_show.setVisibility(View.VISIBLE);
            comment_content.setMaxLines(3);
        } else {
            comment_show.setVisibility(View.GONE);
            comment_content.setMaxLines(100);
        }

        // The module tag shows only when a color is given; Color.parseColor throws
        // IllegalArgumentException on a bad value, which is caught so the row still binds with the
        // default background.
        if (!TextUtils.isEmpty(item.getColor())) {
            mTvModule.setVisibility(View.VISIBLE);
            mTvModule.setText(item.getModule());
            try {
                mTvModule.setBackgroundColor(Color.parseColor(item.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mTvModule.setVisibility(View.GONE);
        }


        mLlALl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    // Rows from the "article" table open with mode 3, all others with mode 2.
                    if ("article".equals(item.getTable())) {
                        WebViewActivity.startAction(context, item.getTitle(), item.getUrl(), item.getInfoid(), item.getCommentCount(), item.getTable(), 3);
                    } else {

                        WebViewActivity.startAction(context, item.getTitle(), item.getUrl(), item.getInfoid(), item.getCommentCount(), item.getTable(), 2);
                    }
                }

            }
        });
    }
}
