/*
 * Writes each uncaught exception's stack trace, with device model and SDK level, to a timestamped
 * file under cacheDir/crash, then passes the exception to the previously installed handler. The
 * first getInstance call installs it as the process-wide default handler.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入应用缓存目录下的 crash 文件夹，再交给系统默认处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler(Context context) {
        // The application context is kept, so the handler does not hold on to an activity for the
        // process lifetime.
        mContext = context.getApplicationContext();
        // The previous handler is captured before replacing it so it can still be called after the
        // log is written.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            // Only the first call creates the instance and installs the handler; later contexts
            // are ignored.
            instance = new CrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        // Passing on to the default handler lets the system finish its normal crash handling.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        try {
            File dir = new File(mContext.getCacheDir(), "crash");
            // If the folder cannot be created, nothing is written and the crash still goes to the
            // default handler.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            // Names have one-second resolution, so two crashes in the same second write the same
            // file.
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")));
            pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            LogUtil.e("CrashHandler", "" + e);
        }
    }
}
