/*
 * Binds each DynamicEntity to a comment-message row showing the date, the article title, the reply
 * text and, when there is one, the comment it answers. The base adapter calls getView for each row
 * with a recycled holder, so every visibility is set again on each call. Tapping the title opens
 * the item's URL in a web view. Tapping the comment block opens either an article comment list or
 * a comment page, depending on the message type.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentListActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.DynamicEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.webview.WebViewActivity;

/**
 * @Description: 新版评论消息适配器
 */
public class UserDynamicNewAdapter extends SimplePositionAdapter<DynamicEntity> {
    public UserDynamicNewAdapter(Context context) {
        super(context, R.layout.item_user_dynamic_new);
    }

    /**
     * Numeric and text fields are joined with an empty string so that any value becomes text, and
     * a null field shows as the word null. The name gets a trailing colon, so a nickname "nick"
     * reads "nick:". The reply counter is always hidden.
     */
    @Override
    public void getView(ViewHolder holder, final DynamicEntity item, int position) {
        LinearLayout commentItem = holder.getView(R.id.rc_comment_item);
        LinearLayout myCommentItem = holder.getView(R.id.rc_comment_my_item);
        TextView otherComment = holder.getView(R.id.rc_comment_other);
        TextView myComment = holder.getView(R.id.rc_comment_my);
        TextView commentName = holder.getView(R.id.rc_comment_name);
        TextView replyNum = holder.getView(R.id.rc_reply_num);
        TextView newsTitle = holder.getView(R.id.rc_news);
        final TextView dayView = holder.getView(R.id.rc_day);
        final TextView monthView = holder.getView(R.id.rc_month);
        dayView.setText(item.getDay() + "");
        monthView.setText(item.getMonth() + "");
        newsTitle.setText(item.getTitle() + "");
        otherComment.setText(item.getReplybody() + "");
        myComment.setText(item.getParcomment() + "");
        replyNum.setVisibility(View.GONE);
        commentName.setTextColor(context.getResources().getColor(R.color.green));
        commentName.setText(item.getParnickname() + ":");
        // The block quoting the user's own earlier comment appears only when the entry carries a
        // parent uid. Otherwise it is hidden, so a recycled row does not keep it from a previous
        // bind.
        if (!AppUtil.isEmpty(item.getParuid())) {
            myCommentItem.setVisibility(View.VISIBLE);
        } else {
            myCommentItem.setVisibility(View.GONE);
        }
        newsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startAction(context, item.getUrl());
            }
        });
        // Message type 2 marks an article comment and opens the comment list for that article's
        // infoid. Any other type loads comment_url in a web view.
        commentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2文章评论
                if (item.getMessageType() == 2) {
                    CommentListActivity.startAction(context, "article", item.getInfoid());
                }else {
                    WebViewActivity.startAction(context, item.getComment_url());
                }
            }
        });

    }
}
