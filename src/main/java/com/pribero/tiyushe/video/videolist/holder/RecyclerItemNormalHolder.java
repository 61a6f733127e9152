/*
 * Fills one list row with a video entry and wires its inline player. The constructor binds the row
 * views, creates the request helper and computes a fixed row size once, which later binds reuse.
 * onBind writes the texts and cover, then reconfigures the holder's single option builder and
 * applies it to the player with a callback that resets the mute flag on the shared GSYVideoManager
 * and reports start-icon taps. The full-screen button and the row's click area get their own
 * listeners on every bind.
 */
package com.pribero.tiyushe.video.videolist.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.pribero.tiyushe.view.circle.SampleCoverVideo;

public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {
    /**
     * Play tag shared by every row of this list; onBind pairs it with the row position so the
     * player library can tell which row owns the current playback.
     */
    public static final String TAG = "RecyclerView2List";
    @BindView(R.id.video_item_player)
    SampleCoverVideo gsyVideoPlayer;

    @BindView(R.id.circle_video_name)
    TextView tvName;
    @BindView(R.id.circle_comment_count)
    TextView tvDesc;
    @BindView(R.id.zmt_icon)
    ImageView zmtIcon;
    @BindView(R.id.ll_click)
    RelativeLayout llClick;

    private LinearLayout.LayoutParams params;

    protected Context context = null;
    private QuanZiHttpRequest httpRequest;

    /**
     * One builder per holder, reused across binds; each onBind overwrites its settings before
     * build applies them to the player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * The row size is computed once per holder, e.g. a screen width of 1080 gives a height of 1080
     * * 9 / 16 = 607 after integer truncation.
     */
    public RecyclerItemNormalHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        httpRequest = new QuanZiHttpRequest(context);
        // Full screen width, 16:9 height
        params = new LinearLayout.LayoutParams(AppUtil.getWidth(context), AppUtil.getWidth(context) * 9 / 16);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Every field is read from videoModel without a null check, and position becomes the player's
     * play position.
     */
    public void onBind(final int position, final CircleVideoEntity videoModel) {

        gsyVideoPlayer.setLayoutParams(params);
        tvName.setText(videoModel.getUsername() + "");
        // Reply count, the label and the creation date share one text view.
        String descStr = videoModel.getReplyNumber() + "评论   " + videoModel.getCreateDate() + "  ";
        tvDesc.setText(descStr);

        zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(videoModel.getZmtType()));

        gsyVideoPlayer.loadCoverImage(videoModel.getVideoIndexImage(), 0);
        gsyVideoPlayer.setTvTime(videoModel.getPlayTime());
        gsyVideoPlayer.setTvTitle(videoModel.getTitle());
        gsyVideoPlayer.setTvCount(videoModel.getHits() + "播放");
        // The whole chain must be set again on each bind because a recycled holder still carries
        // the previous row's URL, title and position.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(videoModel.getVideoPlayUrl())
                .setVideoTitle("" + videoModel.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Sound is turned back on only for inline playback; in full screen this callback
                // leaves the mute flag as it is.
                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.instance().setNeedMute(false);
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                // Reports a play for this article each time the start icon is tapped.
                httpRequest.videoPlayUp(videoModel.getArticleId());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                GSYVideoManager.instance().setNeedMute(false);
                // The full-screen player is a separate instance, so its title is set from the
                // first callback argument, cast to String.
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // After playback ends, the title is hidden in full screen and shown inline.
                if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    gsyVideoPlayer.setTitleVisibility(View.GONE);
                } else {
                    gsyVideoPlayer.setTitleVisibility(View.VISIBLE);
                }
            }
        }).build(gsyVideoPlayer);

        // Runs after build so these visibility settings apply to the configured player.
        gsyVideoPlayer.setTitleVisibility(View.VISIBLE);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the button's own handler so full screen opens through resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row's click area opens the article detail for this entry.
                CircleDetailActivity.startAction(context, videoModel.getArticleId());
            }
        });
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }
}
