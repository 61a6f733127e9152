/*
 * Shows the share and ad strip under a video: a grid of sharer icons with a count, four share
 * buttons, and an optional image ad. setmShareData stores the share payload and the callback URL,
 * which the click handler and onCompleteShare read later. setAdData stores the ad and, unless it
 * is flagged as a service ad, sizes and shows it through loadAykAd. The view passes itself to
 * ShareUtil as the ShareListener, so a completed share triggers the HTTP callback. setmShareData
 * must run before any share button is tapped.
 */
package com.pribero.tiyushe.view.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.video.ShareIconAdapter;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.video.detail.ShareInfo;
import com.pribero.tiyushe.model.video.detail.VideoAdEntity;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ShareListener;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.ToolUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.webview.WebViewActivity;

public class VideoHeaderShareView extends LinearLayout implements ShareListener {

	@BindView(R.id.video_share_user_icon_list)
	NoScrollGridView iconList;
	@BindView(R.id.video_share_count)
	TextView         txCount;
	@BindView(R.id.video_ad_title)
	TextView         txAdTitle;
	@BindView(R.id.video_ad_image)
	ImageView        ivAdImage;
	@BindView(R.id.video_share_wechat)
	TextView         videoShareWechat;
	@BindView(R.id.video_share_wechats)
	TextView         videoShareWechats;
	@BindView(R.id.video_share_qq)
	TextView         videoShareQq;
	@BindView(R.id.video_share_sina)
	TextView         videoShareSina;
	@BindView(R.id.video_share_count_item)
	LinearLayout     itemShareCount;
	@BindView(R.id.video_ad_item)
	LinearLayout     llAdItem;

	private Context         context;
	private ShareData       mShareData;
	private ShareIconAdapter iconAdapter;
	/**
	 * Screen width minus 30dp, computed once in the constructor and used as the ad image width.
	 */
	private int width;
	private VideoAdEntity adEntity;
	private String        callbackUrl;
	private String        adUrl;
	private String        adTitle;
	private String        adImage;
	private HttpRequest httpRequest;

	private View mView;

	public VideoHeaderShareView(Context context, HttpRequest httpRequest) {
		super(context);
		this.context = context;
		this.httpRequest = httpRequest;
		width = AppUtil.getWidth(context) - AppUtil.dip2px(context, 30);
		mView = inflate(context, R.layout.include_video_header_share, null);
		ButterKnife.bind(this, mView);
		addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		init();
	}

	private void init() {
		iconAdapter = new ShareIconAdapter(context);
		iconList.setAdapter(iconAdapter);
	}

	/**
	 * A null info returns early and keeps the earlier data. Otherwise, the icon grid and count row
	 * appear only when the list is non-empty, and the callback URL is replaced in either case.
	 */
	public void setmShareData(ShareInfo info) {
		if (info == null) {
			return;
		}
		mShareData = info.getApp();
		if (!AppUtil.isEmpty(info.getList())) {
			iconList.setVisibility(View.VISIBLE);
			itemShareCount.setVisibility(View.VISIBLE);
			if (iconAdapter != null) {
				iconAdapter.addFirst(info.getList());
			}
			txCount.setText("" + info.getTotal());
		} else {
			iconList.setVisibility(View.GONE);
			itemShareCount.setVisibility(View.GONE);
		}
		callbackUrl = info.getCallbackUrl();
	}

	/**
	 * A null entity hides the ad row. When getServiceAd() returns 1, nothing further happens here,
	 * so the row keeps whatever visibility it had before.
	 */
	public void setAdData(VideoAdEntity entity) {
		adEntity = entity;
		if (entity == null) {
			llAdItem.setVisibility(View.GONE);
			return;
		}
		adUrl = entity.getUrl();
		adTitle = entity.getTitle();
		adImage = entity.getImage();
		if (entity.getServiceAd() != 1) {
			loadAykAd();
		}

	}

	public void setShare() {
		ShareUtil.showShare(context, "all", mShareData, this);
	}

	/**
	 * Both WeChat buttons go through ShareUtil with this view as the listener. The other two
	 * buttons only copy or share the plain URL, so they never reach onCompleteShare. All four read
	 * mShareData, so it must already be set.
	 */
	@OnClick({R.id.video_share_wechat, R.id.video_share_wechats, R.id.video_share_qq, R.id.video_share_sina})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.video_share_wechat:
				ShareUtil.showShare(context, Wechat.NAME, mShareData, this);
				break;
			case R.id.video_share_wechats:
				ShareUtil.showShare(context, WechatMoments.NAME, mShareData, this);
				break;
			case R.id.video_share_qq:
				String urlc = mShareData.getUrl();
				ToolUtil.copy(context, urlc);
				break;
			case R.id.video_share_sina:
				String url = mShareData.getUrl();
				ShareUtil.shareText(context, url);
				break;
		}
	}

	@Override
	public void onStartShare(String title) {

	}

	@Override
	public void onCompleteShare(Platform platform) {
		// The callback request is sent only when AppUtil.isApi accepts the stored URL; otherwise
		// it is skipped.
		if (AppUtil.isApi(callbackUrl)) {
			httpRequest.shareCallBack(callbackUrl);
		}
	}

	@Override
	public void onCancelShare(Platform platform) {

	}

	@Override
	public void onErrorShare(Platform platform) {

	}

	private void loadAykAd() {
		// A missing entity or image hides the row instead of showing an empty frame.
		if (adEntity == null || AppUtil.isEmpty(adImage)) {
			llAdItem.setVisibility(View.GONE);
			return;
		}

		// The height keeps the ad's aspect ratio at the fixed width, multiplying before dividing
		// so integer division loses less. For example, a width of 1050 and a 640x360 ad give
		// 1050*360/640 = 590. Without positive sizes, the image keeps its existing layout params.
		if (adEntity.getWidth() > 0 && adEntity.getHeight() > 0) {
			LinearLayout.LayoutParams headerImageParam = new LinearLayout.LayoutParams(width, width * adEntity.getHeight() / adEntity.getWidth());
			ivAdImage.setLayoutParams(headerImageParam);
		}

		llAdItem.setVisibility(View.VISIBLE);
		txAdTitle.setText("" + adTitle);
		ImageLoader.getInstance().displayImage(adImage, ivAdImage);
		// The click reads adUrl at tap time, so a later setAdData changes the target without
		// registering a new listener.
		llAdItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				WebViewActivity.startAction(getContext(), adUrl);
			}
		});


	}

}
