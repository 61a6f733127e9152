package com.pribero.tiyushe.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 单个 Toast：show 替换当前显示的 Toast，Cancel 关闭它（在主线程调用）。
 */
public class ToastUtil {

    private static Toast mToast;

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Cancel();
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void Cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
