// Stand-in for GSYVideoPlayer's GSYSampleCallBack (library not served): player callbacks with empty
// defaults. objects[0] is the video title, objects[1] the player.
package com.shuyu.gsyvideoplayer.listener;

/** Player events; override the ones needed. */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
