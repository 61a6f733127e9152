/*
 * Feeds a ListView of ArticleEntity items from the adapter's own list, choosing between two row
 * layouts by picture count. addFirst replaces the list and addMore appends to it, and both call
 * notifyDataSetChanged so the list redraws. getItemViewType maps items with more than one picture
 * to the grid layout (PAGE3) and the rest to a single-thumbnail layout (PAGE1). getView inflates
 * the matching layout only when no recycled view is passed, then fills the title, badge, author
 * and comment line. A click on the content area opens the article URL in WebViewActivity when
 * serviceAd is 2, and otherwise opens CircleDetailActivity by article id.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.CircleDetailActivity;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.model.cricle.ArticleEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CricleNewNow2Adapter extends BaseAdapter {
    /**
     * These are the view-type ids returned by getItemViewType. The ListView requires them to lie
     * between 0 and getViewTypeCount() minus 1.
     */
    private final static int PAGE3 = 0;
    private final static int PAGE1 = 1;
    private final Context context;
    /**
     * The list is final and created here, so it is never null. getmList returns this same list,
     * and changes made through it are not followed by notifyDataSetChanged here.
     */
    private final List<ArticleEntity> mData = new ArrayList<>();

    public CricleNewNow2Adapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so a null argument leaves the list empty, as for a refresh that
     * returned no rows.
     */
    public void addFirst(List<ArticleEntity> entities) {
        mData.clear();
        if (entities != null) {
            mData.addAll(entities);
        }
        notifyDataSetChanged();
    }

    public List<ArticleEntity> getmList() {
        return mData;
    }

    /**
     * Appends a page; a null page is ignored and no redraw is requested.
     */
    public void addMore(List<ArticleEntity> entities) {
        if (entities == null) {
            return;
        }
        mData.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ArticleEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are replaced or prepended.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to PAGE1. Only 2 or more pictures give PAGE3; with one picture or
        // none, for example an imgs size of 1, the item gets PAGE1, which shows that single
        // picture as a thumbnail.
        ArticleEntity item = getItem(position);
        if (item == null) {
            return PAGE1;
        }
        if (!AppUtil.isEmpty(item.getImgs())) {
            int i = item.getImgs().size();
            if (i > 1) {
                return PAGE3;
            }
        }
        return PAGE1;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ArticleEntity item = mData.get(position);
        // The ListView passes back only convertViews of the same type as the position, so the
        // holder read from the tag matches the layout chosen here. A PAGE3 holder has the grid
        // fields and a PAGE1 holder has the thumbnail fields.
        if (convertView == null) {
            holder = new ViewHolder();
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case PAGE3:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_new_page3, null);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tvDing = (TextView) convertView.findViewById(R.id.iv_up);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tv_username);
                    holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.zmtIcon = (ImageView) convertView.findViewById(R.id.zmt_icon);
                    holder.ivGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_image_item);
                    // The grid adapter is created and attached once per inflated view; later binds
                    // only refill it.
                    holder.imageAdapter = new CricleImageNewAdapter(context);
                    holder.ivGridView.setAdapter(holder.imageAdapter);
                    holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content_click);
                    break;
                case PAGE1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_page1, null);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tvDing = (TextView) convertView.findViewById(R.id.iv_up);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tv_username);
                    holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.zmtIcon = (ImageView) convertView.findViewById(R.id.zmt_icon);
                    holder.icIcon = (SimpleDraweeView) convertView.findViewById(R.id.image_icon);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.img_video);
                    holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content_click);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case PAGE3:

                // addFirst replaces the pictures, so a recycled grid shows only this item's
                // images. The item's img_count is then handed to the adapter as well.
                holder.ivGridView.setAdapter(holder.imageAdapter);
                holder.imageAdapter.addFirst(item.getImgs());
                holder.imageAdapter.setCount(item.getImg_count());

                // Prefixing an empty string turns a null title into the text "null" rather than
                // passing null to setText.
                holder.tvTitle.setText("" + item.getTitle());
                holder.zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(item.getZmtType()));
                holder.tvName.setText("" + item.getUsername());
                // The description joins the reply count, 评论, two spaces and the formatted time.
                // For example, reply_num 12 gives "12评论  " followed by the time.
                holder.tvDesc.setText(item.getReply_num() + "评论  " + item.getFormat_create_time());
                // The badge is made visible first so that a view hidden for an earlier item can
                // show again. icon_type 1 shows 顶 in green, 2 shows 精 in red_jin, 3 shows 新人 in
                // green, and any other value hides the badge.
                holder.tvDing.setVisibility(View.VISIBLE);
                if (item.getIcon_type() == 1) {
                    holder.tvDing.setText("顶");
                    holder.tvDing.setTextColor(context.getResources().getColor(R.color.green));
                } else if (item.getIcon_type() == 2) {
                    holder.tvDing.setText("精");
                    holder.tvDing.setTextColor(context.getResources().getColor(R.color.red_jin));
                } else if (item.getIcon_type() == 3) {
                    holder.tvDing.setText("新人");
                    holder.tvDing.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    holder.tvDing.setVisibility(View.GONE);
                }
                // A new listener is set on each bind and captures this row's item, so a recycled
                // view opens the article it now shows.
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (item.getServiceAd() == 2) {
                            WebViewActivity.startAction(context, item.getUrl());
                        } else {
                            CircleDetailActivity.startAction(context, item.getId());
                        }
                    }
                });
                break;
            case PAGE1:
                // The video marker is reset before the checks, so it shows only when the first
                // picture has type "video". With no pictures the thumbnail is hidden; otherwise
                // the first picture's getMall value is loaded into it.
                holder.videoIcon.setVisibility(View.GONE);
                if (AppUtil.isEmpty(item.getImgs())) {
                    holder.icIcon.setVisibility(View.GONE);
                } else {
                    holder.icIcon.setVisibility(View.VISIBLE);
                    PhotoPicture picture = item.getImgs().get(0);
                    FrescoImgUtil.loadImage(picture.getMall(), holder.icIcon);
                    // The isEmpty check runs before equals so that a null type is never
                    // dereferenced.
                    if (!AppUtil.isEmpty(picture.getType()) && picture.getType().equals("video")) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    }
                }
                holder.tvTitle.setText("" + item.getTitle());
                holder.zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(item.getZmtType()));
                holder.tvName.setText("" + item.getUsername());
                holder.tvDesc.setText(item.getReply_num() + "评论  " + item.getFormat_create_time());
                holder.tvDing.setVisibility(View.VISIBLE);
                if (item.getIcon_type() == 1) {
                    holder.tvDing.setText("顶");
                    holder.tvDing.setTextColor(context.getResources().getColor(R.color.green));
                } else if (item.getIcon_type() == 2) {
                    holder.tvDing.setText("精");
                    holder.tvDing.setTextColor(context.getResources().getColor(R.color.red_jin));
                } else if (item.getIcon_type() == 3) {
                    holder.tvDing.setText("新人");
                    holder.tvDing.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    holder.tvDing.setVisibility(View.GONE);
                }
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (item.getServiceAd() == 2) {
                            WebViewActivity.startAction(context, item.getUrl());
                        } else {
                            CircleDetailActivity.startAction(context, item.getId());
                        }
                    }
                });
                break;
        }
        return convertView;
    }


    /**
     * Holds the views of either layout. Fields the inflated layout lacks stay null, and getView
     * reads them only in the case for that layout.
     */
    public class ViewHolder {
        TextView tvTitle;
        TextView tvDing;
        TextView tvName;
        TextView tvDesc;
        ImageView zmtIcon;
        SimpleDraweeView icIcon;
        ImageView videoIcon;
        CricleImageNewAdapter imageAdapter;
        NoScrollGridView ivGridView;
        LinearLayout llContent;
    }
}
