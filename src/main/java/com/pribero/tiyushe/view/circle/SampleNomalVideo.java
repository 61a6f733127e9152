package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Standard GSY player with a close button in its top right corner, used for the video played at
 * the top of a circle post; the post screen hides the button in fullscreen.
 */
public class SampleNomalVideo extends StandardGSYVideoPlayer {

    private ImageView ivClose;

    public SampleNomalVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleNomalVideo(Context context) {
        super(context);
    }

    public SampleNomalVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init builds the standard player first, so the close button, added last, draws on
        // top.
        super.init(context);
        ivClose = new ImageView(context);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClose.setColorFilter(Color.WHITE);
        // 36dp in pixels, e.g. 108px at density 3.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
        addView(ivClose, lp);
    }

    /** The close button over the video. */
    public ImageView getIvClose() {
        // This class sets no click handling on the button; the caller attaches it.
        return ivClose;
    }
}
