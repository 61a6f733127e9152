// Stand-in for Aliyun's player demo UI module (vodplayerview, not served): a black FrameLayout that
// decodes nothing. It keeps the source and the play state. A cloud (vid + auth) source can't be reached
// here and reports onError (AliyunErrorCode.ALIVC_ERR_NO_NETWORK); an existing local file "prepares"
// (onPrepared), and start() on it then plays (onFirstFrameStart once). Callbacks come on the main thread.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.io.File;

/** Video player view. */
public class AliyunVodPlayerView extends FrameLayout {
    private AliyunPlayAuth authInfo;
    private AliyunLocalSource localSource;
    private boolean autoPlay;
    private boolean titleBarCanShow = true;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrameShown;
    private boolean destroyed;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnRePlayListener onRePlayListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setAuthInfo(AliyunPlayAuth auth) {
        authInfo = auth;
        localSource = null;
        openSource();
    }

    public void setLocalSource(AliyunLocalSource source) {
        localSource = source;
        authInfo = null;
        openSource();
    }

    private void openSource() {
        prepared = false;
        playing = false;
        firstFrameShown = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (localSource != null && localSource.getSource() != null && new File(localSource.getSource()).isFile()) {
                    prepared = true;
                    if (onPreparedListener != null) onPreparedListener.onPrepared();
                    if (autoPlay) start();
                } else if (onErrorListener != null) {
                    AliyunErrorCode e = AliyunErrorCode.ALIVC_ERR_NO_NETWORK;
                    onErrorListener.onError(e.getCode(), 0, e.getDescription());
                }
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
    }

    public void disableNativeLog() {
    }

    /** Plays when a source is prepared; otherwise nothing happens. */
    public void start() {
        if (!prepared || destroyed) return;
        playing = true;
        if (!firstFrameShown) {
            firstFrameShown = true;
            if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Position in ms; nothing advances as nothing is decoded. */
    public int getCurrentPosition() {
        return 0;
    }

    /** Full in landscape, Small otherwise. */
    public AliyunScreenMode getScreenMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? AliyunScreenMode.Full : AliyunScreenMode.Small;
    }

    public void onResume() {
    }

    public void onStop() {
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        destroyed = true;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener l) {
        onRePlayListener = l;
    }
}
