/*
 * Binds one reply row in a comment thread. Each row shows the author's name, the date and location
 * with an optional floor marker, an optional image grid, a praise counter styled by its state, and
 * the reply text, which can start with a "回复name: " prefix and can expand or collapse. Taps, long
 * presses and blank touches in the image grid go to a CommentAdapterListener along with the
 * parentPosition field, so the callback knows which top-level comment the row belongs to. The item
 * keeps its own expanded state, so the state survives when row views are reused.
 */
package com.pribero.tiyushe.adapter.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentAdapterListener;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.TouchNoScrollGridView;
import com.pribero.tiyushe.widget.expandable.ExpandableTextView;

public class NewsCommentChildAdapter extends SimplePositionAdapter<CommentEntity> {
    private CommentAdapterListener listener;
    private BaseActivity baseActivity;
    /**
     * These are the praised and not-praised icons for the praise counter. init loads them once,
     * and every row this adapter binds shares them.
     */
    private Drawable drawablePraise, drawablePraiseNo;
    /**
     * This is the index of the parent comment, passed first in each listener callback. The click
     * handlers read it when they fire, not when the row was bound.
     */
    private int parentPosition;

    public void setListener(CommentAdapterListener listener) {
        this.listener = listener;
    }


    public NewsCommentChildAdapter(Context context, int layoutID) {
        super(context, layoutID);
        // The context must be a BaseActivity; any other Context fails here with a
        // ClassCastException.
        baseActivity = (BaseActivity) context;
        init();
    }

    public NewsCommentChildAdapter(Context context) {
        super(context, R.layout.item_new_comment_child);
        baseActivity = (BaseActivity) context;
        init();
    }

    private void init() {
        drawablePraise = context.getResources().getDrawable(R.drawable.comment_onpraise_icon);
        // setCompoundDrawables draws a drawable within its own bounds, so each icon is given its
        // minimum size here; with zero bounds nothing would be drawn.
        drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());// 设置边界

        drawablePraiseNo = context.getResources().getDrawable(R.drawable.comment_praise_icon);
        drawablePraiseNo.setBounds(0, 0, drawablePraiseNo.getMinimumWidth(), drawablePraiseNo.getMinimumHeight());// 设置边界
    }

    @Override
    public void getView(ViewHolder holder, final CommentEntity item, final int position) {
        TextView name = (TextView) holder.getView(R.id.comment_user_name);
        TextView timeAds = (TextView) holder.getView(R.id.comment_time_ads);
        ExpandableTextView commentContent = (ExpandableTextView) holder.getView(R.id.comment_content);
        final ImageView commentIconVip = (ImageView) holder.getView(R.id.comment_vip_icon);

        TextView praiseChild = (TextView) holder.getView(R.id.comment_praise_child);
        TextView not_permissions = (TextView) holder.getView(R.id.comment_no_permissions);
        LinearLayout commentItemChild = (LinearLayout) holder.getView(R.id.comment_item_child);

        TouchNoScrollGridView imgItem = (TouchNoScrollGridView) holder.getView(R.id.comment_image_item);

        String contactName = item.getContactname();
        // Names longer than 9 characters keep only the first 8 plus "...". A 10-character name
        // shows 8 characters and the ellipsis, while a 9-character name is shown whole.
        name.setText("" + (contactName != null ? (contactName.length() > 9 ? contactName.substring(0, 8) + "..." : contactName) : contactName));

        // A floor value of -1 hides the floor marker. Any other value shows the row index plus
        // one, so the first row reads "1#" whatever the stored floor value is.
        if (item.getFloor_math() == -1) {
            timeAds.setText(item.getDate() + "  " + item.getProvince() + item.getCity());
        } else {
            timeAds.setText(item.getDate() + "  " + item.getProvince() + item.getCity() + "  " + (position + 1) + "#");
        }
        // This is only a first pass: the praise block below rewrites this text whenever the
        // position is present.
        if (item.getPosition() != null)
            praiseChild.setText("" + item.getPosition().getCount());

        // Each bind creates a new image adapter, so a reused row never keeps images from its
        // previous item.
        CommentImageAdapter adapter = new CommentImageAdapter(context, 1);
        imgItem.setAdapter(adapter);
        if (!AppUtil.isEmpty(item.getImage())) {
            imgItem.setVisibility(View.VISIBLE);
            adapter.addFirst(item.getImage());
        } else {
            adapter.removeAllData();
            imgItem.setVisibility(View.GONE);
        }

        if (item.getIsVip() == 1) {
            // 设置名字颜色跟红色
            commentIconVip.setVisibility(View.VISIBLE);
            name.setTextColor(context.getResources().getColor(R.color.vip_red));
        } else {
            commentIconVip.setVisibility(View.GONE);
            name.setTextColor(context.getResources().getColor(R.color.gray_666666));
        }

        CommentPosition commentPosition = item.getPosition();

        if (commentPosition != null) {
            // State 2 means already praised and gives green text with the praised icon. Every
            // other state gives black text with the plain icon.
            if (commentPosition.getState() == 2) {
                //评论点赞有状态
                praiseChild.setTextColor(context.getResources().getColor(R.color.green));
                praiseChild.setCompoundDrawables(drawablePraise, null, null, null);
                praiseChild.setText("" + commentPosition.getCount());
            } else {
                praiseChild.setTextColor(context.getResources().getColor(R.color.black));
                praiseChild.setCompoundDrawables(drawablePraiseNo, null, null, null);
                praiseChild.setText("" + commentPosition.getCount());
            }

            // This replaces the count set in either branch above. A count of 0 or less leaves the
            // label empty, so only the icon shows.
            if (commentPosition.getCount() > 0)
                praiseChild.setText("" + commentPosition.getCount());
            else
                praiseChild.setText("");
        } else {
            praiseChild.setTextColor(context.getResources().getColor(R.color.black));
            praiseChild.setCompoundDrawables(drawablePraiseNo, null, null, null);
            praiseChild.setText("");
        }
        //评论点赞
        praiseChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the parent position, this row's index among the replies, and the comment
                // id.
                if (listener != null)
                    listener.commentPraiseChild(parentPosition, position, item.getId());
            }
        });
        //评论回复
        commentItemChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.commentPublish(parentPosition, item.getId(), item.getContactname());
            }
        });

        // Touching empty space in the image grid starts a reply to this comment, the same as
        // tapping the row.
        imgItem.setOnTouchBlankPositionListener(new TouchNoScrollGridView.OnTouchBlankPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int i) {
                if (listener != null)
                    listener.commentPublish(parentPosition, item.getId(), item.getContactname());
                return false;
            }
        });

        commentItemChild.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                    listener.commentReport(parentPosition, item.getId(), item.getContactname());
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the author's user centre by uid directly, without the listener, so it
                // works even when no listener is set.
                UserCenterMainActivity.startUserCenterMainAcitivity(context, item.getUid());
            }
        });

        String replyStr = "";
        // The prefix is added when the reply-to uid is anything but "0" (a null uid counts too)
        // and the author name is non-empty. A reply to Tom gives "回复Tom: ".
        if (!"0".equals(item.getReplytouid()) && !AppUtil.isEmpty(item.getContactname())) {
            replyStr = "回复" + item.getReplytousername() + ": ";
        }
        // The prefix and the gray colour are handed to the view before the text, and that text
        // then begins with the same prefix.
        commentContent.setUpdateStr(replyStr, context.getResources().getColor(R.color.gray_666666));
        // Reading the stored collapsed flag restores each item's own expand state when a row view
        // is reused.
        commentContent.setText(replyStr + item.getMessage(), item.ismCollapsedStatus());
        // State 1 shows the message. Any other state shows the not_permissions view instead, which
        // holds the raw message without the reply prefix.
        if (item.getState() == 1) {
            not_permissions.setVisibility(View.GONE);
            commentContent.setVisibility(View.VISIBLE);
        } else {
            not_permissions.setVisibility(View.VISIBLE);
            commentContent.setVisibility(View.GONE);
        }
        not_permissions.setText("" + item.getMessage());

        commentContent.setListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                // Writes the new state back to the item; the setText call above reads it on the
                // next bind.
                item.setmCollapsedStatus(isExpanded);
            }
        });
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
