/*
 * Gates all logging on one static flag. The flag is off by default, so d and e print nothing until
 * setShowDebug(true) is called.
 */
package com.pribero.tiyushe.util;

import android.util.Log;

/**
 * 日志开关与输出；关闭调试时 d/e 不输出。
 */
public class LogUtil {

    private static final String TAG = "TYS";
    private static boolean showDebug = false;

    public static void setShowDebug(boolean show) {
        showDebug = show;
    }

    public static boolean isShowDebug() {
        return showDebug;
    }

    public static void d(String msg) {
        // The single-argument forms log under the shared tag TYS.
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (showDebug) {
            // String.valueOf passes a null message through as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (showDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
