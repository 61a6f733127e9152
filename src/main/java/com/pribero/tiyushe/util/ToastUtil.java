package com.pribero.tiyushe.util;

import android.content.Context;

/**
 * 单个 Toast：show 替换当前显示的 Toast，Cancel 关闭它；与 {@link ToastUtils} 共用同一个 Toast。
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        // A null context shows nothing; otherwise the Application context is used, not this one.
        if (context == null) {
            return;
        }
        ToastUtils.showShortToast(msg);
    }

    public static void Cancel() {
        ToastUtils.cancel();
    }
}
