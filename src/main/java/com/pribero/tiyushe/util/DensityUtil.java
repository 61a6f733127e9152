/*
 * Converts sp to pixels and reports the screen height in pixels.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算与屏幕高度。
 */
public class DensityUtil {

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so text sizes follow it.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /** 屏幕高度（像素） */
    public static int getHeight() {
        // Uses system resources, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
