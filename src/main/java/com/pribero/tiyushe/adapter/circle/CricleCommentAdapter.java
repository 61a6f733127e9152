/*
 * Shows a post's comment list in a RecyclerView with two row types. Type 1 rows use the header
 * layout and get no data. Type 0 rows show one comment: avatar, name, a floor/date/location line,
 * VIP and media icons, praise state, expandable text, an image grid and a nested list of replies.
 * Each click is passed to the CommentAdapterListener with the row's data index, which is the
 * layout position minus the header count. The two praise drawables are loaded once in the
 * constructor and shared by every row.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentAdapterListener;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.comment.CommentImageAdapter;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.widget.TouchNoScrollGridView;
import com.pribero.tiyushe.widget.expandable.ExpandableTextView;

import java.util.List;

public class CricleCommentAdapter extends BaseMultiItemQuickAdapter<CommentEntity, BaseViewHolder> {
    /**
     * Bounds are set once in the constructor because setCompoundDrawables draws a drawable at its
     * current bounds, and these are reused for every praise label.
     */
    private Drawable drawablePraise, drawablePraiseNo;

    /**
     * This stays null until setListener is called, and every callback checks for null, so clicks
     * do nothing before then. It is also handed to each row's reply adapter at bind time, so
     * setting it later only affects rows bound afterwards.
     */
    private CommentAdapterListener listener;

    public void setListener(CommentAdapterListener listener) {
        this.listener = listener;
    }

    public CricleCommentAdapter(Context context, List<CommentEntity> data) {
        super(data);
        // The item type that each CommentEntity reports picks the layout: 0 for a comment, 1 for
        // the header-style row.
        addItemType(0, R.layout.item_circle_comment);
        addItemType(1, R.layout.view_circle_header3);
        drawablePraise = context.getResources().getDrawable(R.drawable.comment_onpraise_icon);
        drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
        drawablePraiseNo = context.getResources().getDrawable(R.drawable.comment_praise_icon);
        drawablePraiseNo.setBounds(0, 0, drawablePraiseNo.getMinimumWidth(), drawablePraiseNo.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        // Header-type rows are shown exactly as inflated.
        if (helper.getItemViewType() == 1) {
        } else {
            SimpleDraweeView avatar = helper.getView(R.id.comment_avatar);
            TextView name = helper.getView(R.id.user_name);
            TextView time = helper.getView(R.id.user_time);
            TextView commentPraise = helper.getView(R.id.comment_praise);
            ImageView zmtIcon = helper.getView(R.id.zmt_icon);
            ImageView vipIcon = helper.getView(R.id.vip_icon);
            ImageView comment_more = helper.getView(R.id.comment_more);
            LinearLayout llContent = helper.getView(R.id.ll_item);
            ExpandableTextView commentContent = helper.getView(R.id.comment_content);
            TextView comment_look_all = helper.getView(R.id.comment_look_all);
            RecyclerView child_list = helper.getView(R.id.comment_child_list);
            // A new layout manager and reply adapter are made on every bind, so a recycled row
            // never keeps the previous comment's replies.
            child_list.setLayoutManager(new LinearLayoutManager(mContext));
            CircleCommentChildAdapter commentChildAdapter = new CircleCommentChildAdapter(mContext);
            commentChildAdapter.setListener(listener);
            child_list.setAdapter(commentChildAdapter);

            TouchNoScrollGridView commentImageGridview = helper.getView(R.id.comment_image_item);
            CommentImageAdapter commentImageAdapter = new CommentImageAdapter(mContext, 2);
            // The grid gets its adapter only when there are images, so an image-less comment just
            // hides the grid.
            if (!AppUtil.isEmpty(item.getImage())) {
                commentImageGridview.setVisibility(View.VISIBLE);
                commentImageGridview.setAdapter(commentImageAdapter);
                commentImageAdapter.addFirst(item.getImage());
            } else {
                commentImageGridview.setVisibility(View.GONE);
            }
            if (!AppUtil.isEmpty(item.getChildComment())) {
                child_list.setVisibility(View.VISIBLE);
                commentChildAdapter.replaceData(item.getChildComment());
            } else {
                child_list.setVisibility(View.GONE);
            }
            FrescoImgUtil.loadImage(item.getUser_image(), avatar);
            String userName = item.getContactname();
            // Names longer than 12 characters are cut to their first 11 plus "...". A 15-character
            // name becomes 14 characters, and a 12-character name stays whole.
            if (userName != null && userName.length() > 12) {
                userName = userName.substring(0, 11) + "...";
            }
            name.setText("" + userName);
            // Floor number, the "楼" suffix, date, then province and city joined with no space
            // between them, for example "3楼  date  ProvinceCity".
            time.setText(item.getFloor_math() + "楼" + "  " + item.getDate() + "  " + item.getProvince() + item.getCity());
            // Only the value 1 counts as VIP. Any other value hides the icon and uses the gray
            // name color.
            if (item.getIsVip() == 1) {
                vipIcon.setVisibility(View.VISIBLE);
                name.setTextColor(mContext.getResources().getColor(R.color.vip_red));
            } else {
                vipIcon.setVisibility(View.GONE);
                name.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
            }
            zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(item.getZmtType()));
            CommentPosition commentPosition = item.getPosition();
            // With no position object, the praise label is left as it was, so a recycled row keeps
            // the color and icon from its last bind.
            if (commentPosition != null) {
                if (commentPosition.getState() == 2) {//已赞
                    commentPraise.setTextColor(mContext.getResources().getColor(R.color.green));
                    commentPraise.setCompoundDrawables(drawablePraise, null, null, null);
                } else {
                    commentPraise.setTextColor(mContext.getResources().getColor(R.color.black));
                    commentPraise.setCompoundDrawables(drawablePraiseNo, null, null, null);
                }
            }
            int commentCount = item.getReplycount();
            // The link shows only when the reply count is greater than the number of replies
            // loaded. For example, 5 replies with 3 loaded shows "查看更多5条评论", which is the total
            // and not the remainder. A null reply list always hides it.
            if (item.getChildComment() != null && commentCount > item.getChildComment().size()) {
                comment_look_all.setVisibility(View.VISIBLE);
                comment_look_all.setText("查看更多" + commentCount + "条评论");
            } else {
                comment_look_all.setVisibility(View.GONE);
            }
            // The flag saved on the entity is passed back here, so a comment keeps its expanded or
            // collapsed state when its row is recycled and rebound.
            commentContent.setText(item.getMessage(), item.ismCollapsedStatus());
            commentContent.setListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(boolean isExpanded) {
                    // The new state is written back to the entity, which the next bind reads.
                    item.setmCollapsedStatus(isExpanded);
                }
            });

            /** =========================== 监听点击事件 ================================ */
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar and name both open the author's profile by uid.
                    UserCenterMainActivity.startUserCenterMainAcitivity(mContext, item.getUid());
                }
            });
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterMainActivity.startUserCenterMainAcitivity(mContext, item.getUid());
                }
            });
            /** 点击评论列表 */
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition is read at click time, not at bind time, so the index
                        // still matches the row after items are inserted or removed; less the
                        // header row, it is the comment's index in the data.
                        listener.commentPublish(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getId(), item.getContactname());
                    }
                }
            });
            llContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.commentReport(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getId(), item.getContactname());
                    }
                    // Returning true consumes the long press after the report callback runs.
                    return true;
                }
            });
            // A touch on the grid's empty space counts as a tap on the comment and starts a reply.
            // Returning true stops the touch from going any further.
            commentImageGridview.setOnTouchBlankPositionListener(new TouchNoScrollGridView.OnTouchBlankPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int position) {
                    if (listener != null) {
                        listener.commentPublish(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getId(), item.getContactname());
                    }
                    return true;
                }
            });
            comment_look_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.commentLookAll(helper.getLayoutPosition() - getHeaderLayoutCount(), item);
                    }
                }
            });
            // The more button reports the comment, the same call as a long press.
            comment_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.commentReport(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getId(), item.getContactname());
                    }
                }
            });
            /** 点赞 */
            commentPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the comment id is sent, and the label is not changed here. The new
                        // state shows once the row is bound again with an updated position.
                        listener.commentPraise(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getId());
                    }
                }
            });

        }
    }
}
