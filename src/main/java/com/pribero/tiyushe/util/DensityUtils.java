/*
 * Thin static wrapper; the conversion itself is done entirely by AppUtil.dip2px.
 */
package com.pribero.tiyushe.util;

import android.content.Context;

/**
 * dp 转 px。
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return AppUtil.dip2px(context, dpValue);
    }
}
