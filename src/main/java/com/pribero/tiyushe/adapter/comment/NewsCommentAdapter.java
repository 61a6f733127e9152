/*
 * Renders a mixed list of CommentEntity rows whose getType value picks one of three layouts: a
 * full comment, a section title or an advertisement. Each layout has its own holder class kept in
 * the view's tag, so recycled views skip the findViewById lookups. Comment rows carry a nested
 * reply list and image grid, each with a child adapter created once per holder and refilled on
 * every bind. Taps, long presses and praise clicks go to the CommentAdapterListener with the row
 * position and comment id. Avatar and name taps open the user centre, and ad taps open a web view.
 */
package com.pribero.tiyushe.adapter.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentAdapterListener;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.tiyushe.widget.TouchNoScrollGridView;
import com.pribero.tiyushe.widget.expandable.ExpandableTextView;
import com.pribero.webview.WebViewActivity;

public class NewsCommentAdapter extends SimpleDataAdapter<CommentEntity> {

	private static final int COMMENT = 0;
	private static final int TITLE = 1;
	private static final int AD = 2;

	private CommentAdapterListener listener;
	private BaseActivity baseActivity;

	public void setListener(CommentAdapterListener listener) {
		this.listener = listener;
	}
	
	private int width;
	private Drawable drawablePraise;
	private Drawable drawablePraiseNo;

	public NewsCommentAdapter(Context context) {
		super(context);
		// The constructor requires a BaseActivity as context; any other Context makes this cast
		// throw ClassCastException.
		baseActivity = (BaseActivity) context;
		width = AppUtil.getWidth(context);
		drawablePraise = context.getResources().getDrawable(R.drawable.comment_onpraise_icon);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());

		drawablePraiseNo = context.getResources().getDrawable(R.drawable.comment_praise_icon);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		drawablePraiseNo.setBounds(0, 0, drawablePraiseNo.getMinimumWidth(), drawablePraiseNo.getMinimumHeight());
	}

	@Override
	public CommentEntity getItem(int position) {
		if(data!=null&&data.size()>0){
			return data.get(position);
		}
		return null;
	}

	public static int position;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final CommentEntity item = getItem(position);
		int itemType = getItemViewType(position);
		ViewHolder holder = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		// getViewTypeCount returns 3 and getItemViewType returns the row's type, so ListView only
		// passes back a convertView built for the same type. That is why the tag cast in the else
		// branch matches.
		if (convertView == null) {
			if(itemType == COMMENT){
				convertView = mInflater.inflate(R.layout.item_news_comment, null);
				holder = new ViewHolder();
				holder.replylist = (NoScrollListView) convertView
						.findViewById(R.id.comment_reply_list);
				holder.txTime = (TextView) convertView.findViewById(R.id.comment_time_ads);
				holder.txName = (TextView) convertView.findViewById(R.id.comment_user_name);
				holder.vipIcon= (ImageView) convertView.findViewById(R.id.comment_vip_icon);
				holder.zmtIcon= (ImageView) convertView.findViewById(R.id.zmt_icon);
				holder.txContent = (ExpandableTextView) convertView.findViewById(R.id.comment_content);
				holder.tvMore = (ImageView) convertView.findViewById(R.id.comment_more);
				holder.ivGridView = (TouchNoScrollGridView) convertView.findViewById(R.id.comment_image_item);
				holder.txlookAll = (TextView) convertView.findViewById(R.id.comment_look_all);
				holder.txReplyPerson = (TextView) convertView.findViewById(R.id.comment_replay_person);
				holder.txPermissions = (TextView) convertView.findViewById(R.id.comment_no_permissions);
				holder.txReplyCount = (TextView) convertView.findViewById(R.id.comment_count);
				holder.txPraise = (TextView) convertView.findViewById(R.id.comment_praise);
				holder.icon = (RoundImageView) convertView.findViewById(R.id.comment_user_icon);
				holder.viewItem = (LinearLayout) convertView.findViewById(R.id.comment_item);
				
				// Child adapters live with the holder, not the row, so a recycled view reuses them
				// and each bind pushes the current row's replies and images through addFirst.
				holder.replyAdapter = new NewsCommentChildAdapter(context);
				holder.imageAdapter = new CommentImageAdapter(context,0);
				holder.replylist.setAdapter(holder.replyAdapter);
				holder.ivGridView.setAdapter(holder.imageAdapter);
				convertView.setTag(holder);
			}else if(itemType == TITLE){
				convertView = mInflater.inflate(R.layout.item_comment_title, null);
				holder2 = new ViewHolder2();
				holder2.txTitle = (TextView) convertView.findViewById(R.id.comment_title);
				holder2.vDivider = convertView.findViewById(R.id.comment_title_divider);
				convertView.setTag(holder2);
			}else if(itemType == AD){
				convertView = mInflater.inflate(R.layout.item_comment_ad, null);
				holder3 = new ViewHolder3();
				holder3.adImg = (ImageView) convertView.findViewById(R.id.comment_ad_img);
				holder3.txTitle = (TextView) convertView.findViewById(R.id.comment_ad_title);
				holder3.adItem = (LinearLayout) convertView.findViewById(R.id.comment_ad_item);
				convertView.setTag(holder3);
			}
		}else{
			if(itemType == COMMENT){
				holder = (ViewHolder) convertView.getTag();
			}else if(itemType == TITLE){
				holder2 = (ViewHolder2) convertView.getTag();
			}else if(itemType == AD){
				holder3 = (ViewHolder3) convertView.getTag();
			}
		}
		if(itemType == COMMENT){
			//评论人头像
			ImageLoader.getInstance().displayImage(item.getUser_image(), holder.icon);
			//姓名过长显示规则
			String creatorName=item.getContactname();
			// Names over 12 characters keep their first 11 and gain "...". A 15-character name
			// becomes 11 characters plus the dots, while a 12-character name is left whole.
			if(creatorName!=null&&creatorName.length()>12){
				creatorName = creatorName.substring(0, 11)+"...";
			}
			// Concatenating with an empty string turns a null name into the text null instead of
			// throwing.
			holder.txName.setText(""+creatorName);
			// Builds the floor number, the 楼 suffix and the date, then province and city joined
			// with no space.
			holder.txTime.setText(item.getFloor_math()+"楼  "+item.getDate()+"  "+item.getProvince() + item.getCity());

			// Both branches set visibility and colour because a recycled view still carries
			// whatever the previous row set.
			if (item.getIsVip() == 1) {// 是否VIP
				holder.vipIcon.setVisibility(View.VISIBLE);
				holder.txName.setTextColor(context.getResources().getColor(
						R.color.vip_red));
			} else {
				holder.vipIcon.setVisibility(View.GONE);
				holder.txName.setTextColor(context.getResources().getColor(
						R.color.gray_666666));
			}
			//专业号V
			if (VipIconUtil.zmtIconSmall(item.getZmtType()) == 0) {
				holder.zmtIcon.setVisibility(View.GONE);
			} else {
				holder.zmtIcon.setVisibility(View.VISIBLE);
				holder.zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(item.getZmtType()));
			}
			// Only one of the two text views is shown, but both get the message, so whichever is
			// visible is current.
			if(item.getState() == 1){//是否有权限
				holder.txPermissions.setVisibility(View.GONE);
				holder.txContent.setVisibility(View.VISIBLE);
			}else{
				holder.txPermissions.setVisibility(View.VISIBLE);
				holder.txContent.setVisibility(View.GONE);
			}
			String content = item.getMessage();
			holder.txPermissions.setText(""+content);
			// The expanded state is stored on the entity and written back by the listener, so a
			// row keeps its state after scrolling away and being rebound.
			holder.txContent.setText(content, item.ismCollapsedStatus());
			holder.txContent.setListener(new ExpandableTextView.OnExpandStateChangeListener(){
				
				@Override
				public void onExpandStateChanged(boolean isExpanded) {
					item.setmCollapsedStatus(isExpanded);
				}
			});

			if (listener != null) {
				holder.replyAdapter.setListener(listener);
			}
			if (!AppUtil.isEmpty(item.getChildComment())) {
				holder.replylist.setVisibility(View.VISIBLE);
				holder.replylist.setAdapter(holder.replyAdapter);
				holder.replyAdapter.addFirst(item.getChildComment());
				holder.replyAdapter.setParentPosition(position);
			} else {
				holder.replylist.setVisibility(View.GONE);
			}
			if (!AppUtil.isEmpty(item.getImage())) {
				holder.ivGridView.setVisibility(View.VISIBLE);
				holder.ivGridView.setAdapter(holder.imageAdapter);
				holder.imageAdapter.addFirst(item.getImage());
			} else {
				holder.ivGridView.setVisibility(View.GONE);
			}
			int count = item.getReplycount();
			holder.txReplyCount.setText(""+count);
			// Shows the link only when the total reply count exceeds the replies loaded. For
			// example, 8 replies with 3 loaded shows 查看更多8条评论, while null child comments always
			// hide it.
			if ((item.getChildComment() != null) && (count > item.getChildComment().size())) {
				holder.txlookAll.setVisibility(View.VISIBLE);
				holder.txlookAll.setText("查看更多" + count+"条评论");
			} else {
				holder.txlookAll.setVisibility(View.GONE);
			}
			CommentPosition praise = item.getPosition();

			if(praise!=null){
				// State 2 draws the highlighted praise icon in green; any other state draws the
				// plain icon in black.
				if(praise.getState()==2){
					holder.txPraise.setTextColor(context.getResources().getColor(R.color.green));
					holder.txPraise.setCompoundDrawables(drawablePraise, null, null, null);
				}else {
					holder.txPraise.setTextColor(context.getResources().getColor(R.color.black));
					holder.txPraise.setCompoundDrawables(drawablePraiseNo, null, null, null);
				}
				// A zero or negative count shows no number rather than 0.
				if(praise.getCount()>0){
					holder.txPraise.setText(""+praise.getCount());
				}else{
					holder.txPraise.setText("");
				}
				holder.txPraise.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(listener!=null){
							listener.commentPraise(position, item.getId());
						}
					}
				});
			}else{
				// Without praise data the row shows the plain icon and the text 0.
				holder.txPraise.setTextColor(context.getResources().getColor(R.color.black));
				holder.txPraise.setCompoundDrawables(drawablePraiseNo, null, null, null);
				holder.txPraise.setText("0");
			}
			holder.icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserCenterMainActivity.startUserCenterMainAcitivity(context,item.getUid());
				}
			});
			holder.txName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserCenterMainActivity.startUserCenterMainAcitivity(context,item.getUid());
				}
			});
			// A tap on the row body, or on a blank part of the image grid below, asks the listener
			// to reply to this comment through commentPublish.
			holder.viewItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.commentPublish(position,item.getId(),item.getContactname());
					}
				}
			});
			holder.ivGridView.setOnTouchBlankPositionListener(new TouchNoScrollGridView.OnTouchBlankPositionListener() {
				
				@Override
				public boolean onTouchInvalidPosition(int pos) {
					if (listener != null) {
						listener.commentPublish(position,item.getId(),item.getContactname());
					}
					return true;
				}
			});
			holder.txlookAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.commentLookAll(position,item);
					}
				}
			});
			// Returning true consumes the long press, so no normal click follows it.
			holder.viewItem.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (listener != null) {
						listener.commentReport(position,item.getId(),item.getContactname());
					}
					return true;
				}
			});
			// The more icon reports through the same call as a long press on the row.
			holder.tvMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.commentReport(position,item.getId(),item.getContactname());
					}
				}
			});
		}else if(itemType == TITLE){
			String title = item.getTitle();
			// The divider is shown only for the title equal to 最新评论; every other title hides it.
			if("最新评论".equals(title)){
				holder2.vDivider.setVisibility(View.VISIBLE);
			}else{
				holder2.vDivider.setVisibility(View.GONE);
			}
			holder2.txTitle.setText(""+title);
		}else if(itemType == AD){
			ImageLoader.getInstance().displayImage(item.getAds().getImage(), holder3.adImg);
			int mWidth = width-AppUtil.dip2px(context, 30);
			// Scales the ad image to the row width minus 30dp while keeping its aspect ratio. For
			// example, width 1080 with 30dp at 90 pixels gives 990, and a 600 by 300 image gets a
			// height of 300 * 990 / 600 = 495. Multiplying before dividing keeps integer
			// precision, and an image width of 0 throws ArithmeticException.
			holder3.adImg.setLayoutParams(new LinearLayout.LayoutParams(mWidth, item.getAds().getImageHeight()*mWidth/item.getAds().getImageWidth()));
			holder3.txTitle.setText(""+item.getAds().getTitle());
			holder3.adItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebViewActivity.startAction(context, item.getAds().getUrl());
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * Caches the comment layout's views and its two child adapters for reuse by recycled rows.
	 */
	private static class ViewHolder {
		private RoundImageView icon;
		private ImageView vipIcon;
		private ImageView zmtIcon;
		private TextView txReplyPerson;
		private TextView txName;
		private ExpandableTextView txContent;
		private TextView txlookAll;
		private TextView txReplyCount;
		public TextView txPraise;
		private TextView txTime;
		private TextView txFloor;
		private ImageView tvMore;
		private TextView txPermissions;
		private NoScrollListView replylist;
		private NewsCommentChildAdapter replyAdapter;
		
		private TouchNoScrollGridView ivGridView;
		private CommentImageAdapter imageAdapter;
		private LinearLayout viewItem;
	}
	
	private static class ViewHolder2{
		private TextView txTitle;
		private View vDivider;
	}
	
	private static class ViewHolder3{
		private ImageView adImg;
		private TextView txTitle;
		private LinearLayout adItem;
	}

	@Override
	public int getItemViewType(int position) {
		// The entity's type is returned as is, so it must be 0, 1 or 2, since ListView requires
		// view types from 0 to getViewTypeCount() - 1.
		if(getItem(position)!=null){
			return  getItem(position).getType();
		}else {
			return COMMENT;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must match the three type constants, because ListView sizes its recycling pools from
		// this count.
		return 3;
	}

}
