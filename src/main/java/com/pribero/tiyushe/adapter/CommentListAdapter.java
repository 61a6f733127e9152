/*
 * Renders a comment feed in which each CommentEntity picks one of three row layouts through its
 * type: a full comment, a section title or an advertisement. Comment rows keep their own reply
 * adapter and image adapter in the view holder and refill them on every bind. They also wire taps
 * to the reply publishing screen, a praise request, a fetch of all replies, text expansion, the
 * user centre and the VIP page. The table value set through setTable is passed into reply
 * requests, praise requests and the reply adapter, so it has to be set before rows are bound. The
 * static position records the row that last opened the reply screen.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentPublishActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.IntentData;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.webview.WebViewActivity;

import java.util.List;

/**
 * 评论列表适配器
 */

public class CommentListAdapter extends SimpleDataAdapter<CommentEntity> implements View.OnClickListener {
    private String infoid;
    private String table;
    private HttpRequest httpRequest;
    /**
     * These values have to match what CommentEntity.getType returns for each row kind.
     */
    private static final int COMMENT = 0;//评论列表
    private static final int TITLE = 1;//标题
    private static final int AD = 2;//广告
    private BaseActivity baseActivity;
    private int width;

    public CommentListAdapter(Context context) {
        super(context);
        httpRequest = new HttpRequest(context);
        baseActivity = (BaseActivity) context;
        width = AppUtil.getWidth(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the type values 0 to 2, because ListView only hands back a convertView that
        // was built for the same view type.
        return 3;
    }

    @Override
    public CommentEntity getItem(int position) {
        // Returns null when there is no data; otherwise the position must be inside the list.
        if (null == data || data.size() <= 0) {
            return null;
        }
        return data.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // The row layout comes straight from the entity's type field.
        return getItem(position).getType();
    }

    /**
     * Shared across calls, and reassigned before use on every bind of a comment row.
     */
    ViewHolder holder;


    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // The getTag casts below rely on ListView recycling each view only within its own type, so
        // the tag always matches the row kind.
        final CommentEntity entity = getItem(position);
        int type = getItemViewType(position);
        TitleViewHolder titleViewHolder = null;
        AdViewHolder adViewHolder = null;
        if (convertView == null) {
            if (type == COMMENT) {
                convertView = mInflater.inflate(R.layout.item_comment_list_content, null);
                holder = new ViewHolder();
                holder.replylist = (NoScrollListView) convertView.findViewById(R.id.comment_reply_list);
                holder.txTime = (TextView) convertView.findViewById(R.id.comment_time);
                holder.txName = (TextView) convertView.findViewById(R.id.comment_name);
                holder.txContent = (TextView) convertView.findViewById(R.id.comment_content);
                holder.txAddress = (TextView) convertView.findViewById(R.id.comment_address);
                holder.txCount = (TextView) convertView.findViewById(R.id.comment_count);
                holder.txPersonCount = (TextView) convertView.findViewById(R.id.comment_personcount);
                holder.icon = (RoundImageView) convertView.findViewById(R.id.comment_icon);
                holder.txPraise = (TextView) convertView.findViewById(R.id.comment_praise);
                holder.ivGridView = (NoScrollGridView) convertView.findViewById(R.id.comment_image_item);
                holder.txlookAll = (TextView) convertView.findViewById(R.id.comment_look_all);
                holder.xianLook = convertView.findViewById(R.id.comment_driver);
                holder.llItem = (LinearLayout) convertView.findViewById(R.id.comment_item);
                holder.txShow = (TextView) convertView.findViewById(R.id.comment_show);
                holder.itemReplay = (LinearLayout) convertView.findViewById(R.id.replay_item);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.vip_icon);
                // Each comment row owns one reply adapter and one image adapter; they survive
                // recycling and are refilled for whichever comment the row shows next.
                holder.replyAdapter = new CommentReplyAdapter(context, R.layout.item_comment_reply);
                holder.imageAdapter = new CommentImageAdapter(context, R.layout.item_comment_image);
                convertView.setTag(holder);
            } else if (type == TITLE) {
                convertView = mInflater.inflate(R.layout.item_comment_list_title, null);
                titleViewHolder = new TitleViewHolder();
                titleViewHolder.txTitle = (TextView) convertView.findViewById(R.id.comment_title);
                convertView.setTag(titleViewHolder);
            } else if (type == AD) {
                convertView = mInflater.inflate(R.layout.item_comment_ad, null);
                adViewHolder = new AdViewHolder();
                adViewHolder.adImg = (ImageView) convertView.findViewById(R.id.comment_ad_img);
                adViewHolder.txTitle = (TextView) convertView.findViewById(R.id.comment_ad_title);
                adViewHolder.adItem = (LinearLayout) convertView.findViewById(R.id.comment_ad_item);
                convertView.setTag(adViewHolder);
            }
        } else if (type == COMMENT) {
            holder = (ViewHolder) convertView.getTag();
        } else if (type == TITLE) {
            titleViewHolder = (TitleViewHolder) convertView.getTag();
        } else if (type == AD) {
            adViewHolder = (AdViewHolder) convertView.getTag();
        }

        if (type == COMMENT) {//评论
            ImageLoader.getInstance().displayImage(entity.getUser_image(), holder.icon);
            holder.txName.setText("" + entity.getContactname());
            holder.txContent.setText("" + entity.getMessage());
            holder.txAddress.setText(entity.getProvince() + " " + entity.getCity());
            // Shows the total reply count from the entity, not the number of replies loaded.
            holder.txCount.setText(entity.getReplycount() + "条评论");
            holder.txTime.setText(entity.getDate());
            if (null != entity.getPosition()) {
                CommentPosition commentPosition = entity.getPosition();
                // When getPosition() is null the praise text and the agreed-count line are
                // cleared below, so a recycled row does not keep the values shown there before.
                holder.txPraise.setText(commentPosition.getCount());
                if (!AppUtil.isEmpty(commentPosition.getList())) {
                    holder.txPersonCount.setVisibility(View.VISIBLE);
                    // Puts the list text in front of the count and the agree suffix.
                    holder.txPersonCount.setText(commentPosition.getList() + commentPosition.getCount() + "人赞同");
                } else {
                    holder.txPersonCount.setVisibility(View.GONE);
                }
            } else {
                holder.txPraise.setText("");
                holder.txPersonCount.setVisibility(View.GONE);
            }
            // Replies are shown only when the comment has child comments; otherwise the nested
            // list is hidden.
            if (!AppUtil.isEmpty(entity.getChildComment())) {
                holder.replylist.setVisibility(View.VISIBLE);
                holder.replylist.setAdapter(holder.replyAdapter);
                holder.replyAdapter.addFirst(entity.getChildComment());
            } else {
                holder.replylist.setVisibility(View.GONE);
            }
            holder.replylist.setAdapter(holder.replyAdapter);
            // Passes the row index, the entity and the current table to the reply adapter, even
            // when there are no child replies.
            holder.replyAdapter.setParentData(position, entity, table);

            if (!AppUtil.isEmpty(entity.getImage())) {
                holder.ivGridView.setVisibility(View.VISIBLE);
                // Column counts match the sizing branches in CommentImageAdapter: 1 image gets 1
                // column, 2 to 4 images get 2 columns, and 5 or more get 3 columns.
                if (entity.getImage().size() == 1) {
                    holder.ivGridView.setNumColumns(1);
                } else if (entity.getImage().size() == 2 || entity.getImage().size() == 4 || entity.getImage().size()==3) {
                    holder.ivGridView.setNumColumns(2);
                } else {
                    holder.ivGridView.setNumColumns(3);
                }
                holder.ivGridView.setAdapter(holder.imageAdapter);
                holder.imageAdapter.addData(entity.getImage());

            }    else{
                holder.ivGridView.setVisibility(View.GONE);
            }



            holder.txlookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetches the full reply list from the comment's own URL, resolved through
                    // ApiUrl.
                    httpRequest.commmentLookAll(HttpRequestCode.COMMENT_REPLY_ALL, ApiUrl.getApiUrl(entity.getCommenturl()), new HttpCallBackListener() {
                        @Override
                        public void success(int status, String result) {
                            // Replaces the child replies of the item at this position when the
                            // response arrives, then refreshes. After that the reply count no
                            // longer exceeds the loaded replies, so the link hides. Failures are
                            // ignored.
                            List<CommentEntity> all = JSONArray.parseArray(result, CommentEntity.class);
                            getItem(position).getChildComment().clear();
                            getItem(position).getChildComment().addAll(all);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void fail(int status, String result, String msg) {

                        }
                    });
                }
            });

            holder.replylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Opens the reply screen for this comment with the reply request code, and
                    // records the row index in the static field so it can be read when the result
                    // comes back.
                    CommentPublishActivity.startAction(((BaseActivity) context), IntentData.REQUEST_CODE_COMMENT,
                            "回复评论", entity.getInfoid(), table, entity.getId());
                    CommentListAdapter.position = position;
                }
            });

            // The load-all link and its divider appear only when more replies exist than are
            // loaded, e.g. a count of 5 with 3 loaded shows them, and 3 with 3 hides them.
            int replycount = entity.getReplycount();
            if (null != entity.getChildComment()) {
                if (replycount > entity.getChildComment().size()) {
                    holder.txlookAll.setVisibility(View.VISIBLE);
                    holder.xianLook.setVisibility(View.VISIBLE);
                } else {
                    holder.txlookAll.setVisibility(View.GONE);
                    holder.xianLook.setVisibility(View.GONE);
                }
            } else {
                holder.txlookAll.setVisibility(View.GONE);
                holder.xianLook.setVisibility(View.GONE);
            }

            // The same reply action is used for the item body, the image grid and the content text
            // once it is fully shown.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentPublishActivity.startAction(((BaseActivity) context), IntentData.REQUEST_CODE_COMMENT,
                            "回复评论", entity.getInfoid(), table, entity.getId());
                    CommentListAdapter.position = position;
                }
            };

            holder.llItem.setOnClickListener(clickListener);

            holder.ivGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CommentPublishActivity.startAction(((BaseActivity) context), IntentData.REQUEST_CODE_COMMENT,
                            "回复评论", entity.getInfoid(), table, entity.getId());
                    CommentListAdapter.position = position;
                }
            });

            holder.txPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a "good" vote for this comment. The reply is parsed as the new praise
                    // state and stored on the entity, and a parse error leaves the row unchanged.
                    // A request failure shows the server message as a toast.
                    httpRequest.CommentPosition(0, "good", entity.getInfoid(), table, entity.getId(), new HttpCallBackListener() {
                        @Override
                        public void success(int status, String result) {
                            try {
                                CommentPosition newPosition = JSONObject.parseObject(result, CommentPosition.class);
                                getItem(position).setPosition(newPosition);
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                return;
                            }

                        }

                        @Override
                        public void fail(int status, String result, String msg) {
                            baseActivity.showShortToast(msg);

                        }
                    });
                }
            });

            // A praise state of "2" draws the praise label in green with the selected icon; any
            // other state, or no state, uses black with the plain icon.
            if (null != entity.getPosition() && "2".equals(entity.getPosition().getState()))
            {
                holder.txPraise.setTextColor(context.getResources().getColor(R.color.green));
                Drawable drawable = context.getResources().getDrawable(R.drawable.new_praise_icon_selected);
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to its intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.txPraise.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.txPraise.setTextColor(context.getResources().getColor(R.color.black));
                Drawable drawable = context.getResources().getDrawable(R.drawable.new_praise_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.txPraise.setCompoundDrawables(drawable, null, null, null);
            }

            // Marking the entity as shown and refreshing rebinds the row, which then takes the
            // full-text branch below.
            View.OnClickListener showClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    entity.setShow(1);
                    notifyDataSetChanged();
                }
            };
            holder.txShow.setOnClickListener(showClick);
            // Text of 80 characters or more is collapsed to 3 lines until expanded. The length is
            // taken from the text already set, so a null message counts as the 4 characters of
            // "null".
            if (entity.getShow() != 1 && holder.txContent.getText().toString().length() >= 80) {
                holder.txShow.setVisibility(View.VISIBLE);
                holder.txContent.setMaxLines(3);
                holder.txContent.setOnClickListener(showClick);
            } else {
                holder.txShow.setVisibility(View.GONE);
                // Resets the line cap on recycled rows, and tapping the text then opens the reply
                // screen instead of expanding.
                holder.txContent.setMaxLines(10000);
                holder.txContent.setOnClickListener(clickListener);
            }

            //跳转到个人中心
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserCenterMainActivity.startUserCenterMainAcitivity(context, entity.getUid());
                }
            });

            //如果是vip那么显示vip小标签
            if (entity.getIsVip() == 1) {
                // VIP users get the badge and a yellow name; others get a green name, and the
                // badge is hidden again on recycled rows.
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.txName.setTextColor(context.getResources().getColor(R.color.vip_yellow));
            } else {
                holder.vipIcon.setVisibility(View.GONE);
                holder.txName.setTextColor(context.getResources().getColor(R.color.green));
            }

            //vip
            holder.vipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-in user goes to the VIP centre page; otherwise the login screen
                    // opens with 1.
                    if (baseActivity.isLogin()) {
                        WebViewActivity.startAction(context, ApiUrl.VIP_CENTER);
                    } else {
                        LoginActivity.startAction(context, 1);
                    }
                }
            });
        } else if (type == TITLE) {//标题
            titleViewHolder.txTitle.setText(entity.getTitle());
        } else if (type == AD) {//广告
            ImageLoader.getInstance().displayImage(entity.getAds().getImage(), adViewHolder.adImg);
            // The ad image spans the width less 20dp, and its height keeps the image's ratio in
            // integer arithmetic, e.g. a width of 1080 at density 3 gives 1020, and a 600 by 300
            // image gives 300 * 1020 / 600 = 510.
            int adWidth = width - AppUtil.dip2px(context, 20);
            adViewHolder.adImg.setLayoutParams(new LinearLayout.LayoutParams(adWidth,
                    entity.getAds().getImageHeight() * adWidth / entity.getAds().getImageWidth()));
            adViewHolder.txTitle.setText("" + entity.getAds().getTitle());
            adViewHolder.adItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the ad's target URL in the web view.
                    WebViewActivity.startAction(context, "",
                            entity.getAds().getUrl(), "", "", "", 0);
                }
            });
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    private static class ViewHolder {
        private TextView txTime;
        private TextView txName;
        private TextView txContent;
        private TextView txAddress;
        private TextView txCount;
        private TextView txPersonCount;
        private RoundImageView icon;
        public TextView txPraise;
        LinearLayout itemReplay;
        private NoScrollGridView ivGridView;
        private NoScrollListView replylist;
        private CommentReplyAdapter replyAdapter;
        private CommentImageAdapter imageAdapter;
        private TextView txlookAll;
        private View xianLook;
        private LinearLayout llItem;
        private TextView txShow;
        private ImageView vipIcon;
    }

    public void setInfoId(String infoid) {
        this.infoid = infoid;
    }

    /**
     * Stored for later binds; rows bound before this call pass a null table.
     */
    public void setTable(String table) {
        this.table = table;
    }

    private static class TitleViewHolder {
        private TextView txTitle;
    }

    private static class AdViewHolder {
        private ImageView adImg;
        private TextView txTitle;
        private LinearLayout adItem;
    }

    /**
     * Static, so it is shared by every instance of this adapter; the reply-opening listeners set
     * it to the row index.
     */
    public static int position;
}
