/*
 * Wraps a video container so an activity can play Aliyun VOD content through one AliYunVodUtil,
 * which the first loadAliVod call creates and later calls reuse. The constructor keeps the screen
 * on and paints the container black. The activity then forwards load, show, hide, lifecycle and
 * back-key calls here, and each call reaches the player only once it exists. A sourceType of 3
 * selects the Aliyun path in showVideo, onResume, getCurrentPosition and isPlaying.
 */
package com.pribero.tiyushe.view;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.youku.AliYunVodUtil;
import com.pribero.youku.VideoPlayStartListener;

/**
 * 视频控制类，按视频来源类型控制播放
 */
public class VideoPlayerView {

    private BaseActivity activity;
    private RelativeLayout itemLetvView;
    /**
     * Null until the first loadAliVod call; every method that uses it checks for null first.
     */
    private AliYunVodUtil mAliYunVodUtil;// 阿里云VOD  添加
    //视频播放开始监听
    private VideoPlayStartListener videoPlayStartListener;

    /**
     * <初始化>
     * @param activity
     */
    public VideoPlayerView(BaseActivity activity, RelativeLayout itemLetvView) {
        super();
        this.activity = activity;
        this.itemLetvView = itemLetvView;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The keep-screen-on flag stays on this activity's window, since nothing here clears it.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        itemLetvView.setBackgroundColor(activity.getResources().getColor(R.color.black));
    }

    /**
     * <设置播放监听>
     * @param videoPlayStartListener
     */
    public void setPlayStartListener(VideoPlayStartListener videoPlayStartListener) {
        // The listener reaches the player only when loadAliVod creates it, so it must be set
        // before the first load to take effect.
        this.videoPlayStartListener = videoPlayStartListener;
    }

    /** 加载阿里云视频 */
    public void loadAliVod(String vid, String token) {
        // The first call builds the player on the container and hands it the listener; later calls
        // reuse it and call notifyView before requesting playback.
        if (mAliYunVodUtil == null) {
            mAliYunVodUtil = new AliYunVodUtil(activity, itemLetvView);
            mAliYunVodUtil.setPlayStartListener(videoPlayStartListener);
        } else {
            mAliYunVodUtil.notifyView();
        }
        mAliYunVodUtil.playAuth(vid, token);
    }

    /** 加载阿里云视频 */
    public void loadAliVod(String vid, String khKey, String token) {
        if (mAliYunVodUtil == null) {
            mAliYunVodUtil = new AliYunVodUtil(activity, itemLetvView);
            mAliYunVodUtil.setPlayStartListener(videoPlayStartListener);
        } else {
            mAliYunVodUtil.notifyView();
        }
        mAliYunVodUtil.playAuth(vid, khKey, token);
    }

    /** 显示阿里云视频 */
    public void showAliVod() {
        if (mAliYunVodUtil != null) {
            itemLetvView.setVisibility(View.VISIBLE);
            mAliYunVodUtil.onResume();
        }
    }

    /** 隐藏视频 */
    public void hideVideo(int sourceType) {
        if (mAliYunVodUtil != null) {// 阿里云
            mAliYunVodUtil.hide();
        }
        // Clears the container's children and collapses it; onResume then skips resuming while it
        // stays GONE.
        itemLetvView.removeAllViews();
        itemLetvView.setVisibility(View.GONE);
    }

    /**
     * 显示视频(video base layout)
     */
    public void showVideo(int sourceType) {
        itemLetvView.setVisibility(View.VISIBLE);
        // The container is cleared on every show; only sourceType 3 then resumes the Aliyun
        // player, and any other type leaves it empty.
        itemLetvView.removeAllViews();
        if (sourceType == 3) {// 阿里云
            showAliVod();
        }
    }

    /** 横竖屏切换 */
    public void onConfigurationChanged(int sourceType, Configuration newConfig) {
        if (mAliYunVodUtil != null) {
            mAliYunVodUtil.updatePlayerViewMode();
        }
    }

    /** 恢复 */
    public void onResume(int sourceType) {
        // While the container is GONE, resuming is skipped whatever the source type.
        if (itemLetvView.getVisibility() == View.GONE) {
            return;
        }
        if (sourceType == 3 && mAliYunVodUtil != null) {
            mAliYunVodUtil.onResume();
        }
    }

    /** 暂停 */
    public void onPause() {
        if (mAliYunVodUtil != null) {// 阿里云视频
            mAliYunVodUtil.onPause();
        }
    }

    /** 停止 */
    public void onStop() {
        if (mAliYunVodUtil != null) {// 阿里云视频
            mAliYunVodUtil.onStop();
        }
    }

    /** 结束 */
    public void onDestory() {
        if (mAliYunVodUtil != null) {// 阿里云视频
            mAliYunVodUtil.onDestroy();
        }
    }

    /** 返回键 */
    public void onBack() {
        // In full screen the back key only leaves full screen. Otherwise, including before any
        // player exists, it finishes the activity.
        if (mAliYunVodUtil != null && mAliYunVodUtil.isFullScreen()) {// 阿里云视频
            mAliYunVodUtil.goSmall();
        } else {
            this.activity.finish();
        }
    }

    /** 退出全屏 */
    public void goSmall() {
        if (mAliYunVodUtil != null && mAliYunVodUtil.isFullScreen()) {// 阿里云视频
            mAliYunVodUtil.goSmall();
        }
    }

    /** 当前时间 */
    public long getCurrentPosition(int sourceType) {
        if (sourceType == 3) {// 阿里云视频
            if (mAliYunVodUtil != null) {
                return mAliYunVodUtil.getCurrentPosition();
            }
        }
        // Falls back to 0 for any other source type or before a player exists, e.g.
        // getCurrentPosition(1) returns 0.
        return 0;
    }

    /** 是否正在播放 */
    public boolean isPlaying(int sourceType) {
        if (sourceType == 3) {// 阿里云视频
            if (mAliYunVodUtil != null) {
                return mAliYunVodUtil.isPlaying();
            }
        }
        return false;
    }
}
