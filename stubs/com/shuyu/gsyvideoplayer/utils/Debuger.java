// Stand-in for GSYVideoPlayer's Debuger (library not served): writes to logcat.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Debug log of the player. */
public class Debuger {
    /**
     * Always logs here, unlike the library, which logs only after Debuger.enable().
     */
    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", log == null ? "null" : log);
    }
}
