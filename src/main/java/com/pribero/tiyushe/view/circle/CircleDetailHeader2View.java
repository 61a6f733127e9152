/*
 * Builds the header strip of a circle detail screen, with share and praise counts and an optional
 * ad card. The constructor inflates the layout and sends clicks on the share and praise boxes to
 * the hosting Context. setData fills the counts and decides whether the ad card shows.
 * setPraiseNum seeds praiseCount, and updatePraise then shifts it by one per toggle, so the label
 * changes without reloading the data. The ad image is sized from width, which is computed once at
 * construction.
 */
package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.cricle.QuanziDetailData;
import com.pribero.tiyushe.model.video.detail.VideoAdEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.webview.WebViewActivity;

/**
 * 圈子详情头部2
 */
public class CircleDetailHeader2View extends LinearLayout {
    private View mView;
    private TextView tvShare;
    private TextView tvPraise;
    private int praiseCount;
    private ImageView ivPraise;
    private VideoAdEntity adEntity;
    private TextView tvAd;
    private RelativeLayout llAdItem;
    private ImageView ivAd;
    private int width;

    public CircleDetailHeader2View(final Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mView = inflate(getContext(), R.layout.view_circle_header2, null);
        addView(mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvShare = mView.findViewById(R.id.circle_share);
        tvPraise = mView.findViewById(R.id.circle_praise);
        ivPraise = mView.findViewById(R.id.circle_praise_icon);
        llAdItem = mView.findViewById(R.id.circle_ad_item);
        tvAd = mView.findViewById(R.id.circle_ad_title);
        ivAd = mView.findViewById(R.id.circle_ad_img);
        // Pixel width available to the ad image: screen width minus 30dp. It is read only by
        // loadAykAd, which derives the image height from it.
        width = AppUtil.getWidth(getContext()) - AppUtil.dip2px(getContext(), 30);
        // The Context must implement View.OnClickListener, or this cast throws ClassCastException
        // while the view is being built.
        mView.findViewById(R.id.ll_share).setOnClickListener((View.OnClickListener) getContext());
        mView.findViewById(R.id.ll_praise).setOnClickListener((View.OnClickListener) getContext());
    }

    public void setData(QuanziDetailData data) {
        if (data == null) {
            return;
        }
        // A zero share count shows no number beside the box's fixed 分享, instead of "0".
        if (data.getShareNumber() == 0) {
            tvShare.setText("");
        } else {
            tvShare.setText("" + data.getShareNumber());
        }
        setPraiseNum(data.getPraiseNumber(), data.isCurrentIsPraise());
        // Stored in a field because loadAykAd and the ad click listener read it later, not the
        // data object.
        adEntity = data.getAdType();
        if (adEntity != null) {
            llAdItem.setVisibility(View.VISIBLE);
            // When getServiceAd() is 1 the card is made visible but loadAykAd is skipped, so its
            // image, title and click target stay as they were before this call.
            if (data.getAdType().getServiceAd() != 1) {
                loadAykAd();
            }
        } else {
            llAdItem.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces praiseCount outright, unlike updatePraise. A praised state gets green text and the
     * filled icon, and a count of 0 shows 点赞 instead of a number.
     */
    public void setPraiseNum(int num, boolean isPraise) {
        praiseCount = num;
        if (isPraise) {
            tvPraise.setTextColor(getContext().getResources().getColor(R.color.green));
            ivPraise.setImageResource(R.drawable.comment_onpraise_icon);
        } else {
            tvPraise.setTextColor(getContext().getResources().getColor(R.color.black));
            ivPraise.setImageResource(R.drawable.comment_praise_icon);
        }
        if (num == 0) {
            tvPraise.setText("点赞");
        } else {
            tvPraise.setText("" + num);
        }
    }

    /**
     * Moves the count one step from its last value, e.g. 3 with isPraise true becomes 4 and shows
     * "4". The <= 0 test also catches a negative count: un-praising at 0 stores -1 and still shows
     * 点赞.
     */
    public void updatePraise(boolean isPraise) {
        if (isPraise) {
            praiseCount++;
            tvPraise.setTextColor(getContext().getResources().getColor(R.color.green));
            ivPraise.setImageResource(R.drawable.comment_onpraise_icon);
        } else {
            praiseCount--;
            tvPraise.setTextColor(getContext().getResources().getColor(R.color.black));
            ivPraise.setImageResource(R.drawable.comment_praise_icon);
        }
        if (praiseCount <= 0) {
            tvPraise.setText("点赞");
        } else {
            tvPraise.setText("" + praiseCount);
        }
    }

    private void loadAykAd() {
        if (adEntity != null && !AppUtil.isEmpty(adEntity.getImage())) {
            // Keeps the ad's aspect ratio by multiplying before the integer division, e.g. width
            // 1000 and a 640x360 ad give 1000*360/640 = 562. Without both dimensions it falls back
            // to 16:9, 1000*9/16 = 562.
            if (adEntity.getWidth() > 0 && adEntity.getHeight() > 0) {
                ivAd.setLayoutParams(new LinearLayout.LayoutParams(width, width * adEntity.getHeight() / adEntity.getWidth()));
            } else {
                ivAd.setLayoutParams(new LinearLayout.LayoutParams(width, width * 9 / 16));
            }
            llAdItem.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(adEntity.getImage(), ivAd);
            tvAd.setText("" + adEntity.getTitle());
            // The URL is read from adEntity when tapped, so a later setData with a different ad
            // changes where the tap leads.
            llAdItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startAction(getContext(), adEntity.getUrl());
                }
            });
        } else {
            // An ad with no image hides the card, even though setData had just made it visible.
            llAdItem.setVisibility(View.GONE);
        }
    }

    public void destroy() {

    }
}
