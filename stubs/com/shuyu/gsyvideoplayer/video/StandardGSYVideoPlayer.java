// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): the standard player view; all
// state and UI handling lives in GSYBaseVideoPlayer, nothing is decoded.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Player view subclassed by the app's players, which usually give their own getLayoutId(). */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The standard layout is res/layout/video_layout_standard.xml when the app has one; else nothing is inflated. */
    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }
}
