/*
 * Extends the GSY standard player with a cover image and title, play count and time labels, and
 * keeps the thumbnail cover up until a video surface is ready. byStartedClick records whether the
 * user has tapped the player or started dragging the seek bar. Until then, the playing and
 * buffering states keep the bottom bar and start button hidden, and changeUiToNormal clears the
 * flag again. A fullscreen copy reloads the cover from the stored URL, and the small-window copy
 * drops its start button. The start button icon is set from app drawables according to the play
 * state.
 */
package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.pribero.tiyushe.R;

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Set true by a screen tap or a seek-bar drag, and false again when the UI returns to normal.
     */
    protected boolean byStartedClick;
    ImageView mCoverImage;
    /**
     * Kept so startWindowFullscreen can hand both values to the new player instance.
     */
    String mCoverOriginUrl;
    int mDefaultRes;
    TextView tvCount;
    TextView tvTitle;
    TextView tvTime;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init inflates getLayoutId(), so the findViewById calls below only work after it.
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        tvTitle = findViewById(R.id.video_play_title);
        tvCount = findViewById(R.id.video_play_count);
        tvTime = findViewById(R.id.video_play_time);

        // In the listed states, -1 among them, the thumbnail layout is shown so the cover is
        // visible before playback.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the thumbImage, title, count and time ids that init looks up.
        return R.layout.video_layout_cover;
    }

    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        ImageLoader.getInstance().displayImage(url, mCoverImage);
    }

    public void setTvCount(String count) {
        tvCount.setText("" + count);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
    }

    public void setTvTime(String watchTime) {
        tvTime.setText(watchTime);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // super builds a separate player of this class, which is why the cast holds. That instance
        // has no cover yet, so it is loaded again from the stored URL.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // Hides and clears the small window's start button. Code on that instance that uses
        // mStartButton must allow null, and updateStartImage's instanceof test already does.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The thumbnail is hidden directly with setVisibility once the surface updates, because
        // setViewShowState below refuses to hide it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request to hide the thumbnail through setViewShowState is dropped, while requests to
        // show it pass on to super.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void onClickUiToggle() {
        // In locked fullscreen, a tap only reveals the lock button and returns, so byStartedClick
        // stays unchanged.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Preparing always hides the bottom bar and start button, whatever byStartedClick holds.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Before any user tap the controls stay hidden while buffering. After a tap, super's
        // layout is left as is.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // After preparation the controls are hidden and only the thin bottom progress bar stays
        // visible.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a seek-bar drag counts as user interaction, so later playing states leave the
        // controls visible.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // instanceof is also false for a null start button, as on the small-window player, so no
        // icon is set there.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.circle_video_suspend);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.circle_video_lose);
            } else {
                imageView.setImageResource(R.drawable.circle_video_play);
            }
        }
    }
}
