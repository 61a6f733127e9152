// Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): tracks the one player that was
// started last and pauses, resumes or releases it; nothing is decoded.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Process-wide manager of the current player. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer currentPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) currentPlayer.release();
        currentPlayer = player;
    }

    /** Position given to the current player, -1 when none plays. */
    public int getPlayPosition() {
        return currentPlayer == null ? -1 : currentPlayer.getPlayPosition();
    }

    /** Tag given to the current player, "" when none plays. */
    public String getPlayTag() {
        return currentPlayer == null ? "" : currentPlayer.getPlayTag();
    }

    /**
     * Ignored here; in the library this mutes or unmutes the playing video.
     */
    public void setNeedMute(boolean needMute) {
    }

    public static void onPause() {
        if (INSTANCE.currentPlayer != null) INSTANCE.currentPlayer.getCurrentPlayer().onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.currentPlayer != null) INSTANCE.currentPlayer.getCurrentPlayer().onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.currentPlayer;
        INSTANCE.currentPlayer = null;
        if (player != null) {
            player.getCurrentPlayer().release();
            player.release();
        }
    }

    /** Leaves window fullscreen in this activity; true when there was a fullscreen player. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.findFullscreen(context);
        return full != null && full.getSourcePlayer() != null && full.getSourcePlayer().clearFullscreen();
    }

    public static boolean isFullState(android.app.Activity activity) {
        return GSYBaseVideoPlayer.findFullscreen(activity) != null;
    }
}
