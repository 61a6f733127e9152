/*
 * Binds each reply-notification row to a CommentReplyEntity. It fills in the replier's name, time
 * and place, the article title and both comment texts. Which blocks show depends on the message
 * type, and the text color depends on the read state. Five clickable views open the replier's user
 * center, the article page, or a comment page picked by message type. On each of them, the first
 * click on an unread item sets ifread to 1, calls messageRead with the item id and greys both
 * comment texts in place, so the row changes without a rebind. The caller supplies the shared
 * UserHttpRequest.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentListActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.CommentReplyEntity;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;

/**
 * 回复评论
 */

public class ReplyCommentAdapter extends SimplePositionAdapter<CommentReplyEntity> {

    /**
     * Supplied by the owner and used here only to send messageRead when an unread row is clicked.
     */
    private UserHttpRequest userHttpRequest;

    /**
     * Ties the adapter to the fixed item_replycomment row layout.
     */
    public ReplyCommentAdapter(Context context, UserHttpRequest userHttpRequest) {
        super(context, R.layout.item_replycomment);
        this.userHttpRequest = userHttpRequest;
    }

    @Override
    public void getView(ViewHolder holder, final CommentReplyEntity item, int position) {
        //用户信息栏
        RelativeLayout userItem = holder.getView(R.id.rc_user_item);
        //用户头像
        SimpleDraweeView imageView = holder.getView(R.id.iv_new_img);
        //用户名
        TextView txName = holder.getView(R.id.rc_name);
        //地址和时间
        TextView txDesc = holder.getView(R.id.rc_desc);
        //评论点击
        LinearLayout linearLayout = holder.getView(R.id.rc_comment_item);
        //文章标题
        TextView txNews = holder.getView(R.id.rc_news);
        //回复内容
        final LinearLayout linearLayoutMy = holder.getView(R.id.rc_comment_my_item);
        final TextView txCommentOther = holder.getView(R.id.rc_comment_other);
        final TextView txCommentMy = holder.getView(R.id.rc_comment_my);
        //回复数量
        final TextView txReplyNum = holder.getView(R.id.rc_reply_num);


        // Appending "" turns a null nickname into the text "null" rather than passing null to
        // setText; the same holds on the lines below.
        txName.setText(item.getChildnickname() + "");  //用户名
        // Time and province are joined by four spaces and province and city by one, e.g. time
        // "10:20", prov "A", city "B" gives "10:20    A B".
        txDesc.setText(item.getViewtime() + "    " + item.getProv() + " " + item.getCity()); //地址和时间
        FrescoImgUtil.loadImage(item.getChilduheader(), imageView);
        txNews.setText(item.getTitle() + "");  //文章
        txCommentOther.setText(item.getReplybody() + ""); //他人评论
        txCommentMy.setText(item.getParcomment() + "");
        // The text is built for every row even when it is hidden below; e.g. a reply amount of 3
        // reads "你还有3条新回复".
        txReplyNum.setText("你还有" + item.getReplyAmount() + "条新回复");

        // Type 1 hides the user's own comment block and shows the new-reply count only when it is
        // above zero. Every other type shows the own comment and hides the count. Both branches
        // set visibility explicitly because row views are reused.
        if (item.getMessageType() == 1) {
            linearLayoutMy.setVisibility(View.GONE);

            if (item.getReplyAmount() > 0) {
                txReplyNum.setVisibility(View.VISIBLE);
            } else {
                txReplyNum.setVisibility(View.GONE);
            }
        } else {
            linearLayoutMy.setVisibility(View.VISIBLE);
            txReplyNum.setVisibility(View.GONE);
        }

        // The color is set both ways on each bind so a reused view drops the previous row's color;
        // 1 means read and any other value is unread.
        if (item.getIfread() == 1) {
            //已读
            txCommentMy.setTextColor(context.getResources().getColor(R.color.gray_777777));
            txCommentOther.setTextColor(context.getResources().getColor(R.color.gray_777777));
        } else {
            //未读
            txCommentMy.setTextColor(context.getResources().getColor(R.color.black));
            txCommentOther.setTextColor(context.getResources().getColor(R.color.black));
        }

        //跳转评论人个人中心
        userItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens first; the read marking below runs only once per entity,
                // because ifread is already 1 on any later click.
                UserCenterMainActivity.startUserCenterMainAcitivity(context, item.getChilduid());
                //已读
                if (item.getIfread() != 1) {
                    // Updating the entity keeps the grey color on later rebinds, while the direct
                    // setTextColor calls below refresh the visible row at once.
                    item.setIfread(1);
                    userHttpRequest.messageRead(0, item.getId());
                    txCommentMy.setTextColor(context.getResources().getColor(R.color.gray_777777));
                    txCommentOther.setTextColor(context.getResources().getColor(R.color.gray_777777));
                }
            }
        });

        //图标点击
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterMainActivity.startUserCenterMainAcitivity(context, item.getChilduid());
                //已读
                if (item.getIfread() != 1) {
                    item.setIfread(1);
                    userHttpRequest.messageRead(0, item.getId());
                    txCommentMy.setTextColor(context.getResources().getColor(R.color.gray_777777));
                    txCommentOther.setTextColor(context.getResources().getColor(R.color.gray_777777));
                }
            }
        });

        //评论回复，回复数点击
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getMessageType() == 2) {
                    CommentListActivity.startAction(context, "article", item.getInfoid());
                } else {
                    WebViewActivity.startAction(context, item.getComment_url());
                }

                //已读
                if (item.getIfread() != 1) {
                    item.setIfread(1);
                    userHttpRequest.messageRead(0, item.getId());
                    txCommentMy.setTextColor(context.getResources().getColor(R.color.gray_777777));
                    txCommentOther.setTextColor(context.getResources().getColor(R.color.gray_777777));
                }
            }
        };

        // The article title opens the article url rather than the comment url, and it also marks
        // the row read.
        txNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //文章标题
                WebViewActivity.startAction(context, item.getUrl());
                //已读
                if (item.getIfread() != 1) {
                    item.setIfread(1);
                    userHttpRequest.messageRead(0, item.getId());
                    txCommentMy.setTextColor(context.getResources().getColor(R.color.gray_777777));
                    txCommentOther.setTextColor(context.getResources().getColor(R.color.gray_777777));
                }
            }
        });

        // Both targets share one listener, so both route by message type the same way.
        txReplyNum.setOnClickListener(onClickListener);
        linearLayout.setOnClickListener(onClickListener);

    }

}
