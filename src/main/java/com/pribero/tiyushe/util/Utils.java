/*
 * Holds the application context passed to init so helpers without a Context can use it; getContext
 * returns null until init has run.
 */
package com.pribero.tiyushe.util;

import android.content.Context;

/**
 * 保存应用级 Context，供没有 Context 的工具类使用。
 */
public class Utils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
