/*
 * Binds club member rows of two kinds into one list: each MemberEntity's type picks either a
 * member row (avatar, name, position, sex icon) or a section title row. getItemViewType reads that
 * type and getViewTypeCount reports two kinds, so the list only hands a recycled view back to a
 * row of the same kind, and that view's tag holds the matching holder. Tapping a member row opens
 * that member's user centre by uid.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.model.club.MemberEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.widget.RoundImageView;

public class ClubMemberAdapter extends SimpleDataAdapter<MemberEntity>{

	public ClubMemberAdapter(Context context) {
		super(context);
	}
	/**
	 * Row kinds as returned by MemberEntity.getType(); any other type value inflates no layout
	 * here.
	 */
	private final static int CONTENT = 0;
	private final static int TITLE = 1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MemberEntity memberEntity = getItem(position);
		int type = getItemViewType(position);
		ViewHolder holder1 = null;
		ViewHolder2 holder2 = null;
		// A recycled convertView always comes from the same layout as the current type, so casting
		// its tag to that type's holder is consistent.
		if (convertView == null) {
			if (type == CONTENT) {
				convertView = mInflater.inflate(
						R.layout.item_club_member_content, null);
				holder1 = new ViewHolder();
				holder1.icon = (RoundImageView) convertView
						.findViewById(R.id.club_member_icon);
				holder1.ivsex = (ImageView) convertView
						.findViewById(R.id.club_member_sex);
				holder1.txName = (TextView) convertView
						.findViewById(R.id.club_member_name);
				holder1.txPosition = (TextView) convertView
						.findViewById(R.id.club_member_position);
				holder1.llItem = (LinearLayout) convertView
						.findViewById(R.id.club_member_item);
				convertView.setTag(holder1);
			} else if (type == TITLE) {
				convertView = mInflater.inflate(
						R.layout.item_club_member_title, null);
				holder2 = new ViewHolder2();
				holder2.txTitle = (TextView) convertView
						.findViewById(R.id.item_club_member_title);
				convertView.setTag(holder2);
			}

		} else {
			if (type == CONTENT) {
				holder1 = (ViewHolder) convertView.getTag();
			} else if (type == TITLE) {
				holder2 = (ViewHolder2) convertView.getTag();
			}
		}
		if (type == CONTENT) {
			holder1.txPosition.setText(memberEntity.getGrouptitle());
			holder1.txName.setText(memberEntity.getNickname());
			ImageLoader.getInstance().displayImage(memberEntity.getAvatar(), holder1.icon, ImageLoadOptions.getAvatarOptions());
			// Only the string "1" selects the woman icon; every other value shows the man icon.
			if (memberEntity.getClubsex().equals("1")) {
				holder1.ivsex.setBackgroundResource(R.drawable.woman);
			} else {
				holder1.ivsex.setBackgroundResource(R.drawable.man);
			}
			// A new listener is set on each bind, so a recycled row opens the member it currently
			// shows and not an earlier one.
			holder1.llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserCenterMainActivity.startUserCenterMainAcitivity(context, memberEntity.getUid());
				}
			});
		} else if (type == TITLE) {
			holder2.txTitle.setText(memberEntity.getNickname());
			LinearLayout.LayoutParams tvparams = (LinearLayout.LayoutParams) holder2.txTitle.getLayoutParams();
			// A title reading "会员" gets a 15dp top margin. The else branch resets the margin to 0
			// because a recycled title view may still carry that 15dp.
			if (memberEntity.getNickname().equals("会员")) {
				tvparams.setMargins(0, AppUtil.dip2px(context, 15), 0, 0);
				holder2.txTitle.setLayoutParams(tvparams);
			}else{
				tvparams.setMargins(0, 0, 0, 0);
				holder2.txTitle.setLayoutParams(tvparams);
			}
		}
		return convertView;
	}
	
	private static class ViewHolder2 {
		private TextView txTitle;
	}

	private static class ViewHolder {
		private RoundImageView icon;
		private TextView txName;
		private TextView txPosition;
		private ImageView ivsex;
		private LinearLayout llItem;
	}

	/**
	 * Must match the number of distinct values getItemViewType can return, here CONTENT and TITLE.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * The entity's own type is used directly as the view type, so it has to be 0 or 1.
	 */
	@Override
	public int getItemViewType(int position) {
		return getItem(position).getType();
	}

}
