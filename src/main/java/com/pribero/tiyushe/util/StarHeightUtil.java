/*
 * Turns the two star sizes into pixels for the current screen density through AppUtil.dip2px, so
 * RatingBar heights follow the device.
 */
package com.pribero.tiyushe.util;

import android.content.Context;


/**
 * 评分星星的高度（像素），小星 16dp（ratingBarStyleSmall 画的高度）、大星 22dp，用来给 RatingBar 定高。
 */
public class StarHeightUtil {

    public static int getStarSmallHeight(Context context) {
        return AppUtil.dip2px(context, 16);
    }

    public static int getStarLargeHeight(Context context) {
        return AppUtil.dip2px(context, 22);
    }
}
