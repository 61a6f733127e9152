// Stand-in for Aliyun's player demo UI module (vodplayerview, not served): screen size helper.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

/** Screen measures. */
public class ScreenUtils {
    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
