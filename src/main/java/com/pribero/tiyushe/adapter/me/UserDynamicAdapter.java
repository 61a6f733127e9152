/*
 * Binds a user's activity items (UserInfoCommentEntity) in a user center list. Each row shows the
 * comment text, author, date and place, article title and praise count, and, when one exists, the
 * parent comment it replied to. isChildComment switches rows between two modes. "yes" shows the
 * parent block with a praise, oppose and reply dialog. Otherwise the praise label, the article
 * block and a tap-to-reply header are shown. Praise requests go through
 * HttpRequest.CommentPosition; on success they write state and count back into the entity and call
 * notifyDataSetChanged, so the next bind redraws. Reply taps start CommentPublishActivity for a
 * result and save the row position in CommentListAdapter.position.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentPublishActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.CommentListAdapter;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.model.usercenter.UserInfoCommentEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.IntentData;
import com.pribero.tiyushe.widget.CommentPraiseDialog;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.webview.WebViewActivity;

/**
 * 个人中心、用户个人中心页
 */

public class UserDynamicAdapter extends SimplePositionAdapter<UserInfoCommentEntity> {

    /**
     * Built once from the hosting activity and reused by every praise and oppose request.
     */
    private HttpRequest httpRequest;
    /**
     * The context seen as a BaseActivity; it shows toasts and owns the praise dialog.
     */
    private BaseActivity baseActivity;

    public UserDynamicAdapter(Context context, int layoutId) {
        super(context, layoutId);
        // The cast requires the context to be a BaseActivity; any other context makes construction
        // fail with ClassCastException.
        baseActivity = ((BaseActivity) context);
        httpRequest = new HttpRequest(baseActivity);
    }

    @Override
    public void getView(ViewHolder holder, final UserInfoCommentEntity item, final int position) {
         //动态头像
        RoundImageView imageView = holder.getView(R.id.dynamic_icon);

        TextView txName =  holder.getView(R.id.dynamic_name);
        TextView txDesc =  holder.getView(R.id.dynamic_address);
        TextView txContent =  holder.getView(R.id.dynamic_content);
        TextView txNewsTitle =  holder.getView(R.id.dynamic_newstitle);
        TextView txPraise =  holder.getView(R.id.dynamic_praise);
        LinearLayout commentNewsLayout =  holder.getView(R.id.dynamic_newstitle_item);
        LinearLayout topLayout =  holder.getView(R.id.dymaic_top);

        //评论
        LinearLayout commentLayout =  holder.getView(R.id.dynamic_child_item);
        LinearLayout commentReplyLayout =  holder.getView(R.id.comment_reply_item);
        TextView txCommentNewsTitle =  holder.getView(R.id.dynamic_child_newstitle);
        TextView txCommentName =  holder.getView(R.id.dynamic_child_name);
        TextView txCommentDesc =  holder.getView(R.id.dynamic_child_desc);
        TextView txCommentContent =  holder.getView(R.id.dynamic_child_content);
        LinearLayout floorNameLayout =  holder.getView(R.id.dynamic_child_name_item);

        TextView txCommentShow =  holder.getView(R.id.dynamic_child_show);

        //评论内容
        if (item.getParentComment() != null) {
            txCommentContent.setText(item.getParentComment().getMessage() + ""); //评论回复的内容
            txCommentName.setText(item.getParentComment().getUsername() + ""); //用户名称
            // e.g. date "03-01" and city "X" give "03-01  X"; province is left out here, unlike
            // the top line.
            txCommentDesc.setText(item.getParentComment().getDate() + "  " + item.getParentComment().getCity());   //地点和时间
            txCommentNewsTitle.setText(item.getTitle() + ""); //新闻标题
        }


        // There are three cases. showAll 1 expands fully with no show label. Otherwise text of 80
        // or more characters is clipped to 3 lines with the label shown, and shorter text shows
        // fully. The length is read from the text set just above.
        if (item.getShowAll() == 1) {
            txCommentShow.setVisibility(View.GONE);
            // 10000 lines acts as no practical limit.
            txCommentContent.setMaxLines(10000); // 最大显示的行数
        } else if (txCommentContent.getText().toString().length() >= 80) {
            txCommentShow.setVisibility(View.VISIBLE);
            txCommentContent.setMaxLines(3);
        } else {
            txCommentShow.setVisibility(View.GONE);
            txCommentContent.setMaxLines(10000);
        }

        //点击全文，去除最大行数限制
        txCommentShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is kept on the entity, not the view, so the expansion survives view
                // reuse; notifyDataSetChanged rebinds and the first branch above then applies.
                item.setShowAll(1);
                notifyDataSetChanged();
            }
        });

        //点赞
        View.OnClickListener onCommentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpRequest.CommentPosition(0, "good", item.getInfoid(), item.getTable(), item.getId(), new HttpCallBackListener() {
                    @Override
                    public void success(int what, String data) {
                        try {
                            CommentPosition commentPosition = JSONObject.parseObject(data, CommentPosition.class);
                            if (commentPosition != null) {
                                // State and count are stored as strings; state "2" is what the
                                // binding below treats as praised.
                                item.setPositionStatus(commentPosition.getState() + "");
                                item.setUp(commentPosition.getCount() + "");
                                notifyDataSetChanged();
                            }
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void fail(int what, String data, String message) {
                        // A failed request only shows its message; the entity is left unchanged.
                        baseActivity.showShortToast(message);
                    }
                });
            }
        };

        //回复评论
        View.OnClickListener onReplyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentPublishActivity.startAction((BaseActivity) context, IntentData.REQUEST_CODE_COMMENT, "回复评论", item.getInfoid(),
                        item.getTable(), item.getId());
                // Saves this row's position in the static field of CommentListAdapter before the
                // reply screen returns.
                CommentListAdapter.position = position;
            }
        };

        //点赞
        txPraise.setOnClickListener(onCommentClickListener);

        // positionStatus "2" means praised: green text and the selected icon. Any other value,
        // null included, gets black text and the plain icon. Both branches run because views are
        // reused.
        String status = item.getPositionStatus();
        //点赞数
        if ("2".equals(status)) {
            //点赞成功
            txPraise.setTextColor(context.getResources().getColor(R.color.green));
            Drawable drawable = context.getResources().getDrawable(R.drawable.new_praise_icon_selected);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txPraise.setCompoundDrawables(drawable, null, null, null);
        } else {
            txPraise.setTextColor(context.getResources().getColor(R.color.black));
            Drawable drawable = context.getResources().getDrawable(R.drawable.new_praise_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txPraise.setCompoundDrawables(drawable, null, null, null);
        }

        //跳转列表新闻详情 并回复评论
        commentReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply block and the article block open the same article page with title,
                // url, infoid, comment count and table; the trailing 3 is passed unchanged.
                WebViewActivity.startAction(context, item.getTitle(), item.getUrl(), item.getInfoid(), item.getCommentscount(), item.getTable(), 3);
            }
        });

        //跳转列表新闻详情
        commentNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startAction(context, item.getTitle(), item.getUrl(), item.getInfoid(), item.getCommentscount(), item.getTable(), 3);
            }
        });


        //跳转被回复评论用户的个人中心
        floorNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows with a parent comment have a user whose center can be opened.
                if (item.getParentComment() != null) {
                    UserCenterMainActivity.startUserCenterMainAcitivity(context,item.getParentComment().getUid());
                }

            }
        });

        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a parent comment no dialog opens, since its praise and oppose actions
                // target the parent.
                if (item.getParentComment() == null)
                    return;
                // The dialog gets the parent's current positionStatus. Praise and oppose send the
                // parent comment id, while comment replies to the item id.
                CommentPraiseDialog.showFailDialogforResult(baseActivity, item.getParentComment().getPositionStatus(),
                        new CommentPraiseDialog.CommentPraiseDialogListener() {
                            @Override
                            public void praise() {
                                //点赞
                                httpRequest.CommentPosition(0, "good", item.getInfoid(), item.getTable(), item.getParentComment().getId(), new HttpCallBackListener() {
                                    @Override
                                    public void success(int what, String data) {
                                        try {
                                            CommentPosition commentPosition = JSONObject.parseObject(data, CommentPosition.class);
                                            if (commentPosition != null) {
                                                // The status goes onto the parent comment but the
                                                // count onto the item's own up field, which is what
                                                // the praise label shows.
                                                item.getParentComment().setPositionStatus(commentPosition.getState() + "");
                                                item.setUp(commentPosition.getCount() + "");
                                                notifyDataSetChanged();
                                            }
                                        } catch (Exception ex) {
                                            // Unlike the row-level praise, a parse failure here
                                            // shows a toast.
                                            baseActivity.showShortToast("解析数据出错");
                                        }
                                    }

                                    @Override
                                    public void fail(int what, String data, String message) {
                                        baseActivity.showShortToast(message);
                                    }
                                });
                            }

                            @Override
                            public void oppose() {
                                //踩
                                httpRequest.CommentPosition(0, "oppose", item.getInfoid(), item.getTable(), item.getParentComment().getId(), new HttpCallBackListener() {
                                    @Override
                                    public void success(int what, String data) {
                                        try {
                                            CommentPosition commentPosition = JSONObject.parseObject(data, CommentPosition.class);
                                            if (commentPosition != null) {
                                                item.getParentComment().setPositionStatus(commentPosition.getState() + "");
                                                item.setUp(commentPosition.getCount() + "");
                                                notifyDataSetChanged();
                                            }
                                        } catch (Exception ex) {
                                            baseActivity.showShortToast("解析数据出错");
                                        }
                                    }

                                    @Override
                                    public void fail(int what, String data, String message) {
                                        baseActivity.showShortToast(message);
                                    }
                                });
                            }

                            @Override
                            public void comment() {
                                // Same as the header reply: replies to this item and saves its
                                // position.
                                CommentPublishActivity.startAction((BaseActivity) context, IntentData.REQUEST_CODE_COMMENT, "回复评论", item.getInfoid(),
                                        item.getTable(), item.getId());
                                CommentListAdapter.position = position;
                            }
                        });
            }
        });

        //文章评论
        if (item.getIsChildComment().equals("yes")) {
            commentLayout.setVisibility(View.VISIBLE);
            txPraise.setVisibility(View.GONE);
            commentNewsLayout.setVisibility(View.GONE);
            topLayout.setOnClickListener(null);
        } else {
            commentLayout.setVisibility(View.GONE);
            txPraise.setVisibility(View.VISIBLE);
            txPraise.setOnClickListener(onCommentClickListener);
            topLayout.setOnClickListener(onReplyClickListener);
            commentNewsLayout.setVisibility(View.VISIBLE);
        }

        // Message, title and username are passed without the "" suffix, so a null value shows as
        // empty text rather than "null".
        txContent.setText(item.getMessage());
        txNewsTitle.setText(item.getTitle());   //新闻标题
        txName.setText(item.getUsername()); // 用户名称
        // e.g. "03-01  P C": two spaces after the date and one between province and city.
        txDesc.setText(item.getDate() + "  " + item.getProvince() + " " + item.getCity()); //时间和地点
        ImageLoader.getInstance().displayImage(item.getUser_image(), imageView);
        // up is a string that holds the praise count from the last response; appending "" shows
        // "null" while it is unset.
        txPraise.setText(item.getUp() + ""); //点赞数

        ImageLoader.getInstance().displayImage(item.getUser_image(), imageView);
    }

}
