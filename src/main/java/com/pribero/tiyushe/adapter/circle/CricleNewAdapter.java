/*
 * Binds ArticleEntity rows from the inherited data list into the item_cricle_new row layout. It
 * keeps a ViewHolder as the row view's tag so recycled rows skip the child lookups. For each row,
 * getView sets a divider, an image grid with columns chosen by picture count, three flag icons and
 * the text fields. It then attaches listeners built by myOnClickListener, which switch on the
 * clicked view's id. The user-info block opens the author's user center by uid, and the content
 * block opens the article URL in WebViewActivity.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.model.cricle.ArticleEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.webview.WebViewActivity;

public class CricleNewAdapter extends SimpleDataAdapter<ArticleEntity> {

	private int type = 1;

	public CricleNewAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		ViewHolder holder = null;

		// Inflating with a null parent means the row root's layout params are not taken from the
		// ListView. The holder caches every child view so that later binds of a recycled row only
		// set data.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_cricle_new, null);
			holder = new ViewHolder();

			holder.ivGridView = (NoScrollGridView) convertView.findViewById(R.id.gv_image_item);

			holder.txName = (TextView) convertView.findViewById(R.id.tv_username);
			holder.txTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.txContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.txCount = (TextView) convertView.findViewById(R.id.iv_comment_size);
			holder.txSeeCount = (TextView) convertView.findViewById(R.id.iv_see_size);
			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_avatar);
			holder.tvgroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.mLLUserInfo = (LinearLayout) convertView.findViewById(R.id.ll_userinfo);
			holder.mLLContent = (LinearLayout) convertView.findViewById(R.id.ll_content);

			// Each holder gets one image adapter, so a recycled row keeps using the grid adapter
			// created when the row was first inflated.
			holder.imageAdapter = new CricleImageAdapter(context, R.layout.item_cricle_hot_or_new);

			holder.mIvImg = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.mIvUp = (ImageView) convertView.findViewById(R.id.iv_up);
			holder.mIvGood = (ImageView) convertView.findViewById(R.id.iv_good);
			holder.divider = convertView.findViewById(R.id.cricle_driver);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ArticleEntity item = data.get(position);

		// The divider shows only where is_top differs from the previous row. For example, rows
		// with is_top 1, 1, 0 show it only above the third row, and the first row never shows it.
		// Every branch sets visibility because a recycled row keeps its earlier state.
		if (position > 0) {
			ArticleEntity item2 = getItem((position - 1));
			if (item.getIs_top() != item2.getIs_top()) {
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.GONE);
			}
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		if (!AppUtil.isEmpty(item.getImgs())) {
			holder.ivGridView.setVisibility(View.VISIBLE);
			// The column count follows the picture count: 1 picture gives one column, 2 give two,
			// and 3 or more give three.
			if (item.getImgs().size() == 1) {
				holder.ivGridView.setNumColumns(1);
			} else if (item.getImgs().size() == 2) {
				holder.ivGridView.setNumColumns(2);
			} else {
				holder.ivGridView.setNumColumns(3);
			}
			holder.ivGridView.setAdapter(holder.imageAdapter);
			holder.imageAdapter.addData(item.getImgs());
		} else {
			holder.ivGridView.setVisibility(View.GONE);
		}

		// Each flag is set in both branches so a recycled row does not keep an icon from an
		// earlier item. icon 1 shows the image marker, is_top 1 the up marker and is_cream 1 the
		// good marker.
		if (item.getIcon() == 1) {
			holder.mIvImg.setVisibility(View.VISIBLE);
		} else {
			holder.mIvImg.setVisibility(View.GONE);
		}

		if (item.getIs_top() == 1) {
			holder.mIvUp.setVisibility(View.VISIBLE);
		} else {
			holder.mIvUp.setVisibility(View.GONE);
		}

		if (item.getIs_cream() == 1) {
			holder.mIvGood.setVisibility(View.VISIBLE);
		} else {
			holder.mIvGood.setVisibility(View.GONE);
		}

		holder.txName.setText(item.getUsername());
		holder.txTime.setText(item.getFormat_create_time());
		holder.tvTitle.setText(item.getTitle());
		holder.txCount.setText(item.getReply_num());
		holder.txSeeCount.setText(item.getSee_num());
		holder.tvgroupName.setText(item.getGroup_name());
		FrescoImgUtil.loadImage(item.getUserimg(), holder.icon);

		// 用户信息事件监听
		holder.mLLUserInfo.setOnClickListener(myOnClickListener(item));
		holder.tvgroupName.setOnClickListener(myOnClickListener(item));
		// 内容事件监听
		holder.mLLContent.setOnClickListener(myOnClickListener(item));
		return convertView;
	}

	/**
	 * The item is captured by the returned listener, so a click acts on the entity bound at that
	 * time. Only the ll_userinfo and ll_content ids have a case; a click on a view with any other
	 * id matches no case.
	 */
	private View.OnClickListener myOnClickListener(final ArticleEntity item) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_userinfo:
					UserCenterMainActivity.startUserCenterMainAcitivity(context, item.getUid());
					break;

				case R.id.ll_content:
					// The URL is passed with empty strings and 0 for WebViewActivity's remaining
					// arguments.
					WebViewActivity.startAction(context, "", item.getUrl(), "", "", "", 0);
					break;
				}
			}
		};
	}

	/**
	 * Holds the cached child views of one inflated row plus that row's image adapter, stored as
	 * the row view's tag.
	 */
	private static class ViewHolder {
		private NoScrollGridView ivGridView;
		private TextView txName;
		private TextView txTime;
		private SimpleDraweeView icon;
		private TextView txContent;
		private TextView txCount;
		private TextView txSeeCount;
		private TextView tvTitle;
		private TextView tvgroupName;
		private LinearLayout mLLUserInfo;
		private LinearLayout mLLContent;

		private CricleImageAdapter imageAdapter;

		private ImageView mIvImg;
		private ImageView mIvUp;
		private ImageView mIvGood;

		private View divider;

	}
}
