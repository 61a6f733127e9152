// Stand-in for the old Aliyun player SDK's IAliyunVodPlayer (not served): only its listener types are used.
package com.aliyun.vodplayer.media;

/** Player listener types. */
public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String msg);
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }
}
