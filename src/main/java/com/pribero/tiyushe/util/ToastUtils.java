/*
 * Shows app-wide toasts from any thread through the Application instance, with at most one on
 * screen. show drops a null message or a missing application. It then runs showNow directly on the
 * main thread, or posts it to the main looper from any other thread. showNow cancels the toast
 * held in sToast before making and showing the next one, so a new message cuts off the old one
 * rather than queueing behind it.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pribero.tiyushe.application.TysApplication;

/**
 * 全局 Toast：用 Application 上下文显示，可在任意线程调用；新消息替换正在显示的那条。
 */
public class ToastUtils {

    /**
     * The toast last shown; showNow replaces it and cancel clears it.
     */
    private static Toast sToast;
    /**
     * This handler is bound to the main looper when the class loads, so posted toasts run on the
     * UI thread whichever thread called show.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        // The string is resolved on the calling thread before show, and a missing application
        // skips the toast silently.
        Context context = TysApplication.getInstance();
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        final Context context = TysApplication.getInstance();
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, msg, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, msg, duration);
                }
            });
        }
    }

    /** 关闭正在显示的 Toast（主线程调用） */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void showNow(Context context, String msg, int duration) {
        cancel();
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
