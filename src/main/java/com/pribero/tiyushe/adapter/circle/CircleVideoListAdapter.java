/*
 * Lists circle videos and ad entries in one BaseMultiItemQuickAdapter, which picks each row's
 * layout from the entity's item type. VIDEO rows hold an inline GSY video player, and AYK_AD rows
 * show an image ad that opens a web page. A single GSYVideoOptionBuilder is reconfigured on each
 * bind and applied to that row's player, tagged with TAG_VIDEOLIST and the row position so the
 * video manager can tell the list's players apart. Pressing the start icon reports a play to the
 * server through QuanZiHttpRequest. Tapping a video row's text area opens CircleDetailActivity.
 * Sizes derive from the screen width read at construction.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.CircleDetailActivity;
import com.pribero.tiyushe.model.cricle.CircleVideoEntity;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.circle.SampleCoverVideo;
import com.pribero.webview.WebViewActivity;

/**
 * 圈子视频列表
 */
public class CircleVideoListAdapter extends BaseMultiItemQuickAdapter<CircleVideoEntity, BaseViewHolder> {

    //  视频标记
    public static final int VIDEO = 0;
    /**
     * These values must match the item type each CircleVideoEntity reports; addItemType maps each
     * value to its layout.
     */
    public static final int AYK_AD = 1;
    /**
     * Play tag shared by every player in this list.
     */
    public static final String TAG_VIDEOLIST = "RecyclerView2List";
    private Context context;
    private QuanZiHttpRequest httpRequest;
    private int imageWidth;
    private LinearLayout.LayoutParams params;

    public CircleVideoListAdapter(Context context) {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(null);
        addItemType(VIDEO, R.layout.item_circle_vieo);
        addItemType(AYK_AD, R.layout.item_ad_quanzi_video_bg);
        this.context = context;
        httpRequest = new QuanZiHttpRequest(context);
        imageWidth = AppUtil.getWidth(context);
        // Full screen width by 9/16 of it, multiplied before dividing to keep precision. A 1080px
        // screen gives 1080 * 9 / 16 = 607. This one params instance is set on every video player.
        params = new LinearLayout.LayoutParams(AppUtil.getWidth(context), AppUtil.getWidth(context) * 9 / 16);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * One builder serves every row. The same chain of options is set on each bind before build, so
     * no values from the previous row's player carry over.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @Override
    protected void convert(BaseViewHolder helper, final CircleVideoEntity videoModel) {

        switch (helper.getItemViewType()) {
            case VIDEO:

                //增加封面
                final SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.video_item_player);
                TextView name = helper.getView(R.id.circle_video_name);
                TextView comment = helper.getView(R.id.circle_comment_count);
                ImageView iconZT = helper.getView(R.id.zmt_icon);
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.avatar);

                gsyVideoPlayer.setLayoutParams(params);

                name.setText("" + videoModel.getUsername());
                comment.setText(videoModel.getReplyNumber() + "评论" + "   " +
                        videoModel.getCreateDate() + "  ");

                iconZT.setImageResource(VipIconUtil.zmtIconSmall(videoModel.getZmtType()));
                gsyVideoPlayer.loadCoverImage(videoModel.getVideoIndexImage(), 0);
                gsyVideoPlayer.setTvTime(videoModel.getPlayTime());
                gsyVideoPlayer.setTvTitle(videoModel.getTitle());
                gsyVideoPlayer.setTvCount(videoModel.getHits() + "播放");

                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(videoModel.getVideoPlayUrl())
                        .setVideoTitle("" + videoModel.getTitle())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG_VIDEOLIST)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(helper.getLayoutPosition())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // Sound is switched on here only when playback prepares outside
                                // fullscreen; onEnterFullscreen switches it on separately.
                                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }

                            }

                            @Override
                            public void onClickStartIcon(String url, Object... objects) {
                                super.onClickStartIcon(url, objects);

                                // Each press of the start icon sends one play report for the
                                // article, so repeated presses send repeated reports.
                                httpRequest.videoPlayUp(videoModel.getArticleId());
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                                // The first extra argument is cast to String and shown as the
                                // fullscreen player's title; any other type there would throw
                                // ClassCastException.
                                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                                // When playback finishes, the title area is hidden in fullscreen
                                // and shown in the list.
                                if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                    gsyVideoPlayer.setTitleVisibility(View.GONE);
                                } else {
                                    gsyVideoPlayer.setTitleVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .build(gsyVideoPlayer);
                // In the list the title area stays visible, but the player's own title text and
                // back button are hidden.
                gsyVideoPlayer.setTitleVisibility(View.VISIBLE);
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                //设置全屏按键功能
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });

                RelativeLayout click = helper.getView(R.id.ll_click);
                click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CircleDetailActivity.startAction(context, videoModel.getArticleId());
                    }
                });
                FrescoImgUtil.loadImage(videoModel.getAvatarUrl(), simpleDraweeView);

                break;
            case AYK_AD:

                // Ad rows reuse CircleVideoEntity fields: the title becomes the ad title, the
                // video index image becomes the ad picture, and the article URL becomes the click
                // target. The poster name is fixed text.
                helper.setText(R.id.ad_title, "" + videoModel.getTitle());
                helper.setText(R.id.circle_video_name, "羽球帝");
                SimpleDraweeView nextImage = helper.getView(R.id.avatar);
                FrescoImgUtil.loadImage(videoModel.getAvatarUrl(), nextImage);
                SimpleDraweeView imageView2 = helper.getView(R.id.ad_image);

                // When both dimensions are positive, the image keeps the entity's aspect ratio at
                // full screen width: a 600x400 image on a 1080px screen gets height 1080 * 400 /
                // 600 = 720. Otherwise it falls back to 16:9, which gives 607. The check also
                // rules out dividing by zero.
                if (videoModel.getImgWidth() > 0 && videoModel.getImgHeight() > 0) {
                    imageView2.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,
                            (imageWidth * videoModel.getImgHeight()) / videoModel.getImgWidth()));
                } else {
                    imageView2.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,
                            imageWidth * 9/16));
                }
                FrescoImgUtil.loadImage(videoModel.getVideoIndexImage(), imageView2);
                LinearLayout ll_content = helper.getView(R.id.ad_content);
                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.startAction(mContext, videoModel.getArticleUrl());
                    }
                });
                break;
        }
    }


    /**
     * Opens the given player in a full-window fullscreen; the two true flags are the library's
     * action-bar and status-bar options.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }


}
