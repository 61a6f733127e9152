/*
 * Renders the reply comments under a circle post in a BaseQuickAdapter list, one
 * item_circle_comment_child row per CommentEntity. convert fills in the name, the date and
 * location with an optional floor number, the praise count and state, VIP styling, images through
 * a nested CommentImageAdapter, and an expandable message prefixed with its reply target. Taps on
 * the praise view, the row or blank grid space, and long presses, are forwarded to the
 * CommentAdapterListener given to setListener, together with the holder's positions and the
 * comment id. A tap on the name opens that user's center. Each change of expand state is written
 * back into the entity, so a rebound row restores it.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentAdapterListener;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.comment.CommentImageAdapter;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.TouchNoScrollGridView;
import com.pribero.tiyushe.widget.expandable.ExpandableTextView;

public class CircleCommentChildAdapter extends BaseQuickAdapter<CommentEntity,BaseViewHolder> {

    /**
     * Both praise drawables are loaded and given bounds once in init, because setCompoundDrawables
     * draws a drawable only with bounds already set.
     */
    private Drawable drawablePraise;
    private Drawable drawablePraiseNo;

    /**
     * May stay null; every callback below checks it before use, so taps then do nothing.
     */
    private CommentAdapterListener listener;

    public void setListener(CommentAdapterListener listener) {
        this.listener = listener;
    }


    public CircleCommentChildAdapter(Context context) {
        super(R.layout.item_circle_comment_child);
        init(context);
    }

    private void init(Context context) {
        drawablePraise = context.getResources().getDrawable(R.drawable.comment_onpraise_icon);
        drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
        drawablePraiseNo = context.getResources().getDrawable(R.drawable.comment_praise_icon);
        drawablePraiseNo.setBounds(0, 0, drawablePraiseNo.getMinimumWidth(), drawablePraiseNo.getMinimumHeight());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentEntity item) {

        TouchNoScrollGridView gr = (TouchNoScrollGridView) helper.getView(R.id.comment_image_item);

        // A new image adapter is made on every bind and set on the grid, so images from the row's
        // previous item are not carried over.
        final CommentImageAdapter adapter = new CommentImageAdapter(mContext, 1);

        gr.setAdapter(adapter);

        TextView userName = (TextView) helper.getView(R.id.comment_user_name);
        TextView timeAdds = (TextView) helper.getView(R.id.comment_time_ads);
        ExpandableTextView content = (ExpandableTextView) helper.getView(R.id.comment_content);
        ImageView icon = (ImageView) helper.getView(R.id.comment_vip_icon);
        final TextView praiseChild = (TextView) helper.getView(R.id.comment_praise_child);

        final LinearLayout itemChild = (LinearLayout) helper.getView(R.id.comment_item_child);

        final TouchNoScrollGridView imageItem = (TouchNoScrollGridView) helper.getView(R.id.comment_image_item);
        String name = item.getContactname();
        // Names longer than nine characters are cut to their first eight plus "...", so a
        // 12-character name shows as 8 characters followed by "...". A null name prints as "null"
        // through the "" concatenation.
        if (name != null && name.length() > 9) {
            name = name.substring(0, 8) + "...";
        }
        userName.setText("" + name);
        // A floor value of -1 hides the floor number. Otherwise the floor is the 1-based layout
        // position, so position 2 shows "3#".
        if (item.getFloor_math() == -1){
            timeAdds.setText(item.getDate()  + "  "+item.getProvince() + item.getCity());
        }else {
            timeAdds.setText(item.getDate()  + "  "+item.getProvince() + item.getCity() + "  " + (helper.getLayoutPosition()+1) + "#");
        }
        if (item.getPosition() != null) {
            praiseChild.setText("" + item.getPosition().getCount());
        }
        if (!AppUtil.isEmpty(item.getImage())) {
            imageItem.setVisibility(View.VISIBLE);
            adapter.addFirst(item.getImage());
        } else {
            adapter.removeAllData();
            imageItem.setVisibility(View.GONE);
        }
        if (item.getIsVip() == 1) {
            icon.setVisibility(View.VISIBLE);
            userName.setTextColor(mContext.getResources().getColor(R.color.vip_red));

        } else {
            icon.setVisibility(View.GONE);
            userName.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
        }

        CommentPosition position = item.getPosition();
        if (position != null) {
            // State 2 gets green text and the comment_onpraise_icon drawable. Any other state gets
            // black text and the comment_praise_icon drawable.
            if (position.getState() == 2) {
                praiseChild.setTextColor(mContext.getResources().getColor(R.color.green));
                praiseChild.setCompoundDrawables(drawablePraise, null, null, null);
                praiseChild.setText("" + position.getCount());
            } else {
                praiseChild.setTextColor(mContext.getResources().getColor(R.color.black));
                praiseChild.setCompoundDrawables(drawablePraiseNo, null, null, null);
                praiseChild.setText("" + position.getCount());
            }
            // A count of zero or less shows empty text rather than "0", replacing the text set
            // just above.
            if (position.getCount() > 0) {
                praiseChild.setText("" + position.getCount());
            } else {
                praiseChild.setText("");
            }

        } else {
            praiseChild.setTextColor(mContext.getResources().getColor(R.color.black));
            praiseChild.setCompoundDrawables(drawablePraiseNo, null, null, null);
            praiseChild.setText("");
        }

        praiseChild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Positions are read from the holder at click time rather than at bind time, so
                // they match the row's current place after items are inserted or removed above it.
                if (listener != null) {
                    listener.commentPraiseChild(helper.getAdapterPosition(), helper.getLayoutPosition(), item.getId());
                }
            }
        });
        itemChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.commentPublish(helper.getAdapterPosition(), item.getId(), item.getContactname());
                }
            }
        });

        // A touch on empty grid space acts like a tap on the row and opens a reply through
        // commentPublish.
        imageItem.setOnTouchBlankPositionListener(new TouchNoScrollGridView.OnTouchBlankPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int position) {

                if (listener != null) {
                    listener.commentPublish(helper.getAdapterPosition(), item.getId(), item.getContactname());
                }

                return false;
            }
        });
        itemChild.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.commentReport(helper.getAdapterPosition(), item.getId(), item.getContactname());
                }
                // Returning true consumes the long press, so no normal click follows the report
                // callback.
                return true;
            }
        });

        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterMainActivity.startUserCenterMainAcitivity(mContext, item.getUid());

            }
        });

        String  start = "";
        // No prefix is added when the reply-target uid is "0" or the contact name is empty.
        // Otherwise the message starts with "回复", the target's name and ": ". The same prefix goes
        // to setUpdateStr with the gray colour.
        if ("0".equals(item.getReplytouid()) || AppUtil.isEmpty(item.getContactname())){
            start = "";
        }else {
            start =  "回复"+item.getReplytousername() + ": ";
        }
        content.setUpdateStr(start,mContext.getResources().getColor(R.color.gray_666666));
        // The stored collapse state is passed in so a rebound row keeps its expanded or collapsed
        // look. The listener below keeps that state current.
        content.setText(start+item.getMessage(), item.ismCollapsedStatus());

        content.setListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                item.setmCollapsedStatus(isExpanded);
            }
        });
    }
}
