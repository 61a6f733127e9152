/*
 * Builds each row of a ListView of circle articles. A row shows the author, time, title,
 * cleaned-up synopsis, reply and view counts, group name and an image grid. Views are found once
 * per inflated row and kept in a ViewHolder stored as the view's tag. Each row also owns one
 * CricleImageAdapter, which is reused and refilled every time the row is rebound. Taps on the user
 * area, group name or content open the profile or a web page.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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

public class CricleHotOrNewAdapter extends SimpleDataAdapter<ArticleEntity> {
	private int type = 1;

	public CricleHotOrNewAdapter(Context context,int type) {
		super(context);
		this.type=type;
	}

	@Override
	public View getView(int position, View view, ViewGroup paramViewGroup) {
		ViewHolder holder;
		// Inflation and view lookup happen only when no recycled view is given. Otherwise the
		// holder saved in the tag is reused, including its image adapter.
		if (view == null) {
			view = mInflater.inflate(R.layout.item_cricle_hot_or_new, null);
			holder = new ViewHolder();
			holder.ivGridView = view.findViewById(R.id.gv_image_item);
			holder.txName = view.findViewById(R.id.tv_username);
			holder.txTime = view.findViewById(R.id.tv_time);
			holder.txContent = view.findViewById(R.id.tv_content);
			holder.tvTitle =  view.findViewById(R.id.tv_title);
			holder.txCount = view.findViewById(R.id.iv_comment_size);
			holder.txSeeCount = view.findViewById(R.id.iv_see_size);
			holder.icon =  view.findViewById(R.id.iv_avatar);
			holder.tvgroupName =  view.findViewById(R.id.tv_group_name);
			holder.mLLUserInfo =  view.findViewById(R.id.ll_userinfo);
			holder.mLLContent =  view.findViewById(R.id.ll_content);
			holder.imageAdapter= new CricleImageAdapter(context,R.layout.item_cricle_hot_or_new);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final ArticleEntity info = data.get(position);
		if (!AppUtil.isEmpty(info.getImgs())) {
            holder.ivGridView.setVisibility(View.VISIBLE);
            // Column count follows the image count: 1 image gives 1 column, 2 give 2, and 3 or
            // more give 3.
            if (info.getImgs().size() == 1) {
                holder.ivGridView.setNumColumns(1);
            } else  if (info.getImgs().size() == 2) {
                holder.ivGridView.setNumColumns(2);
            } else {
                holder.ivGridView.setNumColumns(3);
            }
			// The holder's adapter is set again on each bind, and addData replaces its contents,
			// so no images carry over from the row's previous article.
			holder.ivGridView.setAdapter(holder.imageAdapter);
			holder.imageAdapter.addData(info.getImgs());
        } else {
            holder.ivGridView.setVisibility(View.GONE);
        }
		holder.txName.setText(info.getUsername());
		holder.txTime.setText(info.getFormat_create_time());
		// Empty or whitespace-only synopses hide the text. Otherwise it is trimmed and line breaks
		// are removed, so " a\nb " shows as "ab".
		if (AppUtil.isEmpty(info.getSynopsis()) || AppUtil.isEmpty(info.getSynopsis().trim())){
			holder.txContent.setVisibility(View.GONE);
		}else {
			String synopsis=info.getSynopsis().trim().replace("\n","");
			if (!AppUtil.isEmpty(synopsis)){
				holder.txContent.setVisibility(View.VISIBLE);
				holder.txContent.setText(synopsis);
			}else {
				holder.txContent.setVisibility(View.GONE);
			}
		}
		holder.tvTitle.setText(info.getTitle());
		holder.txCount.setText(info.getReply_num());
		holder.txSeeCount.setText(info.getSee_num());
		holder.tvgroupName.setText(info.getGroup_name());
        FrescoImgUtil.loadImage(info.getUserimg(), holder.icon);
        // Each bind gives the three views a fresh listener that holds this row's article, so a
        // recycled view never opens the previous article.
        holder.mLLUserInfo.setOnClickListener(myOnClickListener(info));
         holder.tvgroupName.setOnClickListener(myOnClickListener(info));
        holder.mLLContent.setOnClickListener(myOnClickListener(info));
		return view;
	}

	private View.OnClickListener myOnClickListener(final ArticleEntity info){
		// 点击事件的处理
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// One listener type serves all three views and picks the target from the id of the
				// view that was clicked.
				switch (view.getId()){
					case R.id.ll_userinfo:
						// 跳转到用户主页
						UserCenterMainActivity.startUserCenterMainAcitivity(context,info.getUid());
						break;
					case R.id.tv_group_name:
						// The group link and the article link both open in WebViewActivity. Only
						// the URL changes between them, and the other arguments are fixed.
						WebViewActivity.startAction(context, "", info.getGroupurl(), "", "", "", 0);
						break;
					case R.id.ll_content:
						// 打开帖子页面
						WebViewActivity.startAction(context, "", info.getUrl(), "", "", "",  0);
						break;
					default:
						break;
				}
			}
		};
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder {
		private NoScrollGridView ivGridView;
		private TextView  txName;
		private TextView  txTime;
		private TextView  txContent;
		private TextView  tvTitle;
		private TextView  txCount;
		private	TextView	txSeeCount;
		private SimpleDraweeView icon;
		private TextView tvgroupName;
		private LinearLayout mLLUserInfo;
		private LinearLayout mLLContent;
		private CricleImageAdapter imageAdapter;

	}
}
